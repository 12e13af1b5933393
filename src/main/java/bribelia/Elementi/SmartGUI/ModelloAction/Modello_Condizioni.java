/*
 * Holds one condition of an action: ordered lists of Se and Allora rows, plus the stored id,
 * formula text, condition type, position and repetition count. Modello_Azioni fills it while
 * loading and reads it back while saving, walking getNumSE/getSE and getNumAllora/getAllora in
 * list order. Both lists are created in the constructor, so the counts are 0 until rows are added.
 */
package bribelia.Elementi.SmartGUI.ModelloAction;

import java.util.ArrayList;

public class Modello_Condizioni {

    protected ArrayList ContenitoreSe;
    protected ArrayList ContenitoreAllora;
    /**
     * Id of the Dettagli_Elementi row, set on load and used to query the child rows. Saving
     * creates a new row id and does not write it back here.
     */
    protected long Id;
    protected String Stringa_Formula;
    /**
     * Loaded from and saved to the TipoCondizione column.
     */
    protected int TipoCondizione_SE;
    protected int Posizione;
    /**
     * Persisted by Modello_Azioni in the id_Elemento_SE column of Dettagli_Elementi; it stays 0
     * unless set.
     */
    protected int numeroRipetizioneAzioni = 0;
    /**
     * Set by Modello_Azioni.add_Condizione; it stays null for a condition never added to an
     * action.
     */
    protected Modello_Azioni suoModello_Azioni;

    public Modello_Azioni getSuoModello_Azioni() {
        return suoModello_Azioni;
    }

    public int getNumeroRipetizioneAzioni() {
        return numeroRipetizioneAzioni;
    }

    public void setNumeroRipetizioneAzioni(int numeroRipetizioneAzioni) {
        this.numeroRipetizioneAzioni = numeroRipetizioneAzioni;
    }

    public void setSuoModello_Azioni(Modello_Azioni suoModello_Azioni) {
        this.suoModello_Azioni = suoModello_Azioni;
    }

    public int getPosizione() {
        return Posizione;
    }

    public void setPosizione(int Posizione) {
        this.Posizione = Posizione;
    }

    public String getStringa_Formula() {
        return Stringa_Formula;
    }

    public void setStringa_Formula(String Stringa_Formula) {
        this.Stringa_Formula = Stringa_Formula;
    }

    public int getTipoCondizione_SE() {
        return TipoCondizione_SE;
    }

    public void setTipoCondizione_SE(int TipoCondizione_SE) {
        this.TipoCondizione_SE = TipoCondizione_SE;
    }

    public Modello_Condizioni() {
        this.ContenitoreSe = new ArrayList();
        this.ContenitoreAllora = new ArrayList();
    }

    public Modello_Righe_SE add_se(Modello_Righe_SE se) {
        this.ContenitoreSe.add(se);
        return se;
    }

    /**
     * Removes that exact object, since Modello_Righe_SE does not override equals.
     */
    public void Rimuovi_Righe_SE(Modello_Righe_SE se) {
        this.ContenitoreSe.remove(se);
    }

    public Modello_Righe_SE getSE(int indice) {
        return (Modello_Righe_SE) this.ContenitoreSe.get(indice);
    }

    public int getNumSE() {
        return this.ContenitoreSe.size();
    }

    //Funzioni per le allora
    public Modello_Righe_Allora add_Allora(Modello_Righe_Allora all) {
        this.ContenitoreAllora.add(all);
        return all;
    }

    /**
     * Removes that exact object, since Modello_Righe_Allora does not override equals.
     */
    public void Rimuovi_Righe_Allora(Modello_Righe_Allora allora) {
        this.ContenitoreAllora.remove(allora);
    }

    public Modello_Righe_Allora getAllora(int indice) {
        return (Modello_Righe_Allora) this.ContenitoreAllora.get(indice);
    }

    public int getNumAllora() {
        return this.ContenitoreAllora.size();
    }

    public long getId() {
        return Id;
    }

    public void setId(long Id) {
        this.Id = Id;
    }
}
