/*
 * Loads an action's conditions from the database into memory and writes them back again, using SQL
 * on the shared msBridge.cnn_GeneraleTemp connection. Each action holds a list of
 * Modello_Condizioni. Each condition holds ordered Se rows (Modello_Righe_SE) and Allora rows
 * (Modello_Righe_Allora). Caria_Azione reads the Dettagli_Elementi rows for Id_Elemento_Azione and
 * their child rows in Dettagli_Elementi_SE and Dettagli_Elementi_Allora. Salva_Azione deletes the
 * action's Dettagli_Elementi rows and inserts every condition again, linking children through the
 * new row id. The private helpers translate the Tipo_di_Se and Tipo_di_Allora int codes to and
 * from the text kept in the sqllite column, so Id_Elemento_Azione must be set before either call.
 */
package bribelia.Elementi.SmartGUI.ModelloAction;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import libreriacpsoft.FunzioniVarie;

import myshelterbridge.msBridge;

public class Modello_Azioni {

    public int getId_Elemento_Azione() {
        return Id_Elemento_Azione;
    }

    public void setId_Elemento_Azione(int Id_Elemento_Azione) {
        this.Id_Elemento_Azione = Id_Elemento_Azione;
    }
    /**
     * Raw list whose elements are all Modello_Condizioni; getCondizione casts on the way out, and
     * Salva_Azione writes the conditions in this list order.
     */
    protected ArrayList ContenitoreCondizioni = new ArrayList();
    /**
     * Value matched against the id_Lista_Elementi_Gruppo column by both the load query and the
     * delete in Salva_Azione.
     */
    protected int Id_Elemento_Azione;
    protected String Stringa_Record;

