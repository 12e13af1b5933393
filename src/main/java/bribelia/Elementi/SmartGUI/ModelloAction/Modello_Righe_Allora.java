/*
 * Holds one Allora row of a condition: its Tipo_di_Allora code, target element id, numeric and
 * string values, position and DopoAspetta. Modello_Azioni fills these from
 * Dettagli_Elementi_Allora and saves them back. The number goes to both n3 and s2, and the string
 * goes to s1. Id and Stringa_Record are plain fields that the shown load and save code never sets.
 */
package bribelia.Elementi.SmartGUI.ModelloAction;

public class Modello_Righe_Allora {

    protected int Id;
    protected String Stringa_Record;
    /**
     * Tipo_di_Allora code from 0 to 6. On save it is written to n2 and, as text, to sqllite.
     */
    protected int Tipo_Di_Allora;
    protected long id_Elemento_Da_Impostare;
    /**
     * On load it comes from s2 when s2 parses as a number, otherwise from n3.
     */
    protected double Valore_Double_Da_Impostare;
    protected String Valore_Stringa_Da_Impostare;
    protected int Posizione;
    /**
     * Stored in and read from the DopoAspetta column unchanged.
     */
    protected long DopoAspetta;

    public long getDopoAspetta() {
        return DopoAspetta;
    }

    public void setDopoAspetta(long DopoAspetta) {
        this.DopoAspetta = DopoAspetta;
    }

    public int getPosizione() {
        return Posizione;
    }

    public void setPosizione(int Posizione) {
        this.Posizione = Posizione;
    }

    public String getValore_Stringa_Da_Impostare() {
        return Valore_Stringa_Da_Impostare;
    }

    public void setValore_Stringa_Da_Impostare(String Valore_Stringa_Da_Impostare) {
        this.Valore_Stringa_Da_Impostare = Valore_Stringa_Da_Impostare;
    }

    public double getValore_Double_Da_Impostare() {
        return Valore_Double_Da_Impostare;
    }

    public void setValore_Double_Da_Impostare(double Valore_Double_Da_Impostare) {
        this.Valore_Double_Da_Impostare = Valore_Double_Da_Impostare;
    }

    public long getId_Elemento_Da_Impostare() {
        return id_Elemento_Da_Impostare;
    }

    public void setId_Elemento_Da_Impostare(long id_Elemento_Da_Impostare) {
        this.id_Elemento_Da_Impostare = id_Elemento_Da_Impostare;
    }

    public int getTipo_Di_Allora() {
        return Tipo_Di_Allora;
    }

    public void setTipo_Di_Allora(int Tipo_Di_Allora) {
        this.Tipo_Di_Allora = Tipo_Di_Allora;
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
