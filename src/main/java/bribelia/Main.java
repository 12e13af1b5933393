/*
 * Starts and restarts a relay and input controller whose shared state lives in static msBridge
 * fields and SQLite files. main parses the arguments, builds the single Main kept in me, then
 * calls PrimaInizializzazione and InizaTutto in that order. InizaTutto opens the databases through
 * connetti, decrypts the activation key, asks for licence acceptance and loads cards, elements and
 * relay states through MascheraImpostazioni, then starts the controller threads. Relay states must
 * load after elements, since CaricaStatoRele finds elements by id and label in ContenitoreGlobale.
 * ReinizializzaTutto stops the registered threads and closes the databases.
 */
package bribelia;

import com.inceptium.core.security.crypto.AesCrypto;
import com.inceptium.core.security.crypto.cpString;
import com.inceptium.net.INAddressDiscovery;
import com.inceptium.util.code.INCodeGeneration;

import cpLibUI.ControllerDiTuttiiContenitoriElementiGrafici;
import cpLibUI.ControllerGeneraleElementiGrafici;

import customlog.custom_thread_controller_log;

import io.CardObject;
import io.InputOutputType;
import io.InputOutputValue;
import io.PhysicalInput;
import io.PhysicalOutput;

import java.awt.HeadlessException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

import lccontrollerv30.LCControllerInterface;

import lcelement25.Element25;
import lcelement25.actions.ContenitoreThreadAL;
import lcelement25.actions.ControllerRichiesteEventiAction;
import lcelement25.expression.Espressioni_Elemento;
import lcelement25.val_monitor_stato;
import lcelement25.val_send_message;

import libreriacpsoft.Dialog.cpPassword;

import bribelia.Config_Appliance.tool.insocket.BribeLiaSoketCommand;
import bribelia.bridgeapi.PhysicalIO;
import bribelia.cloud.ControllerBribeLiaCloud;
import bribelia.config_appliance.tool.Appliance;
import bribelia.config_appliance.tool.DiscoverAppliance;
import bribelia.config_appliance.tool.GUIContext;
import bribelia.core.ContenitoreElementi;
import bribelia.core.Elemento_DB;
import bribelia.core.FinestraLog;
import bribelia.core.cardcontroller.AvviaConnessioneSchede;
import bribelia.core.cardcontroller.ControllerSchedaAttivaRele;
import bribelia.core.cardcontroller.ControllerSchedaIngressi;
import bribelia.core.cardcontroller.ControlloreParallelo;
import bribelia.core.classloader.ControllerContainer;
import bribelia.core.classloader.ElementContainerV31;
import bribelia.core.controller.Controller_GC;
import bribelia.core.controller.Controller_LetoCronoLive;
import bribelia.core.controller.Controller_Oggetti;
import bribelia.core.controller.Controller_Signal;
import bribelia.log.Controller_Log;
import bribelia.log.LogLetoCrono;
import bribelia.log.SchedulatoreRichiesteLog;
import bribelia.msElementV4.msElementV4;
import bribelia.settings.AccountBribeLiaCloud;
import bribelia.settings.Altre_Impostazioni;
import bribelia.settings.DesEncrypter;
import bribelia.settings.Impostazioni_Software;
import bribelia.settings.OggettoChiaveUnivoca;
import bribelia.settings.OggettoImpostazioni;
import bribelia.srvlc.AscoltoLeto;
import bribelia.user.UserContainer;
import bribelia.user.remoteclient.LetoCronoCNN;
import bribelia.webcommand.web_command_appliance_command;

import myshelterbridge.msBridge;
import myshelterbridge.msUtility;

/**
 * Instance state is small: the main window, a few flags and the JDBC URLs built by connetti.
 * Almost everything else the methods touch is static in msBridge, so a second Main shares and
 * overwrites that state rather than owning a copy of it.
 */
public class Main {

    public Principale25 fn = null;
    public boolean MonitorIngressiVisibile = false;
    public boolean MOnitorReleVisibile = false;
    public String DemoSoftwareCode = "M01-DEMO";
    public boolean RiattivaStatoReleSchede = false;
    /**
     * Beta is read only by InizaTutto, which shows FormBeta modally before anything else when it
     * is set and a GUI is in use.
     */
    public boolean Beta = false;
    private static DesEncrypter encrypter;
    private static String macAddressSchede = "";
    /**
     * Set by main to the instance it builds. CaricaImpostazioniNoSwing calls
     * CaricaControllerSchede, caricaElementi and CaricaStatoRele through it, so those run on that
     * instance even when the method is invoked on another Main.
     */
    static public Main me;
    public static ResourceBundle lingaBD;

    static {
        lingaBD = ResourceBundle.getBundle("bribelia/resources/international/lingua");
    }
    /**
     * Filled by connetti: StringaConnessione points to the main configuration file,
     * StringaConnessioneLog to the log storage, StringaConnessioneAttivaDisattivaElementi to the
     * last-status file and StringaConnessioneAltriDati to the other-settings file.
     */
    public String StringaConnessione = "";
    public String StringaConnessione2 = "";
    public String StringaConnessioneLog = "";
    public String StringaConnessioneAltriDati = "";
    public String StringaConnessioneAttivaDisattivaElementi = "";
    /**
     * Static so it outlives any single Main; the constructor closes a previous listener before
     * making and starting a new one.
     */
    private static BribeLiaSoketCommand sokcommand;

    /**
     * Runs before PrimaInizializzazione and needs msBridge.UserHomePath and MediaPath already set,
     * because createSystemDir builds folders from them. It also replaces the shared thread
     * container, so a restart begins with an empty list for ReinizializzaTutto to walk.
     */
    public Main() {

        createSystemDir();

        // The old container is cleared and dropped before the new one is made, so threads
        // registered by a previous run are no longer tracked through it.
        if (msBridge.ContenitoreThread != null) {
            msBridge.ContenitoreThread.clear();
            msBridge.ContenitoreThread = null;
        }
        msBridge.ContenitoreThread = new ContenitoreThreadAL();
        // Only one socket listener is kept: a previous one is closed before its replacement is
        // built, and whichever branch runs, the new instance is started at the end of the
        // constructor.
        if (sokcommand != null) {
            sokcommand.close();
            sokcommand = new BribeLiaSoketCommand();
        } else {
            sokcommand = new BribeLiaSoketCommand();
        }

        sokcommand.start();
    }

