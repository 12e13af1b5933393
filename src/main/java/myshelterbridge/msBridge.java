/*
 * Holds program-wide state as public static fields: database connections, settings, run flags,
 * paths, UI controllers, element and controller containers, worker threads and the physical I/O
 * arrays. Any class reads and writes these fields directly, so startup order matters: most fields
 * stay null until their owner assigns them, and users such as Element25.setAttivo and
 * verifica_proprieta check for null before use. The I/O arrays start as empty arrays rather than
 * null. CloseAllDB commits and closes the listed database handles.
 */
package myshelterbridge;

import bribelia.bridgeapi.PhysicalIO;
import bribelia.core.ContenitoreElementi;
import bribelia.core.FinestraLog;
import bribelia.core.cardcontroller.ControllerSchedaIngressi;
import bribelia.core.classloader.ControllerContainer;
import bribelia.core.classloader.ElementContainerV31;
import bribelia.core.controller.Controller_GC;
import bribelia.core.controller.Controller_LetoCronoLive;
import bribelia.core.controller.Controller_Oggetti;
import bribelia.log.Controller_Log;
import bribelia.log.LogLetoCrono;
import bribelia.log.SchedulatoreRichiesteLog;
import bribelia.settings.AccountBribeLiaCloud;
import bribelia.settings.Altre_Impostazioni;
import bribelia.settings.Impostazioni_Software;
import bribelia.settings.OggettoImpostazioni;
import bribelia.srvlc.AscoltoLeto;
import bribelia.user.UserContainer;
import bribelia.user.remoteclient.LetoCronoCNN;

import cpLibUI.ControllerDiTuttiiContenitoriElementiGrafici;
import cpLibUI.ControllerGeneraleElementiGrafici;

import customlog.custom_thread_controller_log;
import customweb.ContainerWebCommand;

import io.CardObject;
import io.PhysicalInput;
import io.PhysicalOutput;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;

import lccontrollerv30.LCControllerInterface;
import lcelement25.Element25;
import lcelement25.actions.ContenitoreThreadAL;
import lcelement25.actions.ControllerRichiesteEventiAction;

/**
 * Stato globale condiviso da tutto il programma: connessioni ai database, impostazioni, elementi,
 * controller, ingressi e uscite fisiche.
 */
public class msBridge {

    // connessioni ai database, aperte da Main.connetti()
    public static Connection cnn_Generale1 = null;
    public static Connection cnn_GeneraleTemp = null;
    public static Connection cnn_elementV31 = null;
    /**
     * Used by verifica_proprieta; while it is null, every properties load or save logs an error
     * and does nothing.
     */
    public static Connection cnn_proprieta_elementi = null;
    public static Connection cnn_GeneraleCalcolaPercorso = null;
    public static Connection cnn_GeneraleAzioni = null;
    public static Connection cnn_GeneraleImpostazioni = null;
    public static Connection cnn_log = null;
    public static Connection cnn_other_impostazioni = null;
    public static Connection cnn_Last_Elements_status = null;
    public static Connection cnnLCimpDB = null;

    // impostazioni
    public static OggettoImpostazioni impostazioni = null;
    public static Altre_Impostazioni altre_impostazioni = null;
    public static Impostazioni_Software impostazioniSoftware = null;
    public static AccountBribeLiaCloud accountBribeLiaSetting = null;

    // licenza e identita'
    public static String ChiaveUnivocaSistema = "";
    /** Query delle schede della modalita' demo, cifrata: non e' presente in questo codice. */
    public static String ChiaveDemo = "CHIAVE-DEMO-NON-DISPONIBILE";
    public static String finestrafunzionale = null;
    public static boolean ErroreScompattazioneChiave = false;
    public static String VersioneCorrenteLetoCrono = "";

    // modalita' di esecuzione e stato
    public static boolean noSwing = false;
    public static boolean BribeLiaRunningInNoSwingMode = false;
    /**
     * Volatile so that a write from one thread is seen by other threads that read it without a
     * lock.
     */
    public static volatile boolean FermaTuttiThread = false;
    public static boolean ModificheInCorso = false;
    public static boolean accettaCondizioni = false;
    /**
     * While true, Element25.setAttivo sends no log requests; atomic so threads can read and change
     * it without a lock.
     */
    public static final AtomicBoolean AvvioLetoCronoInCorso = new AtomicBoolean(false);
    /**
     * Atomic so it can be read and set from several threads without a lock.
     */
    public static final AtomicBoolean ControllerCustomAvviati = new AtomicBoolean(false);
    public static boolean ControllerAttivo = false;
    public static boolean appliance_connesso = false;
    public static boolean progetto_da_salvare = false;
    public static boolean BlueLedAttivo = false;

    // percorsi e rete
    public static String UserHomePath = System.getProperty("user.home") + File.separator + "BribeLia";
    public static String MediaPath = "";
    public static String applicationPath = "";
    public static String pathBaseDati = "/BaseDati";
    public static String pathCustomLib = "/CustomLib";
    public static String percorso_lcimp = "/BaseDati/temp/LCimp.rsd";
    public static String ultimoPercorsoPerImportazione = "";
    public static String nameeth0 = "eth0";
    public static String nameeth1 = "eth1";
    public static String bribelia_ip = "";
    public static String bribelia_card_controller_ip = "";
    public static String bribelia_port = "";

