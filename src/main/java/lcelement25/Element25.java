/*
 * Holds one configured element: a fixed type code and label plus many type-specific settings that
 * the loader fills through setters, with defaults such as empty strings, false and -1 for the
 * controlled output indexes. The live part is setAttivo, which stores the on/off state, drives the
 * relay in msBridge.physical_Out when an index is set, and passes a state change to
 * msBridge.schedulatore_log unless startup is under way. Advanced properties and notes are built
 * lazily from Id_Lista_elementi_gruppo, so that id must be set before their first use, as it must
 * before loadModelBaseElement. The state flags are volatile because several threads can read and
 * write them.
 */
package lcelement25;

import bribelia.Elementi.SmartGUI.ModelloAction.Modello_Azioni;
import bribelia.msElementV4.msElementV4;

import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import lcelement25.expression.Espressioni_Elemento;
import lcelement25.properties.NoteElemento;
import lcelement25.properties.ProprietaAvanzateElemento;

import myshelterbridge.msBridge;

/**
 * Elemento caricato da una riga di lista_elementi_gruppo: tipo, etichetta, valori del tipo e stato.
 * Attivare l'elemento comanda l'uscita physical_Out[IndiceElementoComandato] (-1 = nessuna).
 */
public class Element25 extends Thread {

    /**
     * Fixed at construction; the type code picks which of the grouped fields below apply, for
     * example 2 for the timer fields and 7 for the analogue ones, and loadModelBaseElement acts
     * only when it is 4.
     */
    private final int TipoElemento;
    private final String EtichettaElemento;
    private final msElementV4 ElementoV4;
    /**
     * Row id of this element and the key for the action model, the log request in setAttivo and
     * the per-element properties and notes. The lazy getters copy it into the object they build,
     * so setting it after their first call does not reach that object.
     */
    private long Id_Lista_elementi_gruppo;
    private String Descrizione_Categoria = "";
    private int Id_Categoria;
    private boolean EsponiSuWeb;
    private String Simbolo_Valore = "";
    private String PercorsoInChiaroElemento = "";
    /**
     * Created with the element and never replaced, so callers may keep the reference returned by
     * getVariabiliElemento.
     */
    private final VariabiliElemento VariabiliElemento = new VariabiliElemento();
    private boolean Ripristina_ultimo_stato_durante_riavvio;
    private boolean ValoreMinimoConversione;
    // timer (tipo 2)
    private Date TimerDal;
    private Date TimerAl;
    private String OraDal = "";
    private String OraAl = "";
    private String Giorni_Settimana = "";
    private boolean OraDelGionoDopo;
    // ingresso e contatore (tipi 5, 6, 12)
    private boolean Bistabile;
    private int ContaFinoA;
    private int TempoAttivaIngresso;
    private int TempoDisattivaIngresso;
    private boolean ConteggioCrescente;
    // ingresso analogico (tipo 7)
    private double Valore_Max_10V;
    private double Valore_Min_0V;
    private double ValoreConversione;
    private double ValoreConversioneMin;
    private int SecondiTempoMedia;
    private double Tolleranza_ing_Ana;
    private String ValoreAnalogicoDa = "0";
    private String ValoreAnalogicoA = "0";
    private int Valore_Analogico_Ingresso_Pulsante_Auto;
    private val_monitor_stato Val_StatusMonitor;
    private val_send_message Val_SendMessage;
    private String ValoreIngressoRFID_ATTIVA = "";
    private Espressioni_Elemento Espressioni_Elemento;
    /**
     * Both output indexes default to -1, which setAttivo treats as no output; of the two, only
     * IndiceElementoComandato is used by setAttivo.
     */
    private int IndiceElementoComandatoPulsante = -1;
    private int IndiceElementoComandato = -1;
    private long TempoMassimoInterruttoreTempo;
    private int TipoInvioMessaggio;
    private long TempoLog;
    private String TestoTool = "";
    private Modello_Azioni ModelloAzioni;
    // stato
    private volatile boolean Nc;
    private volatile boolean Attivo;
    /**
     * Starts true; SbloccaElemento is the only method here that changes it.
     */
    private volatile boolean Bloccato = true;
    /**
     * Both objects are created on first request by the synchronized getters and then reused, so
     * unsaved edits made after one getter call are still there at the next.
     */
    private ProprietaAvanzateElemento OggettoProprietaAvanzate;
    private NoteElemento OggettoNoteElemento;

