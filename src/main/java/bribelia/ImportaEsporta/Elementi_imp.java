package bribelia.ImportaEsporta;

/**
 * Import record for one element: id, raw record string and extra property lines, with no child
 * lists.
 */
public class Elementi_imp {
    protected int    Id;
    protected String Stringa_Record;//salvo in stringa il record di categoria per importare i dati
    protected String AltrePoprieta="";//aggiunge le proprietà che può avere un elemento

    public String getAltrePoprieta() {//Rimuove uno \n fasullo
        // Example: "\np\nq" is returned as "p\nq".
        return AltrePoprieta.replaceFirst("\n", "");
    }

    public void setAltrePoprieta(String AltrePoprieta) {
        // Text not starting with a newline loses its first line break in the getter.
        this.AltrePoprieta = AltrePoprieta;
    }


    public Elementi_imp() {
    }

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
        // A newline goes before each added line, so the first one always leads.
        String tmp=AltrePoprieta.concat("\n");
        AltrePoprieta=tmp.concat(altreproprieta);
    }

}
