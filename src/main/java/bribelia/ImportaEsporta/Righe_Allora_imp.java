package bribelia.ImportaEsporta;

/**
 * Classe che contiene l'id e la stringa di una riga ALLORA di una condizione
 */
public class Righe_Allora_imp {

    /**
     * Condizioni_imp.add_Allora sets both fields. A row built directly keeps Id 0 and a null
     * Stringa_Record until the setters are called.
     */
    protected int    Id;
    protected String Stringa_Record;//salvo in stringa il record di categoria per importare i dati
    

    public Righe_Allora_imp() {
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
        // Returns null if setStringa_Record was never called.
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