    public Element25(int TipoElemento, String EtichettaElemento, msElementV4 ElementoV4) {
        this.TipoElemento = TipoElemento;
        // A null label becomes an empty string, so the tool text, the log request and the password
        // dialog title never carry the word null.
        this.EtichettaElemento = EtichettaElemento == null ? "" : EtichettaElemento;
        this.ElementoV4 = ElementoV4;
    }

    public int getTipoElemento() {
        return TipoElemento;
    }

    public String getEtichettaElemento() {
        return EtichettaElemento;
    }

    public msElementV4 getElementoV4() {
        return ElementoV4;
    }

    public long getId_Lista_elementi_gruppo() {
        return Id_Lista_elementi_gruppo;
    }

    public void setId_Lista_elementi_gruppo(long Id_Lista_elementi_gruppo) {
        this.Id_Lista_elementi_gruppo = Id_Lista_elementi_gruppo;
    }

    public void setDescrizione_Categoria(String Descrizione_Categoria) {
        this.Descrizione_Categoria = Descrizione_Categoria;
    }

    public int getId_Categoria() {
        return Id_Categoria;
    }

    public void setId_Categoria(int Id_Categoria) {
        this.Id_Categoria = Id_Categoria;
    }

    public void setEsponiSuWeb(boolean EsponiSuWeb) {
        this.EsponiSuWeb = EsponiSuWeb;
    }

    public void setSimbolo_Valore(String Simbolo_Valore) {
        this.Simbolo_Valore = Simbolo_Valore;
    }

    public String getPercorsoInChiaroElemento() {
        return PercorsoInChiaroElemento;
    }

    public void setPercorsoInChiaroElemento(String PercorsoInChiaroElemento) {
        this.PercorsoInChiaroElemento = PercorsoInChiaroElemento;
    }

    public VariabiliElemento getVariabiliElemento() {
        return VariabiliElemento;
    }

    public boolean isRipristina_ultimo_stato_durante_riavvio() {
        return Ripristina_ultimo_stato_durante_riavvio;
    }

    public void setRipristina_ultimo_stato_durante_riavvio(boolean b) {
        this.Ripristina_ultimo_stato_durante_riavvio = b;
    }

    public void setValoreMinimoConversione(boolean ValoreMinimoConversione) {
        this.ValoreMinimoConversione = ValoreMinimoConversione;
    }

    public Date getTimerDal() {
        return TimerDal;
    }

    public void setTimerDal(Date TimerDal) {
        this.TimerDal = TimerDal;
    }

    public void setTimerAl(Date TimerAl) {
        this.TimerAl = TimerAl;
    }

    public String getOraDal() {
        return OraDal;
    }

    public void setOraDal(String OraDal) {
        this.OraDal = OraDal;
    }

    public void setOraAl(String OraAl) {
        this.OraAl = OraAl;
    }

    public String getGiorni_Settimana() {
        return Giorni_Settimana;
    }

    public void setGiorni_Settimana(String Giorni_Settimana) {
        this.Giorni_Settimana = Giorni_Settimana;
    }

    public void setOraDelGionoDopo(boolean OraDelGionoDopo) {
        this.OraDelGionoDopo = OraDelGionoDopo;
    }

    public void setBistabile(boolean Bistabile) {
        this.Bistabile = Bistabile;
    }

    public void setContaFinoA(int ContaFinoA) {
        this.ContaFinoA = ContaFinoA;
    }

    public void setTempoAttivaIngresso(int TempoAttivaIngresso) {
        this.TempoAttivaIngresso = TempoAttivaIngresso;
    }

    public void setTempoDisattivaIngresso(int TempoDisattivaIngresso) {
        this.TempoDisattivaIngresso = TempoDisattivaIngresso;
    }

