/*
 * Holds one Se row of a condition: the element it checks, its Tipo_di_Se code, numeric and string
 * values to compare, and its position. Modello_Azioni fills these from Dettagli_Elementi_SE and
 * saves them back. The number goes to both ValoreElementoSE and s2, and the string goes to s1.
 */
package bribelia.Elementi.SmartGUI.ModelloAction;

public class Modello_Righe_SE {

    protected int Id;
    protected String Stringa_Record;
    protected long id_Elemento_Della_Condizione;
    protected int Tipo_di_Se;
    /**
     * Defaults give a fresh row 0 and "" until values are set.
     */
    protected double Valore_Double_DaConfrontare = 0;
    protected String Valore_Stringa_Da_Confrontare = "";
    protected int Posizione;

    public int getPosizione() {
        return Posizione;
    }

    public void setPosizione(int Posizione) {
        this.Posizione = Posizione;
    }

    /**
     * Turns a null value (possible after loading a null s1) into "" and keeps it, so saving never
     * concatenates null into the statement.
     */
    public String getValore_Stringa_Da_Confrontare() {
        if (Valore_Stringa_Da_Confrontare == null) {
            Valore_Stringa_Da_Confrontare = "";
        }
        return Valore_Stringa_Da_Confrontare;
    }

    public void setValore_Stringa_Da_Confrontare(String Valore_Stringa_Da_Confrontare) {
        this.Valore_Stringa_Da_Confrontare = Valore_Stringa_Da_Confrontare;
    }

    public double getValore_Double_DaConfrontare() {
        return Valore_Double_DaConfrontare;
    }

    public void setValore_Double_DaConfrontare(double Valore_Double_DaConfrontare) {
        this.Valore_Double_DaConfrontare = Valore_Double_DaConfrontare;
    }

    public int getTipo_di_Se() {
        return Tipo_di_Se;
    }

    public void setTipo_di_Se(int Tipo_di_Se) {
        this.Tipo_di_Se = Tipo_di_Se;
    }

    public long getId_Elemento_Della_Condizione() {
        return id_Elemento_Della_Condizione;
    }

    public void setId_Elemento_Della_Condizione(long id_Elemento_Della_Condizione) {
        this.id_Elemento_Della_Condizione = id_Elemento_Della_Condizione;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getStringa_Record() {
        return Stringa_Record;
    }

    public void setStringa_Record(String Stringa_Record) {
        this.Stringa_Record = Stringa_Record;
    }
}
