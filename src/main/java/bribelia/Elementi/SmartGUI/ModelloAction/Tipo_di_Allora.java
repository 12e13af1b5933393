package bribelia.Elementi.SmartGUI.ModelloAction;

//INTERFACCIA DEI TIPI DI ALLORA ENUMERAMENTO TIPO VECCHIO STILE ^
public final class Tipo_di_Allora {
    /**
     * These numbers are saved in n2, so renumbering them changes the meaning of saved rows.
     */
    public static final int Disattiva=0;
    public static final int Attiva=1;
    public static final int Setta_Valore_Numerico=2;
    public static final int Setta_Valore_Stringa=3;
    public static final int IncrementaValoreDi=4;
    public static final int DecrementaValoreDi=5;
    public static final int PermutaStato=6;
    
}