    // controller grafici e finestre
    public static ControllerDiTuttiiContenitoriElementiGrafici ctrlGeneraleDiTuttiiContenitoriGrafici = null;
    public static ControllerGeneraleElementiGrafici ctrlGen = null;
    public static ControllerDiTuttiiContenitoriElementiGrafici ctrlGeneraleDiTuttiiContenitoriGrafici_Config_Appliance = null;
    public static ControllerGeneraleElementiGrafici ctrlGen_Config_Appliance = null;
    public static ControllerDiTuttiiContenitoriElementiGrafici ctrlGeneraleDiTuttiiContenitoriGrafici_Disco_Appliance = null;
    public static ControllerGeneraleElementiGrafici ctrlGen_Discover_Appliance = null;
    public static FinestraLog FinestraLogSistema = null;
    public static JCheckBox checkBoxFromControll = null;

    // immagini, caricate da msUtility.CaricaImmaginiElementi()
    public static ImageIcon IconaLetoCrono = null;
    public static ImmaginiElemento imgPiccoliIngressi = null;
    public static ImmaginiElemento imgPiccoliRele = null;

    // elementi e contenitori
    public static ContenitoreElementi ContenitoreGlobale = null;
    public static Element25 elServerIntegrato = null;
    public static ElementContainerV31 contenitore_element_V4 = null;
    public static ControllerContainer contenitore_card_controller = null;
    public static UserContainer contenitoreUtenti = null;
    public static ArrayList<custom_thread_controller_log> contenitore_custom_main_thread_log = new ArrayList<>();
    public static ArrayList<Object> contenitore_globale_oggettoevento25 = new ArrayList<>();
    public static ArrayList<ControllerSchedaIngressi> ContenitoreControllerIngressi = new ArrayList<>();
    /**
     * Holds the plug-in controllers that implement LCControllerInterface, which list their outputs
     * and inputs in the board's channel order.
     */
    public static ArrayList<LCControllerInterface> ContenitoreControllerIngressiV30 = new ArrayList<>();
    /**
     * Final and created when the class loads, so this container is never null, unlike most fields
     * here.
     */
    public static final ContainerWebCommand containerWebCommand = new ContainerWebCommand();

    // thread e controller
    public static ContenitoreThreadAL ContenitoreThread = null;
    public static Controller_Oggetti controller_ingressi_V31 = null;
    public static Controller_Oggetti controller_ingressi = null;
    public static Controller_Oggetti controller_ingressi_pulsante_auto = null;
    public static Controller_Oggetti controller_ingressi_rfid = null;
    public static Controller_Oggetti controller_ingressi_analogici = null;
    public static ControllerRichiesteEventiAction controller_richieste_eventi = null;
    public static Controller_Log controller_log = null;
    public static Controller_LetoCronoLive controller_letocrono_live = null;
    public static Controller_GC controller_gc = null;
    public static LogLetoCrono log_leto = null;
    public static SchedulatoreRichiesteLog schedulatore_log = null;
    public static AscoltoLeto ServerIntegrato = null;
    /** Pausa in millisecondi dei cicli di controllo. */
    public static int UsoCPU = 100;

    // ingressi e uscite fisiche
    public static PhysicalOutput[] physical_Out = new PhysicalOutput[0];
    public static PhysicalInput[] physical_In = new PhysicalInput[0];
    public static CardObject[] physical_card = new CardObject[0];
    /**
     * The field has the same name as its type, and where an expression is expected in this class
     * the simple name refers to the field.
     */
    public static PhysicalIO PhysicalIO = null;

    // appliance remota
    public static LetoCronoCNN appliance_corrente_connesso = null;

    /**
     * Chiude tutti i database; le connessioni con autocommit disattivato vengono prima confermate.
     * Le connessioni non aperte o gia' chiuse vengono saltate.
     */
    public static void CloseAllDB() {
        // Each connection in this fixed list is handled on its own; null entries are allowed.
        Connection[] tutte = {cnn_log, cnn_Last_Elements_status, cnn_Generale1, cnn_GeneraleTemp, cnn_elementV31,
            cnn_proprieta_elementi, cnn_GeneraleCalcolaPercorso, cnn_GeneraleAzioni, cnn_GeneraleImpostazioni, cnn_other_impostazioni};
        for (Connection cnn : tutte) {
            // The try is inside the loop so one connection that fails to commit or close does not
            // stop the rest from closing.
            try {
                if (cnn != null && !cnn.isClosed()) {
                    // Commits first because JDBC leaves it to the driver what happens to an open
                    // transaction when the connection is closed.
                    if (!cnn.getAutoCommit()) {
                        cnn.commit();
                    }
                    // After closing, isClosed returns true, so a second call to CloseAllDB skips
                    // these handles; the fields keep the closed connections and are not set back
                    // to null.
                    cnn.close();
                }
            } catch (SQLException ex) {
                Logger.getLogger(msBridge.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
}