    /**
     * Appends to ContenitoreCondizioni without clearing it first. A SQLException is logged and
     * ends the load, keeping the conditions already added.
     */
    public void Caria_Azione() {
        try {
            //Carica le condizioni dell'azione
            Statement lettore = msBridge.cnn_GeneraleTemp.createStatement();
            // The order by posizione makes list order follow the stored positions.
            ResultSet rs = lettore.executeQuery("Select * from Dettagli_Elementi where id_Lista_Elementi_Gruppo=" + this.Id_Elemento_Azione + " order by posizione");
            while (rs.next()) {
                Modello_Condizioni cond = new Modello_Condizioni();
                cond.setId(rs.getLong("id_Dettagli_Elementi"));
                cond.setStringa_Formula(rs.getString("Formula"));
                cond.setTipoCondizione_SE(rs.getInt("TipoCondizione"));
                // The id_Elemento_SE column of Dettagli_Elementi carries the repetition count;
                // Salva_Azione writes getNumeroRipetizioneAzioni into the same column, so the
                // value round-trips.
                cond.setNumeroRipetizioneAzioni(rs.getInt("id_Elemento_SE"));

// Carica tutte le Se della condizione
                Statement lettore_SE = msBridge.cnn_GeneraleTemp.createStatement();
                // Child rows are found through the id just read from the parent row.
                ResultSet rs_SE = lettore_SE.executeQuery("Select * from Dettagli_Elementi_SE where id_Dettagli_Elementi=" + cond.getId() + " order by posizione");
                while (rs_SE.next()) {
                    Modello_Righe_SE righe_SE = new Modello_Righe_SE();
                    righe_SE.setId_Elemento_Della_Condizione(rs_SE.getLong("id_Elemento_SE"));
                    righe_SE.setPosizione(rs_SE.getInt("Posizione"));
                    
                    // "digit" in sqllite (any case) means the type is the 0/1 flag in
                    // Elemento_SE_Attivo, giving Disattivo or Attivo; any other text is an
                    // operator. For example, stored "DIGIT" with flag 1 gives Attivo (1), and
                    // stored "<" gives Minore_Di (4).
                    if(rs_SE.getString("sqllite").equalsIgnoreCase("digit")) {
                        righe_SE.setTipo_di_Se(rs_SE.getInt("Elemento_SE_Attivo"));
                    }
                    else
                    {
                        righe_SE.setTipo_di_Se(RestTipoCondizione_SE_Da_Stringa(rs_SE.getString("sqllite")));
                    }
// Legge il valore da s2 se presente, altrimenti da ValoreElementoSe
                    if (rs_SE.getString("s2") == null) {
                        righe_SE.setValore_Double_DaConfrontare(rs_SE.getDouble("ValoreElementoSe"));
                    } else {
                        // A non-numeric s2 makes Double.valueOf throw, and the value falls back to
                        // the ValoreElementoSe column. Salva_Azione writes the same double into
                        // both columns, for example 3.5 and '3.5'.
                        try {
                            righe_SE.setValore_Double_DaConfrontare(Double.valueOf(rs_SE.getString("s2")));
                        } catch (Exception e) {
                            righe_SE.setValore_Double_DaConfrontare(rs_SE.getDouble("ValoreElementoSe"));
                        }
                    }
                    // s1 may come back null here; getValore_Stringa_Da_Confrontare turns that null
                    // into "".
                    righe_SE.setValore_Stringa_Da_Confrontare(rs_SE.getString("s1"));
                    cond.add_se(righe_SE);
                }
                rs_SE.close();
                lettore_SE.close();

// Carica tutte le Allora della condizione
                Statement lettore_allora = msBridge.cnn_GeneraleTemp.createStatement();
                ResultSet rs_allora = lettore_allora.executeQuery("Select * from Dettagli_Elementi_Allora where id_Dettagli_Elementi=" + cond.getId() + " order by posizione");
                while (rs_allora.next()) {
                    Modello_Righe_Allora righe_allora = new Modello_Righe_Allora();
                    righe_allora.setPosizione(rs_allora.getInt("Posizione"));

                    // b1 true forces PermutaStato (6). Otherwise a null sqllite takes the 0/1
                    // Attiva flag. Any non-null value reads the full code from n2. Rows written by
                    // Salva_Azione have a non-null sqllite (empty for Attiva and Disattiva) and
                    // the code in n2, so they take the last branch.
                    if (rs_allora.getBoolean("b1")) {
                        righe_allora.setTipo_Di_Allora(Tipo_di_Allora.PermutaStato);
                    } else if (rs_allora.getString("sqllite") == null) {
                        righe_allora.setTipo_Di_Allora(rs_allora.getInt("Elemento_Da_Attivare_Attiva"));
                    } else {
                        righe_allora.setTipo_Di_Allora(rs_allora.getInt("n2"));
                    }
                    righe_allora.setId_Elemento_Da_Impostare(rs_allora.getLong("id_Elemento_Da_Attivare"));
// Legge il valore da s2 se presente, altrimenti da n3
                    if (rs_allora.getString("s2") == null) {
                        righe_allora.setValore_Double_Da_Impostare(rs_allora.getDouble("n3"));
                    } else {
                        // Same fallback as for Se rows: an unparsable s2 falls back to the n3
                        // column.
                        try {
                            righe_allora.setValore_Double_Da_Impostare(Double.valueOf(rs_allora.getString("s2")));
                        } catch (Exception e) {
                            righe_allora.setValore_Double_Da_Impostare(rs_allora.getDouble("n3"));
                        }
                    }
                    righe_allora.setValore_Stringa_Da_Impostare(rs_allora.getString("s1"));
                    righe_allora.setDopoAspetta(rs_allora.getLong("DopoAspetta"));
                    cond.add_Allora(righe_allora);
                }
                rs_allora.close();
                lettore_allora.close();


                // Goes through add_Condizione so the condition gets its back-reference to this
                // action.
                add_Condizione(cond);
            }
            rs.close();
            lettore.close();
        } catch (SQLException ex) {
            Logger.getLogger(Modello_Azioni.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Case-insensitive match of operator text to Tipo_di_Se codes 2–7; any other text, including
     * "", gives Disattivo (0). It inverts RestTipoCondizione_SE_Da_Numero, so "!=s" maps back to
     * Diverso_da_Stringa (7).
     */
    private int RestTipoCondizione_SE_Da_Stringa(String stringa) {
        int Tipo = Tipo_di_Se.Disattivo;

        if (stringa.equalsIgnoreCase("=")) {
            Tipo = Tipo_di_Se.Uguale_A;
        } else if (stringa.equalsIgnoreCase(">")) {
            Tipo = Tipo_di_Se.Maggiore_DI;
        } else if (stringa.equalsIgnoreCase("<")) {
            Tipo = Tipo_di_Se.Minore_Di;
        } else if (stringa.equalsIgnoreCase("!=")) {
            Tipo = Tipo_di_Se.Diverso_Da;
        } else if (stringa.equalsIgnoreCase("=s")) {
            Tipo = Tipo_di_Se.Uguale_a_Stringa;
        } else if (stringa.equalsIgnoreCase("!=s")) {
            Tipo = Tipo_di_Se.Diverso_da_Stringa;
        }

        return Tipo;
    }

    /**
     * Builds the text stored in sqllite. Codes 0 and 1 both become "DIGIT" and are told apart by
     * the Elemento_SE_Attivo flag that Salva_Azione writes beside it. A code outside 0–7 gives "".
     */
    private String RestTipoCondizione_SE_Da_Numero(int tipo) {
        String tipo_S = "";
        switch (tipo) {
            case Tipo_di_Se.Disattivo:
                tipo_S = "DIGIT";
                break;
            case Tipo_di_Se.Attivo:
                tipo_S = "DIGIT";
                break;
            case Tipo_di_Se.Uguale_A:
                tipo_S = "=";
                break;
            case Tipo_di_Se.Maggiore_DI:
                tipo_S = ">";
                break;
            case Tipo_di_Se.Minore_Di:
                tipo_S = "<";
                break;
            case Tipo_di_Se.Diverso_Da:
                tipo_S = "!=";
                break;
            case Tipo_di_Se.Uguale_a_Stringa:
                tipo_S = "=s";
                break;
            case Tipo_di_Se.Diverso_da_Stringa:
                tipo_S = "!=s";
                break;
        }
        return tipo_S;
    }

    /**
     * Text for the sqllite column of Allora rows. Attiva, Disattiva and unknown codes give "".
     * Loading never parses this text, because it reads the code from n2 instead.
     */
    private String RestTipoCondizione_Allora_Da_Numero(int tipo) {
        String rest = "";
        switch (tipo) {
            case Tipo_di_Allora.Attiva:
                break;
            case Tipo_di_Allora.Disattiva:
                break;
            case Tipo_di_Allora.Setta_Valore_Numerico:
                rest = "=n";
                break;
            case Tipo_di_Allora.Setta_Valore_Stringa:
                rest = "=s";
                break;
            case Tipo_di_Allora.IncrementaValoreDi:
                rest = "++n";
                break;
            case Tipo_di_Allora.DecrementaValoreDi:
                rest = "--n";
                break;
            case Tipo_di_Allora.PermutaStato:
                rest = "xor";
                break;
        }
        return rest;

    }

    private int RestTipoCondizione_Allora_DA_Stringa(String stringa) {
        int Tipo = Tipo_di_Allora.Disattiva;

        if (stringa.equalsIgnoreCase("=n")) {
            Tipo = Tipo_di_Allora.Setta_Valore_Numerico;
        } else if (stringa.equalsIgnoreCase("=s")) {
            Tipo = Tipo_di_Allora.Setta_Valore_Stringa;
        }
        return Tipo;
    }

    /**
     * ArrayList.remove uses equals, which Modello_Condizioni does not override, so this removes
     * that exact object. The change reaches the database only at the next Salva_Azione.
     */
    public void Rimuovi_Condizione(Modello_Condizioni cond) {
        this.ContenitoreCondizioni.remove(cond);
    }

    /**
     * The delete runs first so the reinserted conditions do not duplicate the old ones; a failed
     * delete is only logged and the inserts still run. Each condition has its own try, so a
     * SQLException logs and skips the rest of that condition, then the loop moves to the next one.
     */
    public void Salva_Azione() {
        //Salva l'azione corrente
        int ultimoID_Condizione = 0;
        String istruzioneSQL = "";
        try {
            EseguiIstruzioneSQL("delete from Dettagli_Elementi where id_Lista_Elementi_gruppo=" + this.getId_Elemento_Azione());
        } catch (SQLException ex) {
            Logger.getLogger(Modello_Azioni.class.getName()).log(Level.SEVERE, null, ex);
        }
        for (int i = 0; i < this.getNumCondizioni(); i++) {
            Modello_Condizioni cond = this.getCondizione(i);
            try {
                // Text values pass through FunzioniVarie.AggiungiApostrofo before being placed
                // between single quotes; numbers are concatenated as they are.
                istruzioneSQL = "Insert into Dettagli_Elementi (Formula, id_Lista_Elementi_Gruppo, TipoCondizione,posizione, id_Elemento_SE) values  ('" + FunzioniVarie.AggiungiApostrofo(cond.getStringa_Formula()) + "'," + this.getId_Elemento_Azione() + "," + cond.getTipoCondizione_SE() + "," + cond.getPosizione() + "," + String.valueOf(cond.getNumeroRipetizioneAzioni()) + ")";
                // The returned row id becomes id_Dettagli_Elementi of every Se and Allora row
                // below, replacing the id the condition had when it was loaded.
                ultimoID_Condizione = Inserisci_Record(istruzioneSQL);
                //Salva le Se
                for (int se = 0; se < cond.getNumSE(); se++) {
                    Modello_Righe_SE mod_se = cond.getSE(se);
                    int attiva_disattiva_se = 0;
                    // The flag is 1 only for Attivo and is 0 for everything else. For example,
                    // type 1 is stored as "DIGIT" with flag 1, type 0 as "DIGIT" with flag 0, and
                    // type 3 as ">" with flag 0.
                    if (this.RestTipoCondizione_SE_Da_Numero(mod_se.getTipo_di_Se()).equalsIgnoreCase("DIGIT")) {
                        if (mod_se.getTipo_di_Se() == Tipo_di_Se.Attivo) {
                            attiva_disattiva_se = 1;
                        } else {
                            attiva_disattiva_se = 0;
                        }
                    } else {
                        attiva_disattiva_se = 0;
                    }
// DoppioValore Statement
                    istruzioneSQL = "Insert into Dettagli_Elementi_SE (id_Dettagli_Elementi,Formula,ID_Elemento_SE,Elemento_SE_Attivo, Posizione, ValoreElementoSE,sqllite,s1,s2) values (" + ultimoID_Condizione + ",'alcor'," + mod_se.getId_Elemento_Della_Condizione() + "," + attiva_disattiva_se + "," + mod_se.getPosizione() + "," + mod_se.getValore_Double_DaConfrontare() + ",'" + this.RestTipoCondizione_SE_Da_Numero(mod_se.getTipo_di_Se()) + "','" + FunzioniVarie.AggiungiApostrofo(mod_se.getValore_Stringa_Da_Confrontare()) + "','" + mod_se.getValore_Double_DaConfrontare() + "')";
                    Inserisci_Record(istruzioneSQL);
                }
                //Salva Allora
                for (int allora = 0; allora < cond.getNumAllora(); allora++) {
                    Modello_Righe_Allora mod_allora = cond.getAllora(allora);
                    int attiva_disattiva_allora = 0;
                    // Elemento_Da_Attivare_Attiva is 1 only for Attiva. The full code also goes
                    // into n2, which is where Caria_Azione reads it back.
                    if (mod_allora.getTipo_Di_Allora() == Tipo_di_Allora.Attiva) {
                        attiva_disattiva_allora = 1;
                    }
                    istruzioneSQL = "Insert into Dettagli_Elementi_Allora (id_Dettagli_Elementi,Formula,ID_Elemento_Da_Attivare,Elemento_Da_Attivare_Attiva,sqllite,Posizione, DopoAspetta,n2,n3,s1,s2) values (" + ultimoID_Condizione + ",'alcor'," + mod_allora.getId_Elemento_Da_Impostare() + "," + attiva_disattiva_allora + ",'" + this.RestTipoCondizione_Allora_Da_Numero(mod_allora.getTipo_Di_Allora()) + "'," + mod_allora.getPosizione() + "," + mod_allora.getDopoAspetta() + "," + mod_allora.getTipo_Di_Allora() + "," + mod_allora.getValore_Double_Da_Impostare() + ",'" + FunzioniVarie.AggiungiApostrofo(mod_allora.getValore_Stringa_Da_Impostare()) + "','" + mod_allora.getValore_Double_Da_Impostare() + "')";
                    Inserisci_Record(istruzioneSQL);
                }
                // Set only after all inserts for this condition succeeded; a SQLException jumps
                // past it.
                msBridge.progetto_da_salvare = true;
            } catch (SQLException ex) {
                Logger.getLogger(Modello_Azioni.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Runs the insert, then asks SQLite's last_insert_rowid() on the same connection for the new
     * row's id, narrowed to int by getInt.
     */
    private int Inserisci_Record(String istruzioneInsert) throws SQLException {
        Statement lettore = msBridge.cnn_GeneraleTemp.createStatement();
        lettore.execute(istruzioneInsert);
        ResultSet rs = lettore.executeQuery("select last_insert_rowid() as Rec");
        int ultimo_id = rs.getInt("Rec");
        rs.close();
        lettore.close();
        return ultimo_id;
    }

    private void EseguiIstruzioneSQL(String istruzioneInsert) throws SQLException {
        Statement lettore = msBridge.cnn_GeneraleTemp.createStatement();
        lettore.execute(istruzioneInsert);
        lettore.close();
    }

    /**
     * Sets the back-reference before adding, and returns the same object so callers can keep
     * working with it.
     */
    public Modello_Condizioni add_Condizione(Modello_Condizioni cond) {
        cond.setSuoModello_Azioni(this);
        this.ContenitoreCondizioni.add(cond);
        return cond;
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getNumCondizioni()-1.
     */
    public Modello_Condizioni getCondizione(int indice) {
        return (Modello_Condizioni) this.ContenitoreCondizioni.get(indice);
    }

    public int getNumCondizioni() {
        return this.ContenitoreCondizioni.size();
    }

    public String getStringa_Record() {
        return Stringa_Record;
    }

    public void setStringa_Record(String Stringa_Record) {
        this.Stringa_Record = Stringa_Record;
    }
}
