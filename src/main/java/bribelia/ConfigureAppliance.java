package bribelia;

import bribelia.Config_Appliance.eventi_contenitori.eventiElementiGraficiApparato;
import bribelia.Config_Appliance.eventi_contenitori.eventiElementiGraficiCPS;
import bribelia.Config_Appliance.eventi_contenitori.eventiElementiGraficiComandiLeto;
import bribelia.Config_Appliance.eventi_contenitori.eventiElementiGraficiFunzioniSpeciali;
import bribelia.Config_Appliance.eventi_contenitori.eventiElementiGraficiGruppiDiRisposta;
import bribelia.Config_Appliance.eventi_contenitori.eventiElementiGraficiGruppoAccesso;
import bribelia.Config_Appliance.eventi_contenitori.eventiElementiGraficiInstradamentoChiamateEntranti;
import bribelia.Config_Appliance.pannelloAggiungi_CPS;
import bribelia.Config_Appliance.pannelloAggiungi_ComandiLeto;
import bribelia.Config_Appliance.pannelloAggiungi_FunzioniSpeciali;
import bribelia.Config_Appliance.pannelloAggiungi_GruppiDiRisposta;
import bribelia.Config_Appliance.pannelloAggiungi_GruppoAccesso;
import bribelia.Config_Appliance.pannelloAggiungi_InstradamentoChiamateEntranti;
import bribelia.Config_Appliance.pannelloAggiungi_LCR;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ElementoGrafico;
import cpLibUI.EventiElementoGrafico;

import java.awt.Image;

import javax.swing.JPanel;

import myshelterbridge.msBridge;
import myshelterbridge.msUtility;

/**
 * Configurazione dell'appliance telefonica: nella scheda Home un gruppo per ogni area; ogni gruppo
 * ha il gestore eventi della sua area e il suo pannello "+" come elemento di controllo.
 */
public class ConfigureAppliance extends javax.swing.JFrame {

    private final ContenitoreElementiGrafici home;

    public ConfigureAppliance() {
        initComponents();
        // i gruppi si aprono nelle schede di questa finestra; la Home non ha gestore, quindi si aprono sempre
        msBridge.ctrlGen_Config_Appliance.setSSTAB_def(cpSSTAB1);
        home = new ContenitoreElementiGrafici(msBridge.ctrlGen_Config_Appliance, 0, "Home");
        home.setTipologia("config_appliance");
        AggiungiArea(1, "Apparato", "config_generale.png", new eventiElementiGraficiApparato(), null);
        AggiungiArea(2, "CPS routing", "cps.png", new eventiElementiGraficiCPS(), new pannelloAggiungi_CPS());
        AggiungiArea(3, "Comandi LetoCrono", "comandi-letocrono.png", new eventiElementiGraficiComandiLeto(), new pannelloAggiungi_ComandiLeto());
        AggiungiArea(4, "Gruppi di risposta", "gruppi-di-risposta.png", new eventiElementiGraficiGruppiDiRisposta(), new pannelloAggiungi_GruppiDiRisposta());
        AggiungiArea(5, "Gruppi di accesso", "gruppi-accesso.png", new eventiElementiGraficiGruppoAccesso(), new pannelloAggiungi_GruppoAccesso());
        AggiungiArea(6, "Instradamento chiamate entranti", "instradamento-chiamate-entranti.png", new eventiElementiGraficiInstradamentoChiamateEntranti(), new pannelloAggiungi_InstradamentoChiamateEntranti());
        AggiungiArea(7, "Funzioni speciali", "Op_manutenzione_schedulate.png", new eventiElementiGraficiFunzioniSpeciali(), new pannelloAggiungi_FunzioniSpeciali());
        // nessun gestore elenca le regole LCR: il gruppo usa un gestore esistente che lo lascia vuoto
        AggiungiArea(8, "LCR", "cps.png", new eventiElementiGraficiInstradamentoChiamateEntranti(), new pannelloAggiungi_LCR());
        home.AggiornaContenitore();
        cpSSTAB1.Aggiungi_Scheda("Home", home);
    }

    private void AggiungiArea(int id, String nome, String immagine, EventiElementoGrafico eventi, JPanel pannelloAggiungi) {
        Image img = msUtility.Immagine("Elementi/elementi_telefonici/" + immagine).getImage();
        ElementoGrafico gruppo = home.add_Elemento(id, nome, nome, img, img, true, false, false);
        for (java.awt.Component k : gruppo.getjPopupMenu().getComponents()) {
            k.setVisible(false);
        }
        ContenitoreElementiGrafici con = gruppo.getSuoContenitoreElementi();
        con.add_eventi_elementi(eventi);
        if (pannelloAggiungi != null) {
            // il pannello (interfacciaPannelloAggiungi) riceve qui il suo contenitore
            con.setPanelPerElementoDiControllo(pannelloAggiungi);
            con.AggiungiElementoDiControllo();
        }
    }

    /**
     * Alla chiusura gli elementi lasciano il controller, cosi' una nuova finestra li mostra di nuovo.
     */
    private void formWindowClosed(java.awt.event.WindowEvent evt) {
        home.RimuoviTuttiGliElementi();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        cpSSTAB1 = new cpLibUI.sstab.cpSSTAB();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("BribeLia - Configurazione Appliance");
        if (msBridge.IconaLetoCrono != null) {
            setIconImage(msBridge.IconaLetoCrono.getImage());
        }
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });
        getContentPane().add(cpSSTAB1, java.awt.BorderLayout.CENTER);
        setSize(800, 560);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private cpLibUI.sstab.cpSSTAB cpSSTAB1;
    // End of variables declaration//GEN-END:variables
}
