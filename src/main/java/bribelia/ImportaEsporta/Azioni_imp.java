package bribelia.ImportaEsporta;

import java.util.ArrayList;

/**
 * Classe che contiene la descrizione di un'azione, per importare da DB
 */
public class Azioni_imp {
    /**
     * Condizioni_imp objects in insertion order; getCondizione(i) returns the i-th one added.
     */
    protected ArrayList ContenitoreCondizioni;
    protected int    Id;
    protected String Stringa_Record;//salvo in stringa il record di categoria per importare i dati
    /**
     * Lines are joined with newlines, starting from empty text, so the stored value always begins
     * with a newline.
     */
    protected String AltrePoprieta="";//aggiunge le proprietà che può avere un'azione

    public String getAltrePoprieta() {//Rimuove uno \n fasullo
        // Example: adding "a" then "b" stores "\na\nb", and this returns "a\nb".
        return AltrePoprieta.replaceFirst("\n", "");
    }

    /**
     * Stored text should begin with a newline, or the getter removes the first real line break. A
     * null value makes the getter and addAltreProprieta throw.
     */
    public void setAltrePoprieta(String AltrePoprieta) {
        this.AltrePoprieta = AltrePoprieta;
    }


    public Azioni_imp() {
        ContenitoreCondizioni=new ArrayList();
    }

    public Condizioni_imp  add_Condizione(int id, String s ){
        Condizioni_imp cond=new Condizioni_imp();
        cond.setId(id);
        cond.setStringa_Record(s);
        ContenitoreCondizioni.add(cond);
        return cond;

    }
   public Condizioni_imp  getCondizione(int indice){
        // Throws IndexOutOfBoundsException outside 0 to getNumCondizioni()-1.
        return (Condizioni_imp) ContenitoreCondizioni.get(indice);}

    public int  getNumCondizioni(){
        return ContenitoreCondizioni.size(); }


    /**
     * Getter for property Id.
     * @return Value of property Id.
     */
    public int getId() {
        return this.Id;
    }

    /**
     * Setter for property Id.
     * @param Id New value of property Id.
     */
    public void setId(int Id) {
        this.Id = Id;
    }

    /**
     * Getter for property Stringa_Record.
     * @return Value of property Stringa_Record.
     */
    public String getStringa_Record() {
        return this.Stringa_Record;
    }

    /**
     * Setter for property Stringa_Record.
     * @param Stringa_Record New value of property Stringa_Record.
     */
    public void setStringa_Record(String Stringa_Record) {
        this.Stringa_Record = Stringa_Record;
    }

    public void addAltreProprieta(String altreproprieta){
        String tmp=AltrePoprieta.concat("\n");
        AltrePoprieta=tmp.concat(altreproprieta);
    }

}
