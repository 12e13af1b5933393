package bribelia;

import static org.junit.Assert.assertEquals;

import cpLibUI.ControllerDiTuttiiContenitoriElementiGrafici;
import cpLibUI.ControllerGeneraleElementiGrafici;
import cpLibUI.ElementoGrafico;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import bribelia.core.ContenitoreElementi;
import bribelia.settings.OggettoImpostazioni;

import myshelterbridge.msBridge;

/**
 * Cartella temporanea per i test: i percorsi del programma puntano li', come farebbero gli
 * argomenti di Main (noswing, media, BaseDati, CustomLib).
 */
public class AmbienteDiProva {

    public static File cartella;

    /** Percorsi in una nuova cartella temporanea; noSwing come il server senza finestre. */
    public static File preparaCartella(boolean noSwing) throws IOException {
        cartella = Files.createTempDirectory("bribelia").toFile();
        msBridge.noSwing = noSwing;
        msBridge.UserHomePath = cartella + "/home";
        msBridge.applicationPath = noSwing ? "" : cartella.getPath();
        msBridge.MediaPath = noSwing ? cartella + "/media" : "";
        msBridge.pathBaseDati = noSwing ? cartella + "/BaseDati" : "/BaseDati";
        msBridge.pathCustomLib = noSwing ? cartella + "/CustomLib" : "/CustomLib";
        return cartella;
    }

    /** Argomenti di Main per il server senza finestre nella cartella preparata. */
    public static String[] argomentiNoSwing() {
        return new String[]{"noswing", cartella + "/media", cartella + "/BaseDati", cartella + "/CustomLib", "lo", "lo"};
    }

    /** Crea Main (come main) e apre i database. */
    public static Main connetti() {
        Main.me = new Main();
        Main.me.connetti();
        return Main.me;
    }

    private static PreparedStatement prepara(Connection cnn, String sql, Object... valori) throws SQLException {
        PreparedStatement ps = cnn.prepareStatement(sql);
        for (int i = 0; i < valori.length; i++) {
            ps.setObject(i + 1, valori[i]);
        }
        return ps;
    }

    /** Esegue sql sulla connessione con i valori come parametri. */
    public static void esegui(Connection cnn, String sql, Object... valori) throws SQLException {
        try (PreparedStatement ps = prepara(cnn, sql, valori)) {
            ps.execute();
        }
    }

    /**
     * Inserisce un elemento in lista_elementi_gruppo; le altre colonne a coppie nome, valore.
     *
     * @return l'id dell'elemento
     */
    public static long inserisciElemento(int tipo, String etichetta, long idGruppo, Object... colonne) throws SQLException {
        StringBuilder nomi = new StringBuilder("tipo,etichetta,id_gruppo");
        StringBuilder segni = new StringBuilder("?,?,?");
        List<Object> valori = new ArrayList<>(Arrays.asList(tipo, etichetta, idGruppo));
        for (int i = 0; i < colonne.length; i += 2) {
            nomi.append(',').append(colonne[i]);
            segni.append(",?");
            valori.add(colonne[i + 1]);
        }
        esegui(msBridge.cnn_Generale1, "insert into lista_elementi_gruppo (" + nomi + ") values (" + segni + ")", valori.toArray());
        return numero(msBridge.cnn_Generale1, "select last_insert_rowid()");
    }

    /** Il primo valore numerico della query sulla connessione, con i valori come parametri. */
    public static long numero(Connection cnn, String sql, Object... valori) throws SQLException {
        try (PreparedStatement ps = prepara(cnn, sql, valori); ResultSet rs = ps.executeQuery()) {
            return rs.next() ? rs.getLong(1) : -1;
        }
    }

    /**
     * Tabella schede del test, una riga per scheda (etichetta, indirizzo, rele', ingressi, classe
     * del controller in s1): la query che la legge sta per quella della chiave (dietro il controllo).
     */
    public static String tabellaSchede(Object[]... schede) throws SQLException {
        esegui(msBridge.cnn_Generale1, "create table schede (id_schede integer primary key, Etichetta_Scheda, IndirizzoScheda, Numero_Rele, Numero_Ingressi, n1 default 0, s1)");
        for (Object[] scheda : schede) {
            esegui(msBridge.cnn_Generale1, "insert into schede (Etichetta_Scheda, IndirizzoScheda, Numero_Rele, Numero_Ingressi, s1) values (?,?,?,?,?)", scheda);
        }
        return "select * from schede order by id_schede";
    }

    /** Impostazioni rilette dal database, come in InizaTutto. */
    public static void caricaImpostazioni() throws SQLException {
        msBridge.impostazioni = new OggettoImpostazioni();
        msBridge.impostazioni.CaricaNew();
    }

    /** Elementi ricaricati dal database in un contenitore globale nuovo. */
    public static void caricaElementi() {
        msBridge.ContenitoreGlobale = new ContenitoreElementi();
        Main.me.caricaElementi("Select * from lista_elementi_gruppo order by id_gruppo,posizione");
    }