    public void setConteggioCrescente(boolean ConteggioCrescente) {
        this.ConteggioCrescente = ConteggioCrescente;
    }

    public double getValore_Max_10V() {
        return Valore_Max_10V;
    }

    public void setValore_Max_10V(double Valore_Max_10V) {
        this.Valore_Max_10V = Valore_Max_10V;
    }

    public double getValore_Min_0V() {
        return Valore_Min_0V;
    }

    public void setValore_Min_0V(double Valore_Min_0V) {
        this.Valore_Min_0V = Valore_Min_0V;
    }

    public double getValoreConversione() {
        return ValoreConversione;
    }

    public void setValoreConversione(double ValoreConversione) {
        this.ValoreConversione = ValoreConversione;
    }

    public double getValoreConversioneMin() {
        return ValoreConversioneMin;
    }

    public void setValoreConversioneMin(double ValoreConversioneMin) {
        this.ValoreConversioneMin = ValoreConversioneMin;
    }

    public int getSecondiTempoMedia() {
        return SecondiTempoMedia;
    }

    public void setSecondiTempoMedia(int SecondiTempoMedia) {
        this.SecondiTempoMedia = SecondiTempoMedia;
    }

    public double getTolleranza_ing_Ana() {
        return Tolleranza_ing_Ana;
    }

    public void setTolleranza_ing_Ana(double Tolleranza_ing_Ana) {
        this.Tolleranza_ing_Ana = Tolleranza_ing_Ana;
    }

    public String getValoreAnalogicoDa() {
        return ValoreAnalogicoDa;
    }

    public void setValoreAnalogicoDa(String ValoreAnalogicoDa) {
        this.ValoreAnalogicoDa = ValoreAnalogicoDa;
    }

    public String getValoreAnalogicoA() {
        return ValoreAnalogicoA;
    }

    public void setValoreAnalogicoA(String ValoreAnalogicoA) {
        this.ValoreAnalogicoA = ValoreAnalogicoA;
    }

    public void setValore_Analogico_Ingresso_Pulsante_Auto(int v) {
        this.Valore_Analogico_Ingresso_Pulsante_Auto = v;
    }

    public void setVal_StatusMonitor(val_monitor_stato Val_StatusMonitor) {
        this.Val_StatusMonitor = Val_StatusMonitor;
    }

    public val_send_message getVal_SendMessage() {
        return Val_SendMessage;
    }

    public void setVal_SendMessage(val_send_message Val_SendMessage) {
        this.Val_SendMessage = Val_SendMessage;
    }

    public void setValoreIngressoRFID_ATTIVA(String ValoreIngressoRFID_ATTIVA) {
        this.ValoreIngressoRFID_ATTIVA = ValoreIngressoRFID_ATTIVA;
    }

    public Espressioni_Elemento getEspressioni_Elemento() {
        return Espressioni_Elemento;
    }

    public void setEspressioni_Elemento(Espressioni_Elemento Espressioni_Elemento) {
        this.Espressioni_Elemento = Espressioni_Elemento;
    }

    public int getIndiceElementoComandatoPulsante() {
        return IndiceElementoComandatoPulsante;
    }

    public void setIndiceElementoComandatoPulsante(int i) {
        this.IndiceElementoComandatoPulsante = i;
    }

    public int getIndiceElementoComandato() {
        return IndiceElementoComandato;
    }

    public void setIndiceElementoComandato(int IndiceElementoComandato) {
        this.IndiceElementoComandato = IndiceElementoComandato;
    }

    public void setTempoMassimoInterruttoreTempo(long t) {
        this.TempoMassimoInterruttoreTempo = t;
    }

    public void setTipoInvioMessaggio(int TipoInvioMessaggio) {
        this.TipoInvioMessaggio = TipoInvioMessaggio;
    }

    public void setTempoLog(long TempoLog) {
        this.TempoLog = TempoLog;
    }

    /** Testo descrittivo dell'elemento: percorso leggibile ed etichetta. */
    public void settaTool() {
        // Plain concatenation with no separator: path "Casa/" and label "Luce" give "Casa/Luce";
        // with the default empty path the text is just the label.
        TestoTool = PercorsoInChiaroElemento + EtichettaElemento;
    }