    /**
     * Files.createDirectories also makes missing parents and raises no error for folders that
     * already exist, so this can run on every start. The first folder that cannot be made is
     * logged and the rest are not attempted. Example: with UserHomePath "/home/u" and MediaPath
     * "/media" the last folder is "/home/u/media/storage/".
     */
    private static void createSystemDir() {
        try {
            Path pat = Paths.get(msBridge.UserHomePath);
            Files.createDirectories(pat);
            pat = Paths.get(msBridge.UserHomePath+"/download");
            Files.createDirectories(pat);
            pat = Paths.get(msBridge.UserHomePath + "/BaseDati");
            Files.createDirectories(pat);
            pat = Paths.get(msBridge.UserHomePath + "/BaseDati/temp");
            Files.createDirectories(pat);
            pat = Paths.get(msBridge.UserHomePath + msBridge.MediaPath + "/storage/");
            Files.createDirectories(pat);
        } catch (IOException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Resets the shared objects and reads the account data. InizaTutto depends on it: ReinitObject
     * creates contenitoreUtenti and the controllers that InizaTutto loads and starts, and
     * accountBribeLiaSetting supplies the software code and key used for activation. With
     * con_discover in GUI mode, a modal discovery dialog decides which database file connetti will
     * later open.
     */
    public void PrimaInizializzazione(boolean con_discover) {
        ReinitObject();
        System.out.println("bribelia.Main.PrimaInizializzazione()-> " + msBridge.applicationPath);
        if (!msBridge.noSwing) {
            // The account JSON lives in the user home folder with a GUI and under pathBaseDati in
            // headless mode.
            msBridge.accountBribeLiaSetting = new AccountBribeLiaCloud(new File(msBridge.UserHomePath + "/bribeLiaAccount.json"));
        } else {
            msBridge.accountBribeLiaSetting = new AccountBribeLiaCloud(new File(msBridge.pathBaseDati + "/bribeLiaAccount.json"));
        }
        try {
            msBridge.accountBribeLiaSetting.loadFromFile();
            // Headless only: writes 0 to the LED file, then takes the first line of the serial
            // file as the software code, replacing the value just loaded from JSON. A missing
            // serial file throws FileNotFoundException, which is an IOException, so it is logged
            // like a failed JSON load and the earlier code stays.
            if (msBridge.noSwing) {
                LedControll("0");
                File serialno = new File("/root/BaseDati/etc/serial.no");
                Scanner myReader = new Scanner(serialno);
                String data = myReader.nextLine();
                myReader.close();
                System.out.println(data);
                msBridge.accountBribeLiaSetting.setBribeLiaSoftwareCode(data);
            }
        } catch (IOException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }
        if (!msBridge.noSwing) {
            msUtility.CaricaImmaginiElementi();

            //elementi grafici discovery e appliance
            msBridge.ctrlGeneraleDiTuttiiContenitoriGrafici_Disco_Appliance = new ControllerDiTuttiiContenitoriElementiGrafici();
            msBridge.ctrlGen_Discover_Appliance = new ControllerGeneraleElementiGrafici(msBridge.ctrlGeneraleDiTuttiiContenitoriGrafici_Disco_Appliance);
            try {
                System.setProperty("awt.useSystemAAFontSettings", "on");
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // setVisible on the modal dialog blocks until it closes. percorso_lcimp is first set
            // to the temporary file; CaricaConfigurazioneAppliance then points it at the
            // appliance's copy when one was connected, and connetti builds the GUI database URL
            // from whatever value remains.
            if (con_discover) {
                DiscoverAppliance dis = new DiscoverAppliance();
                dis.setSize(800, 560);
                dis.setModal(true);
                libreriacpsoft.FunzioniVarie.CentraFinestra(dis);
                dis.setVisible(true);
                msBridge.percorso_lcimp = "/BaseDati/temp/LCimp.rsd";
                if (GUIContext.getCurrentlyConnectedAppliance() != null) {
                    CaricaConfigurazioneAppliance();
                }
                dis.dispose();
            }

        }
    }

    /**
     * Finds the first and last positions in physical_In whose card address matches Indirizzo,
     * ignoring case, and starts an input controller over that range with an exclusive end.
     * Example: matches at 4, 5, 6 and 7 give inizio 4 and fine 7, so the controller gets 4 and 8.
     * Any entry between them is included, so one card's inputs must be contiguous, as
     * CaricaControllerSchede lays them out; with no match it passes -1 and 0.
     */
    public static void AttivaControlleIngressi_old(JCheckBox check, String Indirizzo, int ReleDa, int ReleA, ControllerSchedaAttivaRele crtlAttivaRele) {
        int inizio = -1;
        int fine = -1;
        for (int i = 0; i < msBridge.physical_In.length; i++) {
            if (msBridge.physical_In[i].getIndirizzoScheda().equalsIgnoreCase(Indirizzo)) {
                if (inizio == -1) {
                    inizio = i;
                }
                fine = i;
            }
        }
        ControllerSchedaIngressi MOMico = new ControllerSchedaIngressi(Indirizzo, inizio, fine + 1, ReleDa, ReleA, crtlAttivaRele);
        MOMico.start();
    }

    /**
     * Replaces every shared container and controller in msBridge with a new, unstarted instance;
     * InizaTutto later starts the controllers, so this must run first. Objects from a previous run
     * are not stopped here; ReinizializzaTutto does that for threads in ContenitoreThread and for
     * the custom log controllers.
     */
    private void ReinitObject() {
        msBridge.contenitore_element_V4 = new ElementContainerV31();
        msBridge.controller_ingressi_V31 = new Controller_Oggetti("controller_ingressi_V31");
        msBridge.controller_ingressi = new Controller_Oggetti("controller_ingressi");
        msBridge.controller_ingressi_pulsante_auto = new Controller_Oggetti("controller_ingressi_pulsante_auto");
        msBridge.controller_ingressi_rfid = new Controller_Oggetti("controller_ingressi_rfid");
        msBridge.controller_ingressi_analogici = new Controller_Oggetti("controller_ingressi_analogici");
        msBridge.controller_richieste_eventi = new ControllerRichiesteEventiAction();
        msBridge.controller_log = new Controller_Log();
        msBridge.controller_letocrono_live = new Controller_LetoCronoLive();
        msBridge.controller_gc = new Controller_GC();
        msBridge.contenitore_custom_main_thread_log = new ArrayList<>();
        msBridge.contenitore_globale_oggettoevento25 = new ArrayList<>();
        msBridge.ContenitoreControllerIngressi = new ArrayList<>();
        msBridge.ContenitoreControllerIngressiV30 = new ArrayList<>();
        msBridge.contenitore_card_controller = new ControllerContainer();
        msBridge.contenitoreUtenti = new UserContainer();
    }

    /**
     * Runs the main start sequence in a fixed order: graphic controllers, database connection,
     * stored settings, activation key, licence acceptance, loading of cards and elements, then
     * starting each controller thread and recording the listening address. Each step relies on the
     * ones before: the settings read through connections made by connetti, and
     * MascheraImpostazioni needs the key in finestrafunzionale and the container built just before
     * it. A refused licence exits with status 0.
     */
    public void InizaTutto() {
        String MomChiaveUnivoca = "";

        //elementi grafici principali
        msBridge.ctrlGeneraleDiTuttiiContenitoriGrafici = new ControllerDiTuttiiContenitoriElementiGrafici();
        msBridge.ctrlGen = new ControllerGeneraleElementiGrafici(msBridge.ctrlGeneraleDiTuttiiContenitoriGrafici);

        //elementi grafici configurazione appliance
        msBridge.ctrlGeneraleDiTuttiiContenitoriGrafici_Config_Appliance = new ControllerDiTuttiiContenitoriElementiGrafici();
        msBridge.ctrlGen_Config_Appliance = new ControllerGeneraleElementiGrafici(msBridge.ctrlGeneraleDiTuttiiContenitoriGrafici_Config_Appliance);

        if (!msBridge.noSwing) {
            if (Beta) {
                FormBeta finestraBeta = new FormBeta();
                libreriacpsoft.FunzioniVarie.CentraFinestra(finestraBeta);
                finestraBeta.setModal(true);
                finestraBeta.setVisible(true);
            }
        }
        System.out.println("BribeLia: V" + msBridge.VersioneCorrenteLetoCrono);
        System.out.println("BribeLia: " + msBridge.ChiaveUnivocaSistema);
        // main generates ChiaveUnivocaSistema before calling this method; this copy is combined
        // with the software code to form the AES passwords below.
        MomChiaveUnivoca = msBridge.ChiaveUnivocaSistema;

        System.out.println("BribeLia: database connection in progress...");
        // Opens the SQLite connections and creates log_leto and schedulatore_log, which the
        // settings loads below and the start message sent later rely on. A failed connection is
        // only reported, so later steps may then fail on connections that were never opened.
        connetti();

        msBridge.altre_impostazioni = new Altre_Impostazioni();
        try {
            msBridge.altre_impostazioni.Carica();
        } catch (SQLException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }

        // A failed load of either settings object is logged and start continues with the object as
        // constructed.
        msBridge.impostazioniSoftware = new Impostazioni_Software();
        try {
            msBridge.impostazioniSoftware.Carica();
        } catch (SQLException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            System.out.println("BribeLia: load settings ...");
            // The built-in server object is created before the settings so its active flag can be
            // set from them once they are read.
            msBridge.ServerIntegrato = new AscoltoLeto();
            msBridge.impostazioni = new OggettoImpostazioni();
            msBridge.impostazioni.CaricaNew();
            // A project without a code gets one made of three generated parts joined by hyphens.
            // SalvaNew runs either way, so the loaded settings, with any new code, are written
            // back on every start.
            if (msBridge.impostazioni.getProjectCode().isEmpty()) {
                INCodeGeneration code = new INCodeGeneration("AAAAA", true);
                msBridge.impostazioni.setProjectCode(code.getNewCode() + "-" + code.getNewCode() + "-" + code.getNewCode());
            }
            msBridge.impostazioni.SalvaNew();
            System.out.println("BribeLia: Project Code: -> " + msBridge.impostazioni.getProjectCode());
            // The built-in server listens while its setting is on; ReinizializzaTutto turns it off.
            msBridge.ServerIntegrato.setServerAttivo(msBridge.impostazioni.isServerIntegratoAttivo());
            AesCrypto aeskey = new AesCrypto();

            // Two paths fill finestrafunzionale. With neither software code nor key in the
            // account, the password becomes "demo" and the stored ChiaveDemo is decrypted.
            // Otherwise a second AesCrypto with the unique key plus software code decrypts the
            // stored software key, and aeskey, set to that same password, decrypts the result
            // again; ChiaveDemo is then cleared, which later lets InizaTutto auto-connect cards.
            // The decrypted text is what CaricaControllerSchede runs as its card query.
            try {
                //la chiave univoca di sistema viene adeguata alla lunghezza richiesta da AES
                aeskey.setKeyPassword(cpString.setAndChangeToBitString(MomChiaveUnivoca + msBridge.accountBribeLiaSetting.getBribeLiaSoftwareCode(), 32));
                String key = "";
                if (msBridge.accountBribeLiaSetting.getBribeLiaSoftwareCode().isEmpty() && msBridge.accountBribeLiaSetting.getBribeLiaSoftwareKey().isEmpty()) {
                    aeskey.setKeyPassword(cpString.setAndChangeToBitString("demo", 32));
                    key = aeskey.decryptFromHexString(msBridge.ChiaveDemo);
                    System.out.println("BribeLia: Launch in Demo mode.");
                    if (!msBridge.noSwing) {
                        JOptionPane.showMessageDialog(null, "Chiave in modalita DEMO");
                    }
                } else {
                    System.out.println("bribelia.Main -> Attivo BribeLia");
                    AesCrypto aes = new AesCrypto();
                    aes.setKeyPassword(cpString.setAndChangeToBitString(MomChiaveUnivoca + msBridge.accountBribeLiaSetting.getBribeLiaSoftwareCode(), 32));
                    System.out.println("BribeLia Activating KEY - Length -> " + msBridge.accountBribeLiaSetting.getBribeLiaSoftwareKey().length());
                    key = aeskey.decryptFromHexString(aes.decryptFromHexString(msBridge.accountBribeLiaSetting.getBribeLiaSoftwareKey()));
                    msBridge.ChiaveDemo = "";
                }

                msBridge.finestrafunzionale = key;
            } catch (HeadlessException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                if (msBridge.finestrafunzionale == null || msBridge.finestrafunzionale.isEmpty()) {
                    try {
                        System.out.println("BribeLia: Activation key invalid. Launch in Demo mode.");
                        if (!msBridge.noSwing) {
                            JOptionPane.showMessageDialog(null, "Chiave di attivazione non valida Procedo in modalita DEMO");
                        }
                        aeskey.setKeyPassword(cpString.setAndChangeToBitString("demo", 32));
                        msBridge.finestrafunzionale = aeskey.decryptFromHexString(msBridge.ChiaveDemo);
                    } catch (HeadlessException ex1) {
                        Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex1);
                    }
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The licence panel is modal, and ModificheInCorso is true only while it is open.
        // Acceptance turns the panel off for later starts by saving the setting; headless runs,
        // and GUI runs with the panel already off, accept without asking.
        if (!msBridge.noSwing) {
            if (msBridge.impostazioni.isMostraCondizioni()) {
                PannelloInformazioni p = new PannelloInformazioni();
                p.setModal(true);
                libreriacpsoft.FunzioniVarie.CentraFinestra(p);
                msBridge.ModificheInCorso = true;
                p.setVisible(true);
                msBridge.ModificheInCorso = false;
                msBridge.accettaCondizioni = p.isAccettatoLicenza();
                if (msBridge.accettaCondizioni) {
                    msBridge.impostazioni.setMostraCondizioni(false);
                    msBridge.impostazioni.SalvaNew();
                }
            } else {
                msBridge.accettaCondizioni = true;
            }

        } else {
            msBridge.accettaCondizioni = true;
        }

        if (msBridge.accettaCondizioni) {

            // A fresh ContenitoreGlobale gets the built-in server element first, with the fixed id
            // -999, no commanded element and a zero maximum time, before MascheraImpostazioni adds
            // the elements read from the database.
            msBridge.ContenitoreGlobale = new ContenitoreElementi();
            msBridge.elServerIntegrato = new Element25(3, "ServerIntegrato", null);
            msBridge.elServerIntegrato.setName("ElementoServerIntegrato");
            msBridge.elServerIntegrato.setId_Lista_elementi_gruppo(-999);
            msBridge.elServerIntegrato.setIndiceElementoComandato(-1);
            msBridge.elServerIntegrato.setTempoMassimoInterruttoreTempo(0L);
            msBridge.ContenitoreGlobale.add(msBridge.elServerIntegrato);
            MascheraImpostazioni();
            if (!msBridge.noSwing) {
                msBridge.FinestraLogSistema = new FinestraLog();
            }
            fn = null;
            // The window exists only in GUI mode. The appliance panel is shown in both cases, and
            // its label shows the connected appliance's serial number or "No present";
            // appliance_connesso records which case applied.
            if (!msBridge.noSwing) {
                fn = new Principale25();
                fn.setIconImage(msBridge.IconaLetoCrono.getImage());
                fn.setSize(850, 650);
                fn.setIo(fn);
                libreriacpsoft.FunzioniVarie.CentraFinestra(fn);
                if (GUIContext.getCurrentlyConnectedAppliance() != null) {
                    msBridge.appliance_connesso = true;
                    fn.getjPanel_Appliance().setVisible(true);
                    fn.getjLabelSerialeAppliance().setText(GUIContext.getCurrentlyConnectedAppliance().getSerialNumber());
                    GUIContext.getCurrentlyConnectedAppliance();
                } else {
                    msBridge.appliance_connesso = false;
                    fn.getjPanel_Appliance().setVisible(true);
                    fn.getjLabelSerialeAppliance().setText("No present");
                }
                fn.setVisible(true);
            }

            // Cards are auto-connected only when the activation path cleared ChiaveDemo and the
            // setting asks for it, so a demo run never starts AvviaConnessioneSchede. With a
            // window, its checkbox is handed over through checkBoxFromControll before the
            // connection thread starts.
            if (msBridge.ChiaveDemo.isEmpty()) {
                //Avvia Scheda controller
                if (msBridge.impostazioni.isAutoConnectSchede()) {
                    if (fn != null) {
                        msBridge.checkBoxFromControll = fn.getjCheckBoxAttivaController();
                    }
                    new AvviaConnessioneSchede().start();
                }
            }

            // Users load through the shared main connection into the container made by
            // ReinitObject. Each controller is then named and started in turn, the events
            // controller last.
            msBridge.contenitoreUtenti.load(msBridge.cnn_Generale1);
            ControlloreParallelo controllo = new ControlloreParallelo();
            controllo.setName("Controllore");
            controllo.start();
            msBridge.controller_log.setName("Controller Log");
            msBridge.controller_log.start();
            System.out.println("BribeLia: Controller Log Started !!!");

            msBridge.controller_ingressi.setName("Controller Ingressi");
            msBridge.controller_ingressi.start();
            System.out.println("BribeLia: Controller digital input Started !!!");

            msBridge.controller_ingressi_V31.setName("Controller Ingressi V31");
            msBridge.controller_ingressi_V31.start();
            System.out.println("BribeLia: Controller digital input V31 Started !!!");

            msBridge.controller_ingressi_analogici.setName("Controller ingressi analogici");
            msBridge.controller_ingressi_analogici.start();
            System.out.println("BribeLia: Controller analogic input  Started !!!");

            msBridge.controller_ingressi_rfid.setName("Controller rfid");
            msBridge.controller_ingressi_rfid.start();
            System.out.println("BribeLia: Controller rfid Started !!!");

            msBridge.controller_ingressi_pulsante_auto.setName("Controller auto input");
            msBridge.controller_ingressi_pulsante_auto.start();
            System.out.println("BribeLia: Controller auto input Started !!!");

            msBridge.controller_letocrono_live.setName("Controller LetoCrono Alive");
            msBridge.controller_letocrono_live.start();
            System.out.println("BribeLia: Controller LetoCrono Alive Started !!!");

            msBridge.controller_gc.setName("Controlle GC");
            msBridge.controller_gc.start();
            System.out.println("BribeLia: Controller GC Started !!!");

            System.out.println("BribeLia: loading controller events...");
            msBridge.controller_richieste_eventi.setName("Controller Eventi");
            msBridge.controller_richieste_eventi.start();

            // schedulatore_log is created by connetti, so this call needs the database connection
            // to have succeeded.
            msBridge.schedulatore_log.inviaRichiesta("BribeLia Server Started !!!", 0, 0, 0.0, "", 0, false, "");
            System.out.println("BribeLia: --------------------------------------------------------");

            System.out.println("BribeLia: Personal Code: " + msBridge.ChiaveUnivocaSistema);
            System.out.println("BribeLia: --------------------------------------------------------");
            // Headless: the listening address comes from the interface named nameeth0, and the
            // card controller address from nameeth1 unless a push-notification IP is configured,
            // which then takes precedence. GUI: the listening interface comes from the settings
            // and the card address is the configured IP as stored, possibly empty.
            INAddressDiscovery dis = new INAddressDiscovery();
            if (msBridge.noSwing) {
                msBridge.bribelia_ip = dis.getIpFromInterfaceName(msBridge.nameeth0);
                if (msBridge.impostazioni.getIp_server_push_notification().isEmpty()) {
                    msBridge.bribelia_card_controller_ip = dis.getIpFromInterfaceName(msBridge.nameeth1);
                } else {
                    msBridge.bribelia_card_controller_ip = msBridge.impostazioni.getIp_server_push_notification();
                }

            } else {
                msBridge.bribelia_ip = dis.getIpFromInterfaceName(msBridge.impostazioni.getInterfaccia_ascolto());
                msBridge.bribelia_card_controller_ip = msBridge.impostazioni.getIp_server_push_notification();
            }

            msBridge.bribelia_port = String.valueOf(msBridge.impostazioni.getPortaAscoltoServerIntegrato());
            System.out.println("BribeLia:  IP Address : " + msBridge.bribelia_ip + " port: " + msBridge.bribelia_port);
            System.out.println("BribeLia: ----------------------------");
            System.out.println("BribeLia: BribeLia Server Started !!!");
            System.out.println("BribeLia: ----------------------------");
            //controller connessioni bribelia cloud
            ControllerBribeLiaCloud controllerCloud = new ControllerBribeLiaCloud();
            controllerCloud.start();
            msBridge.ContenitoreThread.add(controllerCloud);

            // Headless runs signal readiness by writing 1 to the LED file, after the 0 written
            // during PrimaInizializzazione; an error there is printed and start still completes.
            // GUI runs set BlueLedAttivo instead.
            if (msBridge.noSwing) {
                try {
                    LedControll("1");
                } catch (Exception e) {
                    System.out.println("BribeLia: " + e.getMessage());
                }
            } else {
                msBridge.BlueLedAttivo = true;
            }
        } else {
            System.exit(0);
        }
    }

    /**
     * Overwrites a fixed LED control file with value: "0" during early start and "1" once running.
     * The finally block closes the writer when the write failed before the close in the try; any
     * failure is logged and never thrown to the caller.
     */
    private void LedControll(String value) {
        FileWriter wri = null;
        try {
            File f = new File("/root/BaseDati/etc/vpn/led/led2");
            wri = new FileWriter(f);
            wri.write(value);
            wri.close();
        } catch (IOException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                if (wri != null) {
                    wri.close();
                }
            } catch (IOException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Instantiates each class named in the semicolon-separated setting through its no-argument
     * constructor, names the thread after the class, registers it and calls init. Threads are not
     * started here but by AvviaTuttiControlliCustom once the elements are loaded. Example:
     * "a.X;b.Y" gives two controllers. A class that cannot be found or built is logged and the
     * remaining names still load.
     */
    public void CaricaContenitoreCustomLog() {
        String[] lista_classi = msBridge.impostazioni.getList_custom_main_thread_log().split(";");
        // An empty setting splits into one empty string, not an empty array, so the message prints
        // even when nothing will load; empty pieces are skipped below.
        if (lista_classi.length > 0) {
            System.out.println("BribeLia: try to load the custom log controller....");
        }
        for (String string : lista_classi) {
            try {

                try {
                    if (!string.isEmpty()) {
                        custom_thread_controller_log controller = (custom_thread_controller_log) Class.forName(string).newInstance();
                        controller.setName(string);
                        msBridge.contenitore_custom_main_thread_log.add(controller);
                        System.out.println("BribeLia: controller log -> " + string + " - loaded.");
                        controller.init();
                    }

                } catch (InstantiationException ex) {
                    Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                }
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            }

        }
    }

    /**
     * Loads card controller plugins from jars into the container made by ReinitObject.
     * CaricaControllerSchede calls it first because it asks that container for a controller for
     * every output and input. Errors are logged and leave whatever was loaded before them.
     */
    public void CaricaContenitoreCardController() {
        try {
            try {
                msBridge.contenitore_card_controller.LoadJarsFromCardPlungin();
            } catch (URISyntaxException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            } catch (FileNotFoundException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same as the card loader but for element plugins; caricaElementi needs it done first to build
     * type 14 elements.
     */
    public void CaricaContenitoreElementV31() {
        try {
            try {
                msBridge.contenitore_element_V4.LoadJarsFromCardPlungin();
            } catch (URISyntaxException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            } catch (FileNotFoundException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Starts each registered custom log controller only once: the ControllerCustomAvviati flag
     * makes later calls do nothing. A failure on one controller is logged and the others still
     * start, and the flag is set even when some failed.
     */
    public void AvviaTuttiControlliCustom() {
        if (!msBridge.ControllerCustomAvviati.get()) {
            Iterator<custom_thread_controller_log> it = msBridge.contenitore_custom_main_thread_log.iterator();
            while (it.hasNext()) {
                try {
                    custom_thread_controller_log object = it.next();
                    object.start();
                    System.out.println("BribeLia: controller log -> " + object.getName() + " - Started.");
                } catch (Exception e) {
                    Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, e);
                }

            }
            msBridge.ControllerCustomAvviati.set(true);
        }
    }

    /**
     * Stops the running system in stages: raises FermaTuttiThread, disables the built-in server,
     * interrupts every live thread in ContenitoreThread, then polls them every 200 ms until all
     * have ended or 30 seconds pass. The custom log controllers get the same loop, with close()
     * called each round. Databases are closed last and outside the try, so that happens even when
     * a step threw.
     */
    public void ReinizializzaTutto() {
        boolean tuttimorti = false;
        try {
            msBridge.FermaTuttiThread = true;
            msBridge.ServerIntegrato.setServerAttivo(false);
            Iterator<Thread> it = msBridge.ContenitoreThread.iterator();
            while (it.hasNext()) {
                Thread object = it.next();
                if (object != null) {
                    if (object.isAlive()) {
                        object.interrupt();
                    }
                }
            }

            // Each round re-interrupts survivors and prints their names. At about 200 ms per
            // round, 30 seconds allow roughly 150 rounds, after which any thread still alive is
            // left running.
            long inizio = System.currentTimeMillis();
            while (!tuttimorti) {
                tuttimorti = true;
                it = msBridge.ContenitoreThread.iterator();
                while (it.hasNext()) {
                    Thread object = it.next();
                    if (object != null) {
                        if (object.isAlive()) {
                            tuttimorti = false;
                            object.interrupt();
                        }
                        if (object.isAlive()) {
                            System.out.println("BribeLia: Ancora vivo-> " + object.getName());
                        }
                    }
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ex) {
                    Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                }
                if (System.currentTimeMillis() - inizio > (1000 * 30)) {
                    break;
                }
            }
            // The flag and timer are reset so the custom controllers get their own full 30-second
            // window.
            tuttimorti = false;
            inizio = System.currentTimeMillis();
            while (!tuttimorti) {
                tuttimorti = true;
                for (custom_thread_controller_log controller : msBridge.contenitore_custom_main_thread_log) {
                    System.out.println("BribeLia: closing custom controller log ->" + controller.getClass().getCanonicalName());
                    controller.close();
                    if (controller.isAlive()) {
                        tuttimorti = false;
                        controller.interrupt();
                    }
                    if (controller.isAlive()) {
                        System.out.println("BribeLia: Ancora vivo-> " + controller.getClass().getCanonicalName());
                    }
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ex) {
                    Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                }
                if (System.currentTimeMillis() - inizio > (1000 * 30)) {
                    break;
                }
            }

            // Every controller gets one more close and interrupt regardless of how the wait above
            // ended; the list itself is kept.
            for (custom_thread_controller_log controller : msBridge.contenitore_custom_main_thread_log) {
                System.out.println("BribeLia: closing custom controller log ->" + controller.getClass().getCanonicalName());
                controller.close();
                controller.interrupt();
                controller = null;
            }
            System.out.println("BribeLia: Reinitialized!!!");
        } catch (Exception ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }
        msBridge.CloseAllDB();
    }

    /**
     * Builds the flat physical I/O arrays in two passes over the query held in finestrafunzionale:
     * the first sums relays and inputs to size physical_Out, physical_In and physical_card, the
     * second fills them. Both passes must return the same rows in the same order, since indices
     * run on across cards. Example: a card with 8 relays and 4 inputs, then one with 16 relays and
     * none, give 24 outputs, 4 inputs and 2 cards; the second card's relays get ids 8 to 23 and
     * numbers 0 to 15.
     */
    public void CaricaControllerSchede() {
        try {
            CaricaContenitoreCardController();
            //Legge il numero di relè totali
            //Legge il numero di ingressi totali
            Statement lettore = msBridge.cnn_GeneraleTemp.createStatement();
            System.out.println("letocrono.Main.CaricaControllerSchede() -> " + msBridge.finestrafunzionale);
            
            ResultSet rs = lettore.executeQuery(msBridge.finestrafunzionale);
            int numRele = 0;
            int numIngressi = 0;
            int numSchede = 0;
            while (rs.next()) {
                System.out.println("BribeLia: Load " + rs.getString("Etichetta_Scheda")+" - "+rs.getString("IndirizzoScheda"));
                numRele += rs.getInt("Numero_Rele");
                numIngressi += rs.getInt("numero_Ingressi");
                numSchede++;
            }
            msBridge.physical_Out = new PhysicalOutput[numRele];
            msBridge.physical_In = new PhysicalInput[numIngressi];
            msBridge.physical_card = new CardObject[numSchede];
            rs.close();
            lettore.close();

            int indiceRele = 0;
            int indiceIngressi = 0;
            int indiceScheda = 0;
            Statement lettore2 = msBridge.cnn_GeneraleTemp.createStatement();
            ResultSet rs2 = null;
           rs2 = lettore2.executeQuery(msBridge.finestrafunzionale);
            
            while (rs2.next()) {
                int ni = rs2.getInt("Numero_Ingressi");
                int nr = rs2.getInt("Numero_Rele");
                try {
                    msBridge.physical_card[indiceScheda] = new CardObject(rs2.getString("Etichetta_Scheda"));
                    msBridge.physical_card[indiceScheda].setId_card(rs2.getInt("id_schede"));
                    msBridge.physical_card[indiceScheda].setN_input(ni);
                    msBridge.physical_card[indiceScheda].setN_out(nr);
                    
                    msBridge.physical_card[indiceScheda].setIP_Schede(rs2.getString("IndirizzoScheda"));
                    msBridge.physical_card[indiceScheda].setRefreshRate(rs2.getLong("n1"));
                    // s1 names the card's controller class; when it is null, empty or
                    // card.lchw_old in any case, the CardObject keeps the class it already had.
                    if (rs2.getString("s1") != null && !rs2.getString("s1").isEmpty() && !rs2.getString("s1").equalsIgnoreCase("card.lchw_old")) {
                        msBridge.physical_card[indiceScheda].setClassCardController(rs2.getString("s1"));
                    }
                    //popolamento relè
                    for (int nrel = 0; nrel < nr; nrel++) {

                        msBridge.physical_Out[indiceRele] = new PhysicalOutput();
                        msBridge.physical_Out[indiceRele].setEtichettaScheda(rs2.getString("Etichetta_Scheda"));
                        msBridge.physical_Out[indiceRele].setId_Rele(indiceRele);
                        msBridge.physical_Out[indiceRele].setNumeroRele(nrel);
                        msBridge.physical_Out[indiceRele].setReleAttivo(false);
                        msBridge.physical_Out[indiceRele].setIndirizzoScheda(rs2.getString("IndirizzoScheda"));
                        msBridge.physical_Out[indiceRele].setOutputType(InputOutputType.DIGIT);
                        // A new controller instance for the card's class is asked for the type,
                        // description and value of output nrel. Any exception there leaves the
                        // DIGIT type set above and prints the message, so an output the plugin
                        // cannot describe stays digital.
                        LCControllerInterface cardcontroller = msBridge.contenitore_card_controller.getNewIstanceFromCardName(msBridge.physical_card[indiceScheda].getClassCardController());
                        try {
                            msBridge.physical_Out[indiceRele].setOutputType(((InputOutputValue) cardcontroller.getOutputValue().get(nrel)).getType());
                            msBridge.physical_Out[indiceRele].setDescriptionOutputType(((InputOutputValue) cardcontroller.getOutputValue().get(nrel)).getDescriptionType());
                            msBridge.physical_Out[indiceRele].setOutputValue((InputOutputValue) cardcontroller.getOutputValue().get(nrel));
                        } catch (Exception e) {
                            System.out.println("bribelia.Main.CaricaControllerSchede()-> " + e.getMessage());
                        }

                        indiceRele++;

                    }

                    //popolamento ingressi
                    for (int nIng = 0; nIng < ni; nIng++) {

                        // Inputs follow the same scheme: each starts open as a digital input with
                        // the default description, and the plugin's entry for nIng replaces type,
                        // description and value when it can be read.
                        msBridge.physical_In[indiceIngressi] = new PhysicalInput();
                        msBridge.physical_In[indiceIngressi].setEtichettaScheda(rs2.getString("Etichetta_Scheda"));
                        msBridge.physical_In[indiceIngressi].setid_Ingresso(indiceIngressi);
                        msBridge.physical_In[indiceIngressi].setNumeroIngresso(nIng);
                        msBridge.physical_In[indiceIngressi].getIngressoChiuso().set(false);
                        msBridge.physical_In[indiceIngressi].setIndirizzoScheda(rs2.getString("IndirizzoScheda"));
                        LCControllerInterface cardcontroller = msBridge.contenitore_card_controller.getNewIstanceFromCardName(msBridge.physical_card[indiceScheda].getClassCardController());
                        msBridge.physical_In[indiceIngressi].setInputType(InputOutputType.DIGIT);
                        msBridge.physical_In[indiceIngressi].setDescriptionInputType("Ingresso digitale");
                        try {
                            msBridge.physical_In[indiceIngressi].setInputType(((InputOutputValue) cardcontroller.getInputValue().get(nIng)).getType());
                            msBridge.physical_In[indiceIngressi].setDescriptionInputType(((InputOutputValue) cardcontroller.getInputValue().get(nIng)).getDescriptionType());
                            msBridge.physical_In[indiceIngressi].setInputValue((InputOutputValue) cardcontroller.getInputValue().get(nIng));
                            
                        } catch (Exception e) {
                            System.out.println("bribelia.Main.CaricaControllerSchede()-> " + e.getMessage());
                        }
                        indiceIngressi++;
                    }

                    indiceScheda++;
                } catch (SQLException e) {
                    Logger.getLogger(Main.class
                            .getName()).log(Level.SEVERE, null, e);
                }
            }

            rs2.close(
            );
            lettore2.close(
            );

        } catch (SQLException ex) {
            msBridge.ErroreScompattazioneChiave = true;
            Logger.getLogger(CaricaImpostazioni.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Turns each row of sql into an Element25, sets the common fields plus those for its type,
     * adds it to ContenitoreGlobale and hands it to the controllers that use it.
     * AvvioLetoCronoInCorso is true during the load. Once every row is in, expression elements are
     * initialised and the custom log controllers are started. Any SQLException exits with status
     * 103 and any other exception with 104, after a dialog in GUI mode.
     */
    public void caricaElementi(String sql) {
        try {
            Statement lettore = msBridge.cnn_GeneraleTemp.createStatement();
            ResultSet rs;
            rs = lettore.executeQuery(sql);
            msBridge.AvvioLetoCronoInCorso.set(true);
            while (rs.next()) {
                msElementV4 elementV4 = null;
                // Type 14 rows that name a plugin in CampoTestoN get an instance from
                // contenitore_element_V4, so CaricaContenitoreElementV31 must have run; all other
                // rows pass null.
                if (rs.getInt("tipo") == 14 && rs.getString("CampoTestoN") != null && !rs.getString("CampoTestoN").isEmpty()) {

                    elementV4 = msBridge.contenitore_element_V4.getNewIstanceFromElementName(rs.getString("CampoTestoN"));
                }

                Element25 el = new Element25(rs.getInt("tipo"), rs.getString("Etichetta"), elementV4);
                el.setName(rs.getString("etichetta"));
                el.setId_Lista_elementi_gruppo(rs.getLong("id_lista_elementi_gruppo"));
                System.out.println("BribeLia: Load  - id " + el.getId_Lista_elementi_gruppo() + " - " + el.getEtichettaElemento());
                if (el.getTipoElemento() == 14) {
                }
                // Each row runs a second query for the label of its group row in the same table; a
                // group id with no matching row gives the category "Home".
                Statement lettorecategoria = msBridge.cnn_GeneraleTemp.createStatement();
                ResultSet rs_cat = lettorecategoria.executeQuery("Select Etichetta from lista_elementi_gruppo where id_lista_elementi_gruppo=" + rs.getObject("id_Gruppo").toString());
                if (rs_cat.next()) {
                    el.setDescrizione_Categoria(rs_cat.getString("Etichetta"));
                } else {
                    el.setDescrizione_Categoria("Home");
                }
                el.setId_Categoria(rs.getInt("id_Gruppo"));
                rs_cat.close();
                lettorecategoria.close();
                el.setEsponiSuWeb(rs.getBoolean("b1"));
                el.setSimbolo_Valore("");
                if (rs.getString("CampoTestoS") != null) {
                    el.setPercorsoInChiaroElemento(rs.getString("CampoTestoS"));

                }
                if (rs.getString("CampoTestoU") != null) {
                    el.getVariabiliElemento().setElementAlias(rs.getString("CampoTestoU"));
                }

                // Only the value y, in any case, turns on restoring the last state after a
                // restart; any other value leaves the element's default.
                if (rs.getString("CampoTestoV") != null && rs.getString("CampoTestoV").equalsIgnoreCase("y")) {
                    el.setRipristina_ultimo_stato_durante_riavvio(true);
                }
                el.setValoreMinimoConversione(rs.getBoolean("b2"));

                //inserisce nell'oggetto elemento i valori specifici del tipo di elemento
                switch (el.getTipoElemento()) {
                    case 2:
                        // Timer dates use the yyyy-MM-dd pattern and times pass through
                        // AggiustaTempoCalendari. A date that does not parse is logged and skips
                        // the rest of this case, including the weekdays and the next-day flag.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            el.setTimerDal(sdf.parse(rs.getString("sc_da")));
                            el.setTimerAl(sdf.parse(rs.getString("sc_a")));
                            el.setOraDal(libreriacpsoft.FunzioniVarie.AggiustaTempoCalendari(rs.getString("ora_da")));
                            el.setOraAl(libreriacpsoft.FunzioniVarie.AggiustaTempoCalendari(rs.getString("ora_a")));
                            el.setGiorni_Settimana(rs.getString("CampoTestoG"));
                            el.setOraDelGionoDopo(rs.getBoolean("b3"));

                        } catch (ParseException ex) {
                            Logger.getLogger("Carico Elemento Timer").log(Level.SEVERE, null, ex);
                        }
                        break;

                    case 5:
                        el.setBistabile(rs.getBoolean("MonoBis"));
                        el.setContaFinoA(rs.getInt("CampoTestoC"));
                        el.setTempoAttivaIngresso(rs.getInt("n2"));
                        el.setTempoDisattivaIngresso(rs.getInt("n3"));
                        break;
                    case 6: //Contatore
                        el.setConteggioCrescente(rs.getBoolean("b5"));
                        break;
                    case 7: // Ingresso Analogico
                        // For analog inputs, "-1" in CampoTestoM means unset and zeroes both scale
                        // ends; an empty value gives 0 and other text is parsed as a double.
                        // Example: M "10000" with N "" gives a maximum of 10000.0 and a minimum of
                        // 0. A null M sets neither end, and text that is not a number throws and
                        // ends the whole load with exit 104.
                        if (rs.getString("CampoTestoM") != null) {
                            if (!rs.getString("CampoTestoM").equalsIgnoreCase("-1")) {
                                if (!rs.getString("CampoTestoM").isEmpty()) {
                                    el.setValore_Max_10V(Double.valueOf(rs.getString("CampoTestoM")));
                                } else {
                                    el.setValore_Max_10V(0L);
                                }
                                if (rs.getString("CampoTestoN") != null) {
                                    if (!rs.getString("CampoTestoN").isEmpty()) {
                                        el.setValore_Min_0V(Double.valueOf(rs.getString("CampoTestoN")));
                                    } else {
                                        el.setValore_Min_0V(0L);
                                    }
                                } else {
                                    el.setValore_Min_0V(0L);
                                }
                            } else {
                                el.setValore_Max_10V(0L);
                                el.setValore_Min_0V(0L);
                            }
                        }

                        // CampoTestoH and CampoTestoP follow the same "-1" and empty rules, parsed
                        // as integers. Only P has its own catch, so a malformed P becomes 0.0
                        // while a malformed H ends the load.
                        if (rs.getString("CampoTestoH") != null) {
                            if (!rs.getString("CampoTestoH").equalsIgnoreCase("-1")) {
                                if (!rs.getString("CampoTestoH").isEmpty()) {
                                    el.setValoreConversione(Integer.valueOf(rs.getString("CampoTestoH")));
                                } else {
                                    el.setValoreConversione(0L);
                                }
                                if (rs.getString("CampoTestoP") != null) {
                                    if (!rs.getString("CampoTestoP").isEmpty()) {
                                        try {
                                            el.setValoreConversioneMin(Integer.valueOf(rs.getString("CampoTestoP")));
                                        } catch (Exception e) {
                                            el.setValoreConversioneMin(0.0);
                                        }

                                    } else {
                                        el.setValoreConversioneMin(0L);
                                    }
                                } else {
                                    el.setValoreConversioneMin(0L);
                                }
                            } else {
                                el.setValoreConversione(0L);
                                el.setValoreConversioneMin(0L);
                            }
                        }

                        // CampoTestoZ sets SecondiTempoMedia, with "-1" or empty meaning 0; a null
                        // value leaves it untouched.
                        if (rs.getString("CampoTestoZ") != null) {
                            if (!rs.getString("CampoTestoZ").equalsIgnoreCase("-1")) {
                                if (!rs.getString("CampoTestoZ").isEmpty()) {
                                    el.setSecondiTempoMedia(Integer.valueOf(rs.getString("CampoTestoZ")));
                                } else {
                                    el.setSecondiTempoMedia(0);
                                }
                            } else {
                                el.setSecondiTempoMedia(0);
                            }
                        }

                        break;
                    case 8: // Ingresso pulsante auto
                        el.setValore_Analogico_Ingresso_Pulsante_Auto(rs.getInt("n5"));
                        break;
                    case 9: //Status Monitor
                        // Status monitors start with empty text; b3 and b4 choose multiline
                        // display and whether date and time are shown.
                        val_monitor_stato valori = new val_monitor_stato();
                        valori.setMultilinea(rs.getBoolean("b3"));
                        valori.setMostraDataOra(rs.getBoolean("b4"));
                        valori.setTestoDaMostrare("");
                        el.setVal_StatusMonitor(valori);
                        break;
                    case 10:
                        //Send Message
                        String[] MomStringa = null;
                        val_send_message valori_msg = new val_send_message();
                        if (rs.getString("CampoTestoO") != null && !rs.getString("CampoTestoO").isEmpty()) {
                            MomStringa = rs.getString("CampoTestoO").split("/");
                            int[] momNumeri = new int[MomStringa.length];
                            for (int i = 1; i < MomStringa.length; i++) {
                                momNumeri[i] = Integer.valueOf(MomStringa[i]);
                            }
                            valori_msg.setAzzera_Monitor_Stato(rs.getBoolean("b5"));
                            valori_msg.setListaMonitorPuntati(momNumeri);
                        }
                        if (rs.getString("CampoTestoN") != null) {
                            if (!rs.getString("CampoTestoN").equalsIgnoreCase("-1")) {
                                valori_msg.setTestoDaInviare(rs.getString("CampoTestoN"));
                            } else {
                                valori_msg.setTestoDaInviare("");
                            }
                        }
                        // Recipients are comma-separated with line breaks removed;
                        // verificaDataBase turns semicolons into commas in this column for type 10
                        // rows.
                        if (rs.getString("CampoTestoP") != null && !rs.getString("CampoTestoP").isEmpty()) {
                            valori_msg.setElentoDestinatari(rs.getString("CampoTestoP").replaceAll("\n", "").split(","));
                        }
                        if (rs.getString("CampoTestoQ") != null && !rs.getString("CampoTestoQ").isEmpty()) {
                            valori_msg.setOggetto_EMAIL(rs.getString("CampoTestoQ"));
                        }
                        if (rs.getString("CampoTestoC") != null && !rs.getString("CampoTestoC").isEmpty()) {
                            valori_msg.setIndirizzoURL(rs.getString("CampoTestoC"));
                        }
                        if (rs.getString("CampoTestoG") != null && !rs.getString("CampoTestoG").isEmpty()) {
                            valori_msg.setUtente_and_Password(rs.getString("CampoTestoG"));
                        }
                        if (rs.getString("CampoTestoD") != null && !rs.getString("CampoTestoD").isEmpty()) {
                            valori_msg.setComandoLetoCronoAppliance(rs.getString("CampoTestoD"));
                        }
                        el.setVal_SendMessage(valori_msg);
                        break;
                    case 12: // Ingresso RFID
                        el.setBistabile(rs.getBoolean("MonoBis"));
                        el.setValoreIngressoRFID_ATTIVA(rs.getString("CampoTestoC"));
                        break;
                    // The expression text is only stored here; it is initialised in the pass after
                    // the loop, once ContenitoreGlobale holds every loaded element.
                    case 13: //E' un Elemento di tipo expression
                        Espressioni_Elemento ex = new Espressioni_Elemento(el);
                        el.setEspressioni_Elemento(ex);
                        if (rs.getString("CampoTestoN") != null) {
                            if (!rs.getString("CampoTestoN").equalsIgnoreCase("-1")) {
                                ex.setTestoEspressioni(rs.getString("CampoTestoN"));
                            } else {
                                ex.setTestoEspressioni("");
                            }
                        }
                        break;
                }
                // CampoTestoD and CampoTestoE give the analog range as text, with "-1" or empty
                // meaning "0". The null check reads CampoTEstoD, which JDBC resolves to the same
                // column because column labels are matched without regard to case.
                if (rs.getString("CampoTEstoD") != null) {
                    if (!rs.getString("CampoTestoD").equalsIgnoreCase("-1")) {
                        if (!rs.getString("CampoTestoD").isEmpty()) {
                            el.setValoreAnalogicoDa(rs.getString("CampoTestoD"));
                        } else {
                            el.setValoreAnalogicoDa("0");
                        }
                    } else {
                        el.setValoreAnalogicoDa("0");
                    }

                }
                if (rs.getString("CampoTestoE") != null) {
                    if (!rs.getString("CampoTestoE").equalsIgnoreCase("-1")) {
                        if (!rs.getString("CampoTestoE").isEmpty()) {
                            el.setValoreAnalogicoA(rs.getString("CampoTestoE"));
                        } else {
                            el.setValoreAnalogicoA("0");
                        }
                    } else {
                        el.setValoreAnalogicoA("0");
                    }
                }
                // CampoTestoF is the index of the element a button commands, -1 when "-1" or
                // empty; a value that is not a number throws and ends the load with exit 104.
                if (rs.getString("CampoTEstoF") != null) {
                    if (!rs.getString("CampoTestoF").equalsIgnoreCase("-1")) {
                        if (!rs.getString("CampoTestoF").isEmpty()) {
                            el.setIndiceElementoComandatoPulsante(Integer.valueOf(rs.getString("CampoTestoF")));
                        } else {
                            el.setIndiceElementoComandatoPulsante(-1);
                        }
                    } else {
                        el.setIndiceElementoComandatoPulsante(-1);
                    }

                }
                if (rs.getString("CampoTestoI") != null) {
                    el.setSimbolo_Valore(rs.getString("CampoTestoI"));

                } else {
                    el.setSimbolo_Valore("");

                }

                // Analog tolerance has its own catch like CampoTestoP, so text that is not a
                // number becomes 0 instead of stopping the load.
                if (rs.getString("CampoTestoL") != null) {
                    if (!rs.getString("CampoTestoL").equalsIgnoreCase("-1")) {
                        if (!rs.getString("CampoTestoL").isEmpty()) {
                            try {
                                el.setTolleranza_ing_Ana(Integer.valueOf(rs.getString("CampoTestoL")));
                            } catch (Exception ex) {
                                el.setTolleranza_ing_Ana(0L);
                            }
                        } else {
                            el.setTolleranza_ing_Ana(0L);
                        }
                    } else {
                        el.setTolleranza_ing_Ana(0L);
                    }
                }

                // CampoTestoA is the commanded element index, -1 when "-1" or empty.
                if (rs.getString("CampoTestoA") != null) {
                    if (!rs.getString("CampoTestoA").equalsIgnoreCase("-1")) {
                        if (!rs.getString("CampoTestoA").isEmpty()) {
                            el.setIndiceElementoComandato(Integer.valueOf(rs.getString("CampoTestoA")));
                        } else {
                            el.setIndiceElementoComandato(-1);
                        }
                    } else {
                        el.setIndiceElementoComandato(-1);
                    }
                }
                // settaTool and loadModelBaseElement run after all type fields are in place, and
                // the element is added to the container and to its controllers only once fully
                // built.
                el.setTempoMassimoInterruttoreTempo(rs.getLong("CampoTestoB"));
                el.setTipoInvioMessaggio(rs.getInt("n1"));
                el.settaTool();
                el.setTempoLog(rs.getLong("n4"));
                el.loadModelBaseElement();
                msBridge.ContenitoreGlobale.add(el);
                //associa l'elemento ai controller che lo utilizzano
                FunzioniVarie.AggiungiElementoAiController(el);

            }
            rs.close(
            );
            lettore.close(
            );
            //inizializza le espressioni degli elementi expression
            for (int i = 0; i < msBridge.ContenitoreGlobale.size(); i++) {
                Element25 momele = msBridge.ContenitoreGlobale.get(i);
                if (momele.getTipoElemento() == 13) {
                    momele.getEspressioni_Elemento().InizializzaExpression(null);
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger("Primo Avvio nel Main").log(Level.SEVERE, null, ex);
            if (!msBridge.noSwing) {
                JOptionPane.showMessageDialog(null, "Ci sono stati problemi durante il caricamento delle impostazione dal DB!!!");
            }
            System.exit(103);
        } catch (Exception ex) {
            Logger.getLogger("Primo Avvio nel Main").log(Level.SEVERE, null, ex);
            if (!msBridge.noSwing) {
                JOptionPane.showMessageDialog(null, "Ci sono stati problemi durante il caricamento degli elementi!!!");
            }
            System.exit(104);
        }
        //dopo che sono stati alocati tutti gli elementi e sono stati associati attivo tutti i controller
        this.AvviaTuttiControlliCustom();
        // The loading flag is cleared after the custom controllers start; on any load error the
        // process has already exited, so no error here leaves it set.
        msBridge.AvvioLetoCronoInCorso.set(false);

    }

    /**
     * Applies the stored active state to each element listed by sql: nc is copied, attivasempre
     * decides setAttivo, and SbloccaElemento is called either way. It returns at once when card
     * loading failed, and needs caricaElementi to have filled ContenitoreGlobale. After a 500 ms
     * pause log_leto reactivates elements from the log; AvvioLetoCronoInCorso is true throughout.
     */
    public void CaricaStatoRele(String sql) {
        if (msBridge.ErroreScompattazioneChiave) {
            return;
        }
        msBridge.AvvioLetoCronoInCorso.set(true);
        try {
            Statement lettore = msBridge.cnn_GeneraleAzioni.createStatement();
            ResultSet rs;

            rs = lettore.executeQuery(sql);

            while (rs.next()) {
                System.out.println("BribeLia: Set relay status for -> id:" + rs.getLong("id_lista_elementi_gruppo") + " - " + rs.getString("Etichetta"));
                Element25 mom = msBridge.ContenitoreGlobale.getElemento(rs.getLong("id_lista_elementi_gruppo"), rs.getString("Etichetta"));

                // An InterruptedException from one element is logged and the loop goes on with the
                // next row.
                try {
                    mom.setNc(rs.getBoolean("nc"));
                    if (rs.getBoolean("attivasempre")) {
                        mom.setAttivo(true);
                        mom.SbloccaElemento();
                    } else {
                        mom.setAttivo(false);
                        mom.SbloccaElemento();
                    }
                } catch (InterruptedException ex) {
                    Logger.getLogger(Principale25.class.getName()).log(Level.SEVERE, null, ex);
                }

            }

            rs.close();
            lettore.close();
            Thread.sleep(500L);
            msBridge.log_leto.AttivaElementiDaLog();
        } catch (InterruptedException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger("Carico stato Relè nel main").log(Level.SEVERE, null, ex);
        }
        msBridge.AvvioLetoCronoInCorso.set(false);
    }

    /**
     * Custom log controllers are instantiated before anything else loads, so they are registered
     * by the time caricaElementi starts them. With a GUI the modal CaricaImpostazioni dialog is
     * shown and blocks until closed, with ModificheInCorso true meanwhile; headless runs call
     * CaricaImpostazioniNoSwing.
     */
    public void MascheraImpostazioni() {
        CaricaContenitoreCustomLog();
        if (!msBridge.noSwing) {

            CaricaImpostazioni carica = new CaricaImpostazioni();
            carica.setModal(true);
            msBridge.ModificheInCorso = true;
            carica.setVisible(true);
            msBridge.ModificheInCorso = false;
            carica.dispose();
            carica = null;

        } else {
            CaricaImpostazioniNoSwing();
        }
    }

    /**
     * Order matters: card plugins and the card list first, then the element plugins needed by type
     * 14 elements, then the elements, and last their active states, which look elements up in
     * ContenitoreGlobale and are skipped when card loading failed.
     */
    public void CaricaImpostazioniNoSwing() {
        System.out.println("BribeLia: loading CardController from PlugIn ...");
        me.CaricaControllerSchede();
        System.out.println("BribeLia: loading ElementV31 from PlugIn ...");
        CaricaContenitoreElementV31();
        System.out.println("BribeLia: loading LetoCrono Elements ...");
        me.caricaElementi("Select * from lista_elementi_gruppo order by id_gruppo,posizione");
        System.out.println("BribeLia: Active or Deactive Elements...");
        me.CaricaStatoRele("Select * from lista_elementi_gruppo");
    }

    /**
     * Raises FermaTuttiThread, replaces the main window with a new 960×600 one and empties
     * ContenitoreGlobale; it does not reload elements or lower the flag again. It needs the window
     * created by InizaTutto, so it applies only in GUI mode.
     */
    public void Riavvia() {
        msBridge.FermaTuttiThread = true;
        fn.dispose();
        fn = null;
        Object ob;
        ob = null;
        for (int i = 0; i < msBridge.ContenitoreGlobale.size(); i++) {
            ob = msBridge.ContenitoreGlobale.get(i);
            ob = null;
        }
        msBridge.ContenitoreGlobale.clear();
        fn = new Principale25();
        fn.setSize(960, 600);
        libreriacpsoft.FunzioniVarie.CentraFinestra(fn);
        fn.setVisible(true);
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        // IPv4 is preferred for every socket. On systems whose name lacks "win", Controller_Signal
        // registers INT, ABRT, HUP and TERM.
        System.setProperty("java.net.preferIPv4Stack", "true");
        String os = System.getProperty("os.name").toLowerCase();
        System.out.println(os);
        if (os.indexOf("win") < 0) {
            System.out.println("BribeLia: add signal");
            Controller_Signal ctrSignal = new Controller_Signal();
            ctrSignal.addSignal("INT");
            ctrSignal.addSignal("ABRT");
            ctrSignal.addSignal("HUP");
            ctrSignal.addSignal("TERM");
        }
        msBridge.pathBaseDati = "/BaseDati";
        msBridge.pathCustomLib = "/CustomLib";
        // Interface names must be one or more word characters: "eth0" is accepted, while a name
        // with a space or slash is rejected and the default kept, though the "set name" line still
        // prints.
        Pattern ethNameCheck = Pattern.compile("^\\w+$");
        // Positional arguments: 0 turns on headless mode when it starts with "noswing", 1 sets
        // MediaPath, 2 the database folder, 3 the custom library folder, 4 and 5 the two interface
        // names. Each position needs the earlier ones present, so setting the database folder also
        // needs a media path. The defaults are /BaseDati and /CustomLib.
        if (args.length > 0) {
            if (args[0].startsWith("noswing")) {
                msBridge.noSwing = true;
            }

            if (args.length > 1 && args[1] != null) {
                msBridge.MediaPath = args[1];
                System.out.println("BribeLia: set mediapath at: " + msBridge.MediaPath);
            }
            if (args.length > 2 && args[2] != null) {
                msBridge.pathBaseDati = args[2];
                System.out.println("BribeLia: set pathBaseDati at: " + msBridge.pathBaseDati);
            }

            if (args.length > 3 && args[3] != null) {
                msBridge.pathCustomLib = args[3];
                System.out.println("BribeLia: set pathCustomLib at: " + msBridge.pathCustomLib);
            }

            if (args.length > 4 && args[4] != null) {
                Matcher m = ethNameCheck.matcher(args[4]);
                if (m.matches()) {
                    msBridge.nameeth0 = args[4];
                    System.out.println("incoming eth0 name: " + args[4]);
                }
                System.out.println("BribeLia: set name eth0 at: " + msBridge.nameeth0);
            }
            if (args.length > 5 && args[5] != null) {
                Matcher m = ethNameCheck.matcher(args[5]);
                if (m.matches()) {
                    msBridge.nameeth1 = args[5];
                    System.out.println("incoming eth1 name: " + args[5]);
                }
                System.out.println("BribeLia: set name eth1 at: " + msBridge.nameeth1);
            }
        }

        // The GUI uses the canonical working directory as applicationPath; headless leaves it
        // empty, so headless database URLs reduce to pathBaseDati or MediaPath alone.
        if (!msBridge.noSwing) {
            try {
                msBridge.applicationPath = new File(".").getCanonicalPath();
                System.out.println(msBridge.applicationPath);
                msBridge.ultimoPercorsoPerImportazione = msBridge.applicationPath;
            } catch (IOException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            msBridge.applicationPath = "";
        }
        msBridge.BribeLiaRunningInNoSwingMode = msBridge.noSwing;
        msBridge.PhysicalIO = new PhysicalIO();
        // Joins the Versione and BUILD keys of the Applicazione bundle as "<version> - BUILD
        // <build>".
        msBridge.VersioneCorrenteLetoCrono = ResourceBundle.getBundle("bribelia/resources/Applicazione").getString("Applicazione.Versione") + " - BUILD " + ResourceBundle.getBundle("bribelia/resources/Applicazione").getString("Applicazione.BUILD");

        // The constructor runs before the unique key exists; the key must be generated before
        // InizaTutto, which uses it for activation, and web commands are registered before the
        // start sequence begins.
        Main main = new Main();
        me = main;
        OggettoChiaveUnivoca personal_code = new OggettoChiaveUnivoca();
        personal_code.Genera();
        msBridge.ChiaveUnivocaSistema = personal_code.getChiaveUnivocaSistema();
        me.AggiungiComandiWeb();
        me.PrimaInizializzazione(true);
        me.InizaTutto();
    }

    /**
     * Registers the appliance web command in msBridge.containerWebCommand; main calls it once
     * before PrimaInizializzazione.
     */
    public void AggiungiComandiWeb() {
        System.out.println("BribeLia: adding webcommand");
        msBridge.containerWebCommand.addCommand(new web_command_appliance_command());
        System.out.println("BribeLia: terminate webcommand adding");
    }

    /**
     * Copies the temporary database received from the discovered appliance into a folder named
     * after its serial number, overwriting any earlier copy, and points percorso_lcimp at it so
     * connetti opens that copy. In GUI mode it then connects to the appliance on port 8081 with an
     * empty password, prompting only when that fails and the appliance uses MD5.
     */
    public void CaricaConfigurazioneAppliance() {
        Appliance a = GUIContext.getCurrentlyConnectedAppliance();
        try {
            this.mkdirp(msBridge.UserHomePath + "/BaseDati/discovered/" + a.getSerialNumber() + "/BaseDati/");
            File source = new File(msBridge.applicationPath + "/BaseDati/temp/LCimp_new.rsd");
            File destination = new File(msBridge.UserHomePath + "/BaseDati/discovered/" + a.getSerialNumber() + "/BaseDati/LCimp.rsd");
            Files.copy(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.out.println("BribeLia: Comando Eseguito Con Successo su: " + a.getSerialNumber() + " (" + a.getInetAddress().getHostAddress() + ")");
            msBridge.percorso_lcimp = "/BaseDati/discovered/" + a.getSerialNumber() + "/BaseDati/LCimp.rsd";
            if (!msBridge.noSwing) {
                msBridge.appliance_corrente_connesso = new LetoCronoCNN(a.getInetAddress().getHostAddress(), "8081");
                cpPassword pw = new cpPassword();
                pw.setTitoloNomeUtente("Porta BribeLia");
                pw.setNomeUtente("8081");
                libreriacpsoft.FunzioniVarie.CentraFinestra(pw);
                pw.setTitolo("Inserire la password di BribeLia");
                pw.setModal(true);
                msBridge.appliance_corrente_connesso.setPassword("");
                msBridge.appliance_corrente_connesso.tryConnection();
                if (msBridge.appliance_corrente_connesso.isConnected() || !msBridge.appliance_corrente_connesso.isMD5()) {
                    //connessione riuscita senza password

                } else {
                    // Prompts until a connection succeeds or the dialog is cancelled; cancelling
                    // returns before the serial number is recorded. A port of digits only is used
                    // as typed, so "9090" is kept while "90a" falls back to 8081.
                    while (true) {
                        pw.setVisible(true);
                        if (pw.isOperazione_annullata()) {
                            return;
                        }
                        if (libreriacpsoft.FunzioniVarie.StringaContieneSoloNumeri(pw.getNomeUtente())) {
                            msBridge.appliance_corrente_connesso.setPort(pw.getNomeUtente());
                        } else {
                            msBridge.appliance_corrente_connesso.setPort("8081");
                        }
                        msBridge.appliance_corrente_connesso.setPassword(pw.getPassword());
                        if (msBridge.appliance_corrente_connesso.tryConnection()) {
                            break;
                        }
                    }
                }
                msBridge.appliance_corrente_connesso.setSeriale(a.getSerialNumber());

            }
        } catch (IOException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            System.out.println("BribeLia: Errore durante l'esecuzione del su: " + a.getSerialNumber() + " (" + a.getInetAddress().getHostAddress() + ") - " + ex.toString());
        }
    }

    /**
     * Creates the folder and any missing parents; the boolean result of mkdirs is ignored, so a
     * failure only surfaces when the later copy fails.
     */
    public void mkdirp(String path) {
        // prepare a File object to represent the path.

        File f = new File(path);

        // create the path with mkdirs()
        f.mkdirs();
    }

    /**
     * Loads the SQLite driver, builds four JDBC URLs, prepares the files, opens connections,
     * upgrades the schema, then collapses the six main-database connections into one shared
     * connection; the settings, log and last-status files keep their own. Example: headless with
     * empty applicationPath and pathBaseDati "/BaseDati" gives "jdbc:sqlite:/BaseDati/LCimp.rsd";
     * a GUI uses UserHomePath plus percorso_lcimp. An SQLException stops the rest, including
     * log_leto and schedulatore_log, and is only reported.
     */
    public void connetti() {
        try {
            Class.forName("org.sqlite.JDBC").newInstance();
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException ex) {
            if (!msBridge.noSwing) {
                JOptionPane.showMessageDialog(null, ex.getMessage());
            } else {
                System.out.println(ex.getMessage());
            }
        }
        try {
            String nomeSRV = "";
            if (msBridge.noSwing) {
                StringaConnessione = "jdbc:sqlite:" + msBridge.applicationPath + msBridge.pathBaseDati + "/LCimp.rsd";
            } else {
                StringaConnessione = "jdbc:sqlite:" + msBridge.UserHomePath + msBridge.percorso_lcimp;
            }

            if (msBridge.noSwing) {
                StringaConnessioneLog = "jdbc:sqlite:" + msBridge.applicationPath + msBridge.MediaPath + "/storage/LCstorage.db";
            } else {
                StringaConnessioneLog = "jdbc:sqlite:" + msBridge.UserHomePath + msBridge.MediaPath + "/storage/LCstorage.db";
            }
            // The last-status and other-settings files use applicationPath in both modes, unlike
            // the main and log files, which switch to UserHomePath with a GUI.
            StringaConnessioneAttivaDisattivaElementi = "jdbc:sqlite:" + msBridge.applicationPath + msBridge.MediaPath + "/storage/LC_last_status.db";

            StringaConnessioneAltriDati = "jdbc:sqlite:" + msBridge.applicationPath + msBridge.pathBaseDati + "/LC_other_imp.rsd";

            // Missing database files, and their folders, are created; a new main database gets its schema.
            boolean nuovoDB = msUtility.PreparaDataBase(StringaConnessione, "schema/LCimp.sql");
            msUtility.PreparaDataBase(StringaConnessioneLog, null);
            msUtility.PreparaDataBase(StringaConnessioneAttivaDisattivaElementi, null);
            msUtility.PreparaDataBase(StringaConnessioneAltriDati, null);
            msBridge.cnn_Generale1 = DriverManager.getConnection(StringaConnessione);
            // The rule tables are created only for a new file, because CreaStrutturaLCImp uses
            // plain CREATE TABLE, which fails on a table that already exists.
            if (nuovoDB) {
                CreaStrutturaLCImp();
            }
            msBridge.cnn_GeneraleTemp = DriverManager.getConnection(StringaConnessione);
            msBridge.cnn_elementV31 = DriverManager.getConnection(StringaConnessione);
            msBridge.cnn_proprieta_elementi = DriverManager.getConnection(StringaConnessione);
            msBridge.cnn_GeneraleCalcolaPercorso = DriverManager.getConnection(StringaConnessione);
            msBridge.cnn_GeneraleAzioni = DriverManager.getConnection(StringaConnessione);
            msBridge.cnn_GeneraleImpostazioni = DriverManager.getConnection(StringaConnessione);
            msBridge.cnn_log = DriverManager.getConnection(StringaConnessioneLog);
            msBridge.cnn_other_impostazioni = DriverManager.getConnection(StringaConnessioneAltriDati);
            msBridge.cnn_Last_Elements_status = DriverManager.getConnection(StringaConnessioneAttivaDisattivaElementi);
            //verifica aggiornamento data base
            verificaDataBase();

            //i db principali sono un unico file e condividono un'unica connessione.
            msBridge.cnn_Generale1.close();
            msBridge.cnn_GeneraleTemp.close();
            msBridge.cnn_elementV31.close();
            msBridge.cnn_proprieta_elementi.close();
            msBridge.cnn_GeneraleCalcolaPercorso.close();
            msBridge.cnn_GeneraleAzioni.close();
            // After reopening, all six fields refer to one Connection object, so closing it or
            // changing auto-commit through any of them affects all the others.
            msBridge.cnn_Generale1 = DriverManager.getConnection(StringaConnessione);
            msBridge.cnn_GeneraleTemp = msBridge.cnn_Generale1;
            msBridge.cnn_elementV31 = msBridge.cnn_Generale1;
            msBridge.cnn_proprieta_elementi = msBridge.cnn_Generale1;
            msBridge.cnn_GeneraleCalcolaPercorso = msBridge.cnn_Generale1;
            msBridge.cnn_GeneraleAzioni = msBridge.cnn_Generale1;

            // The log and last-status connections run without auto-commit, so code writing through
            // them must commit; the others commit each statement.
            msBridge.cnn_Generale1.setAutoCommit(true);
            msBridge.cnn_GeneraleTemp.setAutoCommit(true);
            msBridge.cnn_GeneraleAzioni.setAutoCommit(true);
            msBridge.cnn_GeneraleImpostazioni.setAutoCommit(true);
            msBridge.cnn_log.setAutoCommit(false);
            msBridge.cnn_other_impostazioni.setAutoCommit(true);
            msBridge.cnn_Last_Elements_status.setAutoCommit(false);
            msBridge.cnn_GeneraleCalcolaPercorso.setAutoCommit(true);
            msBridge.cnn_proprieta_elementi.setAutoCommit(true);
            msBridge.cnn_elementV31.setAutoCommit(true);
            msBridge.cnnLCimpDB = msBridge.cnn_elementV31;
            // Tables for last status, log storage and users are ensured before log_leto and
            // schedulatore_log are built on cnn_log.
            CreaStrutturaLC_Last_Status();
            CreaStrutturaLCStorage();
            CreaStrutturaUtenti();
            msBridge.log_leto = new LogLetoCrono(msBridge.cnn_log);
            msBridge.schedulatore_log = new SchedulatoreRichiesteLog();
        } catch (SQLException ex) {
            if (!msBridge.noSwing) {
                JOptionPane.showMessageDialog(null, "Non Connesso al DB (" + ex.getMessage() + ")");
            } else {
                System.out.println("BribeLia: Non Connesso al DB (" + ex.getMessage() + ")");
            }
        }
    }

    /**
     * Creates three rule tables on cnn_Generale1 without IF NOT EXISTS; the first failure is
     * logged and the remaining tables are not created. The "Allora" and "SE" tables carry generic
     * s, n and b columns, with the numeric and boolean ones defaulting to 0.
     */
    public static void CreaStrutturaLCImp() {
        try {
            String cmd = "";
            Statement st = msBridge.cnn_Generale1.createStatement();
            //Creo Dettagli_Elementi
            cmd = "CREATE TABLE Dettagli_Elementi (" + "id_Dettagli_Elementi" + " integer PRIMARY KEY AUTOINCREMENT," + "Formula" + " varchar(255)," + "id_Elemento_SE" + " integer DEFAULT 0," + "Elemento_SE_Attivo" + " boolean," + "id_Elemento_Da_Attivare" + " integer," + "Elemento_Da_Attivare_Attiva" + " boolean," + "id_Lista_Elementi_Gruppo" + " integer," + "sqllite" + " varchar(1)," + "Posizione" + " integer DEFAULT 0," + "TipoCondizione" + " integer DEFAULT 0)";
            st.execute(cmd);
            //Creo Dettagli_Elementi_Allora
            cmd = "CREATE TABLE Dettagli_Elementi_Allora (" + "id_Dettagli_Elementi_Allora" + " integer PRIMARY KEY AUTOINCREMENT," + "Formula" + " varchar(255)," + "id_Elemento_Da_Attivare" + " integer," + "Elemento_Da_Attivare_Attiva" + " boolean," + "id_Dettagli_Elementi" + " integer," + "sqllite" + " varchar(1)," + "Posizione" + " integer DEFAULT 0, " + "DopoAspetta" + " integer DEFAULT 0, " + "s1 varchar(255), " + "s2 varchar(255), " + "s3 varchar(255), " + "s4 varchar(255), " + "s5 varchar(255), " + "n1 integer DEFAULT 0, " + "n2 integer DEFAULT 0, " + "n3 integer DEFAULT 0, " + "n4 integer DEFAULT 0, " + "n5 integer DEFAULT 0, " + "b1 boolean DEFAULT 0, " + "b2 boolean DEFAULT 0, " + "b3 boolean DEFAULT 0, " + "b4 boolean DEFAULT 0, " + "b5 boolean DEFAULT 0)";
            st.execute(cmd);
            //Creo Dettagli_Elementi_SE
            cmd = "CREATE TABLE Dettagli_Elementi_SE (" + "id_Dettagli_Elementi_SE" + " integer PRIMARY KEY AUTOINCREMENT," + "Formula" + " varchar(255)," + "id_Elemento_SE" + " integer DEFAULT 0," + "Elemento_SE_Attivo" + " boolean," + "id_Dettagli_Elementi" + " integer," + "sqllite" + " varchar(1)," + "Posizione" + " integer DEFAULT 0, " + "ValoreElementoSe" + " integer DEFAULT 0, " + "s1 varchar(255), " + "s2 varchar(255), " + "s3 varchar(255), " + "s4 varchar(255), " + "s5 varchar(255), " + "s6 varchar(255), " + "s7 varchar(255), " + "s8 varchar(255), " + "s9 varchar(255), " + "s10 varchar(255), " + "n1 integer DEFAULT 0, " + "n2 integer DEFAULT 0, " + "n3 integer DEFAULT 0, " + "n4 integer DEFAULT 0, " + "n5 integer DEFAULT 0, " + "n6 integer DEFAULT 0, " + "n7 integer DEFAULT 0, " + "n8 integer DEFAULT 0, " + "n9 integer DEFAULT 0, " + "n10 integer DEFAULT 0, " + "b1 boolean DEFAULT 0, " + "b2 boolean DEFAULT 0, " + "b3 boolean DEFAULT 0, " + "b4 boolean DEFAULT 0, " + "b5 boolean DEFAULT 0, " + "b6 boolean DEFAULT 0, " + "b7 boolean DEFAULT 0, " + "b8 boolean DEFAULT 0, " + "b9 boolean DEFAULT 0, " + "b10 boolean DEFAULT 0)";
            st.execute(cmd);
        } catch (SQLException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Ensures the last-status table, one row shape per element with numeric, text, boolean and
     * nine spare columns, in the file behind cnn_Last_Elements_status.
     */
    public void CreaStrutturaLC_Last_Status() {
        try {
            Statement st = msBridge.cnn_Last_Elements_status.createStatement();
            String cmd = "CREATE TABLE if not exists [last_status] (id_elemento integer,numeric_value numeric,string_value varchar(500), status boolean,var1 varchar(255),var2 varchar(255),var3 " + "varchar(255),var4 varchar(255),var5 varchar(255),var6 varchar(255),var7 varchar(255),var8 varchar(255),var9 varchar(255))";
            st.execute(cmd);
            // The index is on the last-status table of this connection.
            cmd = "CREATE INDEX if not exists id_elemento ON last_status (id_elemento)";
            st.execute(cmd);
            st.close();
        } catch (SQLException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * User and user-element link tables go in the main database. The two index statements are
     * joined with semicolons and split back so each reaches execute on its own; split drops the
     * trailing empty piece, so exactly two calls run.
     */
    public void CreaStrutturaUtenti() {
        try {
            Statement st = msBridge.cnn_Generale1.createStatement();
            String cmd = "CREATE TABLE if not exists [user] (id_user integer PRIMARY KEY AUTOINCREMENT,name varchar(255),password " + "varchar(255))";
            st.execute(cmd);
            cmd = "CREATE TABLE if not exists [user_element] (id_user_element integer PRIMARY KEY AUTOINCREMENT,id_user " + "integer,id_element integer)";
            st.execute(cmd);
            cmd = "CREATE INDEX if not exists data ON user_element (id_user);" + "CREATE INDEX if not exists des ON user_element (id_element);";
            String[] pezzetti = cmd.split(";");
            for (int i = 0; i < pezzetti.length; i++) {
                String string = pezzetti[i];
                st.execute(string);
            }

            st.close();
        } catch (SQLException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * The log table and seven indexes go in the log file on cnn_log. Index names data and des are
     * also used on user_element, but that table is in the main file, and SQLite index names only
     * need to be unique within one database.
     */
    public void CreaStrutturaLCStorage() {
        try {
            Statement st = msBridge.cnn_log.createStatement();
            String cmd = "CREATE TABLE if not exists [log] (id_elemento integer ,data date,ora time,descrizione text,tipo_elemento " + "integer,tempo_univoco integer,valore_numerico integer,valore_stringa binary," + "id_gruppo integer,var1 varchar(255),var2 varchar(255),var3 " + "varchar(255),var4 varchar(255),var5 varchar(255),var6 varchar(255),var7 " + "varchar(255),var8 varchar(255),var9 varchar(255),stato boolean)";
            st.execute(cmd);
            cmd = "CREATE INDEX if not exists data ON log (data);" + "CREATE INDEX if not exists des ON log (descrizione);" + "CREATE INDEX if not exists id_elemento ON log (id_elemento);" + "CREATE INDEX if not exists ora ON log (ora);" + "CREATE INDEX if not exists tempo_univoco ON log (tempo_univoco);" + "CREATE INDEX if not exists tipo_elemento ON log (tipo_elemento);" + "CREATE INDEX if not exists val_num ON log (valore_numerico);";
            String[] pezzetti = cmd.split(";");
            for (int i = 0; i < pezzetti.length; i++) {
                String string = pezzetti[i];
                st.execute(string);
            }
            st.close();
        } catch (SQLException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Brings an existing main database up to date: rewrites the element type table when it does
     * not hold exactly 12 rows, ensures two search views, the imp_def table and a list of setting
     * keys, migrates legacy gruppo rows into group elements, and in GUI mode applies data
     * corrections and recomputes element paths. An SQLException outside the separately guarded
     * corrections ends the method with a log entry.
     */
    public void verificaDataBase() {
        boolean aggiorna = false;
        boolean aggiornaCFGlc = false;
        int risposta = 0;

        try {
            Statement st = msBridge.cnn_Generale1.createStatement();
            ResultSet rs = st.executeQuery("select count(id_tipo_Elementi) as totale from tipoelementi");
            if (rs.next()) {
                // Any count other than 12, or no row, triggers a full rewrite: every row is
                // deleted and the 12 are inserted again, mapping ids 1 to 12 onto element types 3,
                // 6, 2, 4, 5, 7, 8, 9, 10, 11, 12 and 13.
                if (rs.getInt("totale") != 12) {
                    aggiorna = true;
                }
            } else {
                aggiorna = true;
            }

            System.out.println("BribeLia: find db upgrade...");
            if (aggiorna) {
                System.out.println("BribeLia: update in progress...");
                st.execute("delete from tipoelementi");
                st.execute("INSERT INTO TipoElementi ( id_Tipo_Elementi,Descrizione,Tipo_Elemento,s1,s2,s3,s4,s5,n1,n2,n3,n4,n5,b1,b2,b3,b4,b5,b6 ) VALUES ( '1','Interruttore','3','','','','','','0','0','0','0','0','False','False','False','False','False','False' )");
                st.execute("INSERT INTO TipoElementi ( id_Tipo_Elementi,Descrizione,Tipo_Elemento,s1,s2,s3,s4,s5,n1,n2,n3,n4,n5,b1,b2,b3,b4,b5,b6 ) VALUES ( '2','Interr. a Tempo','6','','','','','','0','0','0','0','0','False','False','False','False','False','False' )");
                st.execute("INSERT INTO TipoElementi ( id_Tipo_Elementi,Descrizione,Tipo_Elemento,s1,s2,s3,s4,s5,n1,n2,n3,n4,n5,b1,b2,b3,b4,b5,b6 ) VALUES ( '3','Schedulatore','2','','','','','','0','0','0','0','0','False','False','False','False','False','False')");
                st.execute("INSERT INTO TipoElementi ( id_Tipo_Elementi,Descrizione,Tipo_Elemento,s1,s2,s3,s4,s5,n1,n2,n3,n4,n5,b1,b2,b3,b4,b5,b6 ) VALUES ( '4','Azioni','4','','','','','','0','0','0','0','0','False','False','False','False','False','False' );");
                st.execute("INSERT INTO TipoElementi ( id_Tipo_Elementi,Descrizione,Tipo_Elemento,s1,s2,s3,s4,s5,n1,n2,n3,n4,n5,b1,b2,b3,b4,b5,b6 ) VALUES ( '5','Ingresso','5','','','','','','0','0','0','0','0','False','False','False','False','False','False' )");
                st.execute("INSERT INTO TipoElementi ( id_Tipo_Elementi,Descrizione,Tipo_Elemento,s1,s2,s3,s4,s5,n1,n2,n3,n4,n5,b1,b2,b3,b4,b5,b6 ) VALUES ( '6','Ingresso Analogico','7','','','','','','0','0','0','0','0','False','False','False','False','False','False' )");
                st.execute("INSERT INTO TipoElementi ( id_Tipo_Elementi,Descrizione,Tipo_Elemento,s1,s2,s3,s4,s5,n1,n2,n3,n4,n5,b1,b2,b3,b4,b5,b6 ) VALUES ( '7','Pulsante Auto','8','','','','','','0','0','0','0','0','False','False','False','False','False','False' )");
                st.execute("INSERT INTO TipoElementi ( id_Tipo_Elementi,Descrizione,Tipo_Elemento,s1,s2,s3,s4,s5,n1,n2,n3,n4,n5,b1,b2,b3,b4,b5,b6 ) VALUES ( '8','Status Monitor','9','','','','','','0','0','0','0','0','False','False','False','False','False','False' )");
                st.execute("INSERT INTO TipoElementi ( id_Tipo_Elementi,Descrizione,Tipo_Elemento,s1,s2,s3,s4,s5,n1,n2,n3,n4,n5,b1,b2,b3,b4,b5,b6 ) VALUES ( '9','Send Message','10','','','','','','0','0','0','0','0','False','False','False','False','False','False' )");
                st.execute("INSERT INTO TipoElementi ( id_Tipo_Elementi,Descrizione,Tipo_Elemento,s1,s2,s3,s4,s5,n1,n2,n3,n4,n5,b1,b2,b3,b4,b5,b6 ) VALUES ( '10','Gruppo','11','','','','','','0','0','0','0','0','False','False','False','False','False','False' )");
                st.execute("INSERT INTO TipoElementi ( id_Tipo_Elementi,Descrizione,Tipo_Elemento,s1,s2,s3,s4,s5,n1,n2,n3,n4,n5,b1,b2,b3,b4,b5,b6 ) VALUES ( '11','RFID','12','','','','','','0','0','0','0','0','False','False','False','False','False','False' )");
                st.execute("INSERT INTO TipoElementi ( id_Tipo_Elementi,Descrizione,Tipo_Elemento,s1,s2,s3,s4,s5,n1,n2,n3,n4,n5,b1,b2,b3,b4,b5,b6 ) VALUES ( '12','Expression','13','','','','','','0','0','0','0','0','False','False','False','False','False','False' )");
            }
            // Both views use IF NOT EXISTS, so an existing view keeps its old definition; the
            // first one leaves type 11 rows out of the search.
            String CreaVista1 = "create view  if not exists qelementicercasmart25 as select  id_lista_elementi_gruppo,CampoTestoS  as Elemento, TipoElementi.descrizione as Tipo from Lista_Elementi_Gruppo,TipoElementi where tipo=Tipo_Elemento and tipo<>11";
            st.execute(CreaVista1);

            rs.close();

            String CreaVista2 = "create view  if not exists qelementicercaPOS as SELECT Lista_Elementi_Gruppo.id_Lista_Elementi_Gruppo, " + "\tLista_Elementi_Gruppo.CampoTestoS AS Percorso, " + "\tTipoElementi.Descrizione AS TipoElemento, " + "\tLista_Elementi_Gruppo.b1 AS web,  Lista_Elementi_Gruppo.Etichetta FROM TipoElementi INNER JOIN Lista_Elementi_Gruppo ON TipoElementi.Tipo_Elemento = Lista_Elementi_Gruppo.Tipo";
            st.execute(CreaVista2);

            rs.close();
            String CreaImpDef = "CREATE TABLE if not exists [imp_def] (id_imp integer PRIMARY KEY AUTOINCREMENT,nome varchar(255),valore varchar(255)) ";
            st.execute(CreaImpDef);

            rs.close();

            // Each key listed is checked through FunzioniVarie.VerificaEsistenzaChiaveImpostazione
            // on the same statement, which is closed only after the last one.
            FunzioniVarie.VerificaEsistenzaChiaveImpostazione(st, "time_auto_connection");
            
            FunzioniVarie.VerificaEsistenzaChiaveImpostazione(st, "EmailDestinatarioNotifiche");
            FunzioniVarie.VerificaEsistenzaChiaveImpostazione(st, "EmailMittente");

            FunzioniVarie.VerificaEsistenzaChiaveImpostazione(st, "ServerSMTP");
            FunzioniVarie.VerificaEsistenzaChiaveImpostazione(st, "TimeOutSchede");
            FunzioniVarie.VerificaEsistenzaChiaveImpostazione(st, "AutoConnectSchede");
            FunzioniVarie.VerificaEsistenzaChiaveImpostazione(st, "ServerIntegratoAttivo");
            FunzioniVarie.VerificaEsistenzaChiaveImpostazione(st, "PortaAscoltoServerIntegrato");
            FunzioniVarie.VerificaEsistenzaChiaveImpostazione(st, "PasswordServerIntegrato");
            FunzioniVarie.VerificaEsistenzaChiaveImpostazione(st, "Firma_md5");
            FunzioniVarie.VerificaEsistenzaChiaveImpostazione(st, "Password_sez_prog");
            FunzioniVarie.VerificaEsistenzaChiaveImpostazione(st, "Chiedi_pw_letocrono");
            FunzioniVarie.VerificaEsistenzaChiaveImpostazione(st, "InviaNotificheEMAIL");
            FunzioniVarie.VerificaEsistenzaChiaveImpostazione(st, "FrequenzaAggiornamentoSchede");
            FunzioniVarie.VerificaEsistenzaChiaveImpostazione(st, "ListaIpAccettati");
            FunzioniVarie.VerificaEsistenzaChiaveImpostazione(st, "UltimoPercorsoFile");
            st.close();
            aggiorna = false;

            Statement st2 = msBridge.cnn_Generale1.createStatement();
            ResultSet rs2 = st2.executeQuery("select * from gruppo order by id_Posizione_Gruppo");

            // Any row in gruppo means a migration is due; the GUI asks for confirmation first,
            // while headless runs proceed without asking.
            if (rs2.next()) {
                if (!msBridge.noSwing) {
                    risposta = JOptionPane.showConfirmDialog(fn, "Rilevato un aggiornamento da effetuare sul DB. \nAccertarsi di aver effettuato una copia di Backup dei Dati.\nProcedo all'aggiornamento?", "Aggiornamento!!!", JOptionPane.YES_NO_OPTION);
                    if (risposta == JOptionPane.YES_OPTION) {
                        aggiorna = true;
                    }
                } else {
                    aggiorna = true;
                }

            } else {

                aggiorna = false;
            }
            rs2.close();

            if (aggiorna) {
                System.out.println("BribeLia: update 2 in progress...");
                rs2 = st2.executeQuery("select * from gruppo order by id_Posizione_Gruppo");
                Statement lettore = msBridge.cnn_Generale1.createStatement();
                PreparedStatement inserisciGruppo = msBridge.cnn_Generale1.prepareStatement("insert into lista_elementi_gruppo (id_gruppo, etichetta,tipo,id_elementi_scheda,CampoTestoA,CampoTestoB,nc,sincrono,sc_da,sc_a,ora_da,ora_a,CampotestoC,CampoTestoF,CampoTestoD,CampoTestoE,CampoTestoH,CampoTestoI,CampoTestoL,CampoTestoM,CampoTestoR) values (0,?,11,0,'-1','0',0,1,'1970-01-01','2040-01-01','08:05:05','23:59:59','0','-1','0','0','10000','mV','1000','10000','0,')");
                // Each old group becomes a type 11 row in lista_elementi_gruppo with its label,
                // and elements that pointed to the old group id are moved to the new row id.
                // Example: group 5 inserted as row 120 runs "update ... set id_gruppo=120 where
                // id_gruppo=5". gruppo is emptied afterwards, so a later start finds no rows and
                // skips the migration.
                while (rs2.next()) {
                    inserisciGruppo.setString(1, rs2.getString("Etichetta_Gruppo"));
                    inserisciGruppo.execute();
                    ResultSet rs3 = lettore.executeQuery("select last_insert_rowid() as Rec");
                    lettore.execute("update lista_elementi_gruppo set id_gruppo=" + rs3.getString("Rec") + " where id_gruppo=" + rs2.getString("id_Gruppo"));
                    rs3.close();
                }
                inserisciGruppo.close();
                rs2.close();
                lettore.execute("delete from Gruppo");
                lettore.close();
            }
            st2.close();

            // GUI only: removes elements with a nonzero id_Elementi_Scheda, recomputes all paths,
            // deletes SE conditions with null sqllite, prefixes a slash to CampoTestoO where
            // missing, so "3/7" becomes "/3/7" as caricaElementi expects, and turns semicolons
            // into commas in type 10 recipients. Each step has its own catch, so one failure does
            // not stop the next.
            if (!msBridge.noSwing) {
                try {

                    System.out.println("BribeLia: Any correction on the db...");
                    Statement cancella = msBridge.cnn_Generale1.createStatement();
                    cancella.execute("delete from Lista_Elementi_Gruppo where id_Elementi_Scheda<>0");
                    cancella.close();
                } catch (SQLException ex) {
                    Logger.getLogger(FunzioniVarie.class.getName()).log(Level.SEVERE, null, ex);
                }
                if (!msBridge.noSwing) {
                    System.out.println("BribeLia: update dependency elements...");
                    AggiornaDipendenze();
                }
                try {
                    Statement cancellaSE = msBridge.cnn_Generale1.createStatement();
                    cancellaSE.execute("delete from Dettagli_Elementi_SE where sqllite is null");
                    cancellaSE.close();
                } catch (SQLException ex) {
                    Logger.getLogger(FunzioniVarie.class.getName()).log(Level.SEVERE, null, ex);
                }

                try {
                    Statement AggiornaMS = msBridge.cnn_Generale1.createStatement();
                    AggiornaMS.execute("update Lista_Elementi_Gruppo set CampoTestoO='/' || CampoTestoO  where  substr(CampoTestoO,1,1)<>'/'");
                    AggiornaMS.close();
                } catch (SQLException ex) {
                    Logger.getLogger(FunzioniVarie.class.getName()).log(Level.SEVERE, null, ex);
                }

                try {

                    Statement AggiornaSendMail = msBridge.cnn_Generale1.createStatement();
                    String agg = "update Lista_Elementi_Gruppo set CampoTestoP=replace (CampoTestoP,';',',') where tipo=10";
                    AggiornaSendMail.execute(agg);
                    AggiornaSendMail.close();
                } catch (SQLException ex) {
                    Logger.getLogger(FunzioniVarie.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
        } catch (SQLException ex) {
            Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * For each element, Elemento_DB computes a path string and a readable path, stored in
     * CampoTestoR and CampoTestoS. Paths starting with "[not found]" are printed, and after the
     * loop every row whose CampoTestoR begins with those 11 characters is deleted, so elements
     * whose path cannot be resolved are removed.
     */
    public void AggiornaDipendenze() {

        try {
            Statement lettoreDip = msBridge.cnn_GeneraleTemp.createStatement();
            ResultSet rs_dip = lettoreDip.executeQuery("select id_lista_elementi_gruppo, etichetta from lista_elementi_gruppo");
            String per = "";
            String perInChiaro = "";
            Statement aggiona_percorso = msBridge.cnn_GeneraleTemp.createStatement();
            PreparedStatement aggiorna_percorso_elemento = msBridge.cnn_GeneraleTemp.prepareStatement("update lista_elementi_gruppo set campoTestoR=?, campoTestoS=? where id_lista_elementi_gruppo=?");

            while (rs_dip.next()) {
                Elemento_DB el_db = new Elemento_DB(rs_dip.getLong("id_lista_elementi_gruppo"));

                per = Elemento_DB.getPercorsoElementoDBSync(el_db);
                perInChiaro = el_db.getPercorsoElementoDBInChiaro();
                aggiorna_percorso_elemento.setString(1, per);
                aggiorna_percorso_elemento.setString(2, perInChiaro);
                aggiorna_percorso_elemento.setLong(3, rs_dip.getLong("id_lista_elementi_gruppo"));
                aggiorna_percorso_elemento.execute();
                if (per.startsWith("[not found]")) {
                    System.out.println("BribeLia: " + per);
                }

                el_db = null;
            }
            aggiorna_percorso_elemento.close();

            aggiona_percorso.execute("delete from lista_elementi_gruppo where substr(campotestoR,1,11)='[not found]'");
            aggiona_percorso.close();
            rs_dip.close();
            lettoreDip.close();
        } catch (SQLException ex) {
            Logger.getLogger(FunzioniVarie.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

}
