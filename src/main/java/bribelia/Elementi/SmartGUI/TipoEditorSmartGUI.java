package bribelia.Elementi.SmartGUI;

/*
 * 
 *  Costanti per la definizione del tipo corrente di Edit associato
 * 
 */
public final class TipoEditorSmartGUI {

   
    /**
     * Editor modes start at 1; no mode uses the value 0.
     */
    public static final int Edit_Niente      =1;
    public static final int Edit_SE          =2;
    public static final int Edit_Allora      =3;
    public static final int Edit_Drag      =4;
    
}