    /** Elementi caricati, controller grafici come in InizaTutto e finestra principale mostrata. */
    public static void finestraPrincipale() throws Exception {
        caricaElementi();
        msBridge.ctrlGeneraleDiTuttiiContenitoriGrafici = new ControllerDiTuttiiContenitoriElementiGrafici();
        msBridge.ctrlGen = new ControllerGeneraleElementiGrafici(msBridge.ctrlGeneraleDiTuttiiContenitoriGrafici);
        SwingUtilities.invokeAndWait(() -> new Principale25().setVisible(true));
    }

    /**
     * Da un'altra connessione al log, che vede tabella e righe solo dopo il commit di Controller_Log:
     * attende (al piu' 5 s) che la query attesa dia almeno minimo, poi rende il valore di sql con i valori.
     */
    public static long dalLog(String attesa, long minimo, String sql, Object... valori) throws Exception {
        try (Connection altra = DriverManager.getConnection("jdbc:sqlite:" + cartella + "/media/storage/LCstorage.db")) {
            for (int i = 0; i < 50 && (numero(altra, "select count(*) from sqlite_master where name='log'") == 0 || numero(altra, attesa) < minimo); i++) {
                Thread.sleep(100);
            }
            return numero(altra, sql, valori);
        }
    }

    /**
     * I passi di InizaTutto senza finestre fino allo stato degli elementi (MascheraImpostazioni:
     * log custom, schede, plug-in, elementi, stato), con querySchede al posto della chiave.
     */
    public static void caricaSenzaFinestre(Main main, String querySchede) throws SQLException {
        main.PrimaInizializzazione(false);
        caricaImpostazioni();
        msBridge.ContenitoreGlobale = new ContenitoreElementi();
        msBridge.finestrafunzionale = querySchede;
        main.MascheraImpostazioni();
    }

    /** Il primo componente della classe dentro c (c compreso) il cui testo (pulsanti, etichette) contiene testo; testo null: qualunque. */
    public static <T extends Component> T trova(Component c, Class<T> classe, String testo) {
        String t = c instanceof AbstractButton ? ((AbstractButton) c).getText() : c instanceof JLabel ? ((JLabel) c).getText() : null;
        if (classe.isInstance(c) && (testo == null || t != null && t.contains(testo))) {
            return classe.cast(c);
        }
        for (Component k : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
            T r = trova(k, classe, testo);
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /** Tutti i componenti della classe dentro c, in ordine. */
    public static <T extends Component> List<T> tutti(Container c, Class<T> classe) {
        List<T> l = new ArrayList<>();
        for (Component k : c.getComponents()) {
            if (classe.isInstance(k)) {
                l.add(classe.cast(k));
            } else if (k instanceof Container) {
                l.addAll(tutti((Container) k, classe));
            }
        }
        return l;
    }

    /** L'ElementoGrafico dell'elemento nella finestra principale (Home o un gruppo aperto), o null. */
    public static ElementoGrafico elementoGrafico(long id) {
        for (ElementoGrafico el : msBridge.ctrlGen.getListaElementi()) {
            if (el.getId_univoco() == id && "elementi_letocrono".equals(el.getTipologia())) {
                return el;
            }
        }
        return null;
    }

    /** Il programma (Main con argomentiNoSwing) in un processo figlio sulla cartella; output in cartella/uscita.txt. */
    public static Process avviaProgramma(String... proprieta) throws IOException {
        List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-Duser.home=" + cartella, "-cp", System.getProperty("java.class.path")));
        cmd.addAll(List.of(proprieta));
        cmd.add(Main.class.getName());
        cmd.addAll(List.of(argomentiNoSwing()));
        return new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(new File(cartella, "uscita.txt")).start();
    }

    /** L'output del figlio appena contiene testo (o il figlio e' finito; al piu' 60 s). */
    public static String attendiUscita(Process p, File cartellaFiglio, String testo) throws Exception {
        String out = "";
        for (int i = 0; i < 600 && !out.contains(testo) && p.isAlive(); i++) {
            Thread.sleep(100);
            out = new String(Files.readAllBytes(new File(cartellaFiglio, "uscita.txt").toPath()), StandardCharsets.ISO_8859_1);
        }
        return out;
    }

    /**
     * Esegue azione sull'EDT; un altro thread risponde, in ordine, alle finestre modali che apre.
     * Se una finestra attesa non si apre entro 10 s il conteggio finale fallisce.
     */
    @SafeVarargs
    public static void conRisposte(Runnable azione, Consumer<Window>... risposte) throws Exception {
        Set<Window> viste = new HashSet<>(Arrays.asList(Window.getWindows()));
        int[] date = {0};
        Thread t = new Thread(() -> {
            for (long fine = System.currentTimeMillis() + 10000; date[0] < risposte.length && System.currentTimeMillis() < fine; ) {
                for (Window w : Window.getWindows()) {
                    if (date[0] < risposte.length && w.isShowing() && viste.add(w)) {
                        Consumer<Window> r = risposte[date[0]++];
                        SwingUtilities.invokeLater(() -> r.accept(w));
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException ex) {
                    return;
                }
            }
        });
        t.start();
        SwingUtilities.invokeAndWait(azione);
        t.join();
        assertEquals(risposte.length, date[0]);
    }

    /** Risposta "Si" a una conferma di JOptionPane. */
    public static final Consumer<Window> SI = w -> trova(w, JOptionPane.class, null).setValue(JOptionPane.YES_OPTION);
}
