/*
 * Int codes for Se row types. Codes 0 and 1 are stored as "DIGIT" plus a separate 0/1 flag, and
 * codes 2–7 as operator text.
 */
package bribelia.Elementi.SmartGUI.ModelloAction;

//INTERFACCIA DEI TIPI DI SE ENUMERAMENTO TIPO VECCHIO STILE ^
public final class Tipo_di_Se {
    public static final int Disattivo=0;
    public static final int Attivo=1;
    public static final int Uguale_A=2;
    public static final int Maggiore_DI=3;
    public static final int Minore_Di=4;
    public static final int Diverso_Da=5;
    public static final int Uguale_a_Stringa=6;
    public static final int Diverso_da_Stringa=7;
    
    
    
}
