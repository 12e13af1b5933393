package bribelia.Elementi.SmartGUI.ModelloAction;

//INTERFACCIA DEI TIPI DI CONDIZIONI SE ENUMERAMENTO VECCHIO STILE ^
public final class TipoCondizione {
    /**
     * Plain int constants, so any other int is still accepted wherever these are used.
     */
    public static final int Se_Siferificano_Una_Delle_Condizioni =0;
    public static final int Se_Si_Verificano_tutte_le_Condizioni=1;
    
    
    
}
