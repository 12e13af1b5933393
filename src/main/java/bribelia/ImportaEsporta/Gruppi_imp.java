package bribelia.ImportaEsporta;

import java.util.ArrayList;

/**
 * Classe che contiene la descrizione di un gruppo, per importare da DB
 */
public class Gruppi_imp {
    /**
     * Elements and actions are kept separately, each in insertion order.
     */
    protected ArrayList ContenitoreElementi;
    protected ArrayList ContenitoreAzioni;
    protected int    id;
    protected String Stringa_Record;//salvo in stringa il record di categoria per importare i dati
    protected String AltrePoprieta="";//aggiunge le proprietà che può avere un gruppo

    public String getAltrePoprieta() {//Rimuove uno \n fasullo
        // Example: adding "x" then "y" stores "\nx\ny", and this returns "x\ny".
        return AltrePoprieta.replaceFirst("\n", "");
    }

    public void setAltrePoprieta(String AltrePoprieta) {
        // Text not starting with a newline loses its first line break in the getter. A null value
        // makes the getter and add throw.
        this.AltrePoprieta = AltrePoprieta;
    }

    public void addAltreProprieta(String altreproprieta){
        // A newline goes before each added line, so the first one always leads.
        String tmp=AltrePoprieta.concat("\n");
        AltrePoprieta=tmp.concat(altreproprieta);
    }

    /**
     * Import levels, numbered 0 to 4 in the order they add data to load.
     */
    public static final int  Immporta_Nulla=0;//nullo
    public static final int  Immporta_Gruppo=1;//Carica solo i dati principali dell'oggetto
    public static final int  Immporta_Elementi=2;//Carica anche gli elementi
    public static final int  Immporta_Proprieta = 3;//Carica anche le proprietà dell'oggetto,
    public static final int  Immporta_Action = 4;//Carica anche le azioni

    public Gruppi_imp() {
        ContenitoreAzioni = new ArrayList();
        ContenitoreElementi = new ArrayList();
    }

    public Elementi_imp  add_Elementi(int id, String s ){
        // The returned element is the one stored, so setting its extra properties affects this
        // group.
        Elementi_imp ele=new Elementi_imp();
        ele.setId(id);
        ele.setStringa_Record(s);
        ContenitoreElementi.add(ele);
        return ele;

    }
    public Elementi_imp getElemento(int indice){
        // Throws IndexOutOfBoundsException outside 0 to getNumElementi()-1.
        return (Elementi_imp) ContenitoreElementi.get(indice);}

    public Azioni_imp  add_Azioni(int id, String s ){
        // The returned action is the one stored, so conditions added to it belong to this group.
        Azioni_imp az=new Azioni_imp();
        az.setId(id);
        az.setStringa_Record(s);
        ContenitoreAzioni.add(az);
        return az;
    }

    public Azioni_imp  getAzione(int indice){
        // Throws IndexOutOfBoundsException outside 0 to getNumAzioni()-1.
        return (Azioni_imp) ContenitoreAzioni.get(indice);}

    public int  getNumAzioni(){
        return ContenitoreAzioni.size(); }

    public int  getNumElementi(){
        return ContenitoreElementi.size(); }

    


    /**
     * Getter for property id.
     * @return Value of property id.
     */
    public int getId() {
        return this.id;
    }

    /**
     * Setter for property id.
     * @param id New value of property id.
     */
    public void setId(int id) {
        this.id = id;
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