    /** Per un elemento Azioni (tipo 4) carica condizioni e righe dalle tabelle Dettagli_Elementi*. */
    public void loadModelBaseElement() {
        // Only type 4 builds an action model; other types leave ModelloAzioni null.
        // Id_Lista_elementi_gruppo must already be set, because the model loads by that id.
        if (TipoElemento == 4) {
            ModelloAzioni = new Modello_Azioni();
            // The long row id is narrowed to the int that the action model takes.
            ModelloAzioni.setId_Elemento_Azione((int) Id_Lista_elementi_gruppo);
            ModelloAzioni.Caria_Azione();
        }
    }

    public boolean isNc() {
        return Nc;
    }

    public void setNc(boolean Nc) {
        this.Nc = Nc;
    }

    public boolean isAttivo() {
        return Attivo;
    }

    /**
     * Memorizza lo stato e comanda l'uscita collegata; un cambio di stato fuori dall'avvio viene
     * registrato nel log, da cui LogLetoCrono lo ripristina al riavvio.
     */
    public void setAttivo(boolean Attivo) {
        // Computed before the field is overwritten so it compares old and new: going from false to
        // true logs 1, while a repeated true still drives the output but logs nothing.
        boolean cambiato = this.Attivo != Attivo;
        this.Attivo = Attivo;
        // Read once into a local so the bounds checks and the array access use the same index.
        int i = IndiceElementoComandato;
        // Skips the relay without error when the index is -1, the array is null, the index is past
        // its end (index 8 with 8 outputs) or the slot is empty.
        if (i >= 0 && msBridge.physical_Out != null && i < msBridge.physical_Out.length && msBridge.physical_Out[i] != null) {
            msBridge.physical_Out[i].setReleAttivo(Attivo);
        }
        // No log request during startup, so states restored at boot are not written back as new
        // changes; a missing scheduler also skips logging. The value sent is 1 for on and 0 for
        // off.
        if (cambiato && !msBridge.AvvioLetoCronoInCorso.get() && msBridge.schedulatore_log != null) {
            msBridge.schedulatore_log.inviaRichiesta(EtichettaElemento, Id_Lista_elementi_gruppo, TipoElemento, Attivo ? 1 : 0, "", Id_Categoria, Attivo, "");
        }
    }

    /** Sblocca l'elemento dopo l'impostazione dello stato iniziale. */
    public void SbloccaElemento() throws InterruptedException {
        // Thread.interrupted tests and clears the calling thread's interrupt flag, and that thread
        // need not be this element's thread; if the flag was set, the element stays locked and the
        // interrupt surfaces as the exception.
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
        Bloccato = false;
    }

    public synchronized ProprietaAvanzateElemento getOggettoProprietaAvanzate() {
        if (OggettoProprietaAvanzate == null) {
            OggettoProprietaAvanzate = new ProprietaAvanzateElemento(Id_Lista_elementi_gruppo);
        }
        return OggettoProprietaAvanzate;
    }

    public synchronized NoteElemento getOggettoNoteElemento() {
        if (OggettoNoteElemento == null) {
            OggettoNoteElemento = new NoteElemento(Id_Lista_elementi_gruppo);
        }
        return OggettoNoteElemento;
    }

    /** Carica la classe di log custom delle proprieta' avanzate: nessuna classe = true, non trovata = false. */
    public boolean carica_classe_log_custom() {
        // The first read of the advanced properties creates them, which queries the properties
        // database.
        String nome = getOggettoProprietaAvanzate().getClasseLogCustom();
        // An empty name, the default when there is no stored row or key, means no custom class and
        // counts as success.
        if (nome.isEmpty()) {
            return true;
        }
        try {
            // Loads and initializes the class by name without creating an instance, so its static
            // initializer runs at this point.
            Class.forName(nome);
            return true;
        } catch (ClassNotFoundException | LinkageError ex) {
            Logger.getLogger(Element25.class.getName()).log(Level.WARNING, null, ex);
            return false;
        }
    }
}
