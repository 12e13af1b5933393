package bribelia.ImportaEsporta;

import java.util.ArrayList;

/**
 * Classe che contiene la stringa per descrivere una condizione
 */
public class Condizioni_imp {
    /**
     * SE and ALLORA rows are kept in separate lists, each in insertion order; the two counts need
     * not match.
     */
    protected ArrayList ContenitoreSe = new ArrayList();
    protected ArrayList ContenitoreAllora = new ArrayList();
    protected int    Id;
    /**
     * Stays null until setStringa_Record is called.
     */
    protected String Stringa_Record;//salvo in stringa il record di categoria per importare i dati

    public Condizioni_imp() {
    }

    //Funzioni che gestiscono le righe contente la stringa SE
    public Righe_SE_imp  add_se(int id, String s ){
        // The returned row is the one stored in the list, so changes made through it show up in
        // getSE.
        Righe_SE_imp se=new Righe_SE_imp();
        se.setId(id);
        se.setStringa_Record(s);
        ContenitoreSe.add(se);
        return se;

    }

    public Righe_SE_imp  getSE(int indice){
        // Throws IndexOutOfBoundsException outside 0 to getNumSE()-1.
        return (Righe_SE_imp) ContenitoreSe.get(indice);}

    public int  getNumSE(){
        return ContenitoreSe.size(); }

    //Funzioni che gestiscono le righe contente la stringa ALLORA
    public Righe_Allora_imp  add_Allora(int id, String s ){
        // The returned row is the one stored, as in add_se.
        Righe_Allora_imp all=new Righe_Allora_imp();
        all.setId(id);
        all.setStringa_Record(s);
        ContenitoreAllora.add(all);
        return all;

    }

    public Righe_Allora_imp  getAllora(int indice){
        // Throws IndexOutOfBoundsException outside 0 to getNumAllora()-1.
        return (Righe_Allora_imp) ContenitoreAllora.get(indice);}

    public int  getNumAllora(){
        return ContenitoreAllora.size(); }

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

}
