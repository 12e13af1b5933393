/*
 * Dialog that searches the network for running instances of the program and lets the user connect
 * to one. Opening the window starts a search on a background thread. It asks each configured
 * address for its serial and posts one item per answering instance back to the EDT. Clicking an
 * item selects it. The Collega button or the item's own Collega menu entry then downloads that
 * instance's database to a file, records it as the connected appliance and closes. Closing any
 * other way leaves the connected appliance unchanged.
 */
package bribelia.config_appliance.tool;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ElementoGrafico;
import cpLibUI.EventiElementoGrafico;

import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import bribelia.user.remoteclient.LetoCronoCNN;

import myshelterbridge.msBridge;

/**
 * Cerca le istanze di BribeLia (server integrato, porta 8081) agli indirizzi della proprieta'
 * "bribelia.discover" (separati da virgola, predefinito "localhost"). Scelta un'istanza ne scarica il
 * database in BaseDati/temp/LCimp_new.rsd e la imposta come appliance connessa.
 */
public class DiscoverAppliance extends javax.swing.JDialog {

    /**
     * The same port serves both the serial and the database commands.
     */
    private static final int PORTA = 8081;
    /**
     * Item chosen by the last click. Each new search resets it, and the Collega button does
     * nothing while it is null.
     */
    private ElementoGrafico selezionato = null;
    private final ContenitoreElementiGrafici conHome;

    public DiscoverAppliance() {
        initComponents();
        // This dialog uses its own controller, separate from the main window's ctrlGen.
        msBridge.ctrlGen_Discover_Appliance.setSSTAB_def(cpSSTAB1);
        conHome = new ContenitoreElementiGrafici(msBridge.ctrlGen_Discover_Appliance, 0, "Appliance");
        conHome.setTipologia("discover_appliance");
        conHome.add_eventi_elementi(new EventiDiscover());
        // A wider item and label (220, and 214x20) leave room for labels of the form "serial
        // (address)".
        conHome.setDim_X_Def_Elemento(220);
        conHome.Set_Dim_Def_Etichetta(214, 20);
        cpSSTAB1.Aggiungi_Scheda("Appliance", conHome);
    }

    /**
     * Interroga gli indirizzi fuori dall'EDT; ogni istanza che risponde diventa un elemento.
     */
    private void Cerca() {
        // Clears results and selection before querying again, so repeating the search doesn't list
        // an instance twice.
        conHome.RimuoviTuttiGliElementi();
        conHome.AggiornaContenitore();
        selezionato = null;
        // The button stays disabled until the background thread finishes, so two searches never
        // run together.
        jButtonCerca.setEnabled(false);
        jLabelStato.setText("Ricerca in corso ...");
        // Comma-separated names, each trimmed before lookup; for example,
        // -Dbribelia.discover=hostA, hostB gives two names to query.
        final String[] indirizzi = System.getProperty("bribelia.discover", "localhost").split(",");
        new Thread(() -> {
            for (String nome : indirizzi) {
                // Addresses are tried one after another, so a slow one delays those after it. A
                // failure is printed and the loop moves on to the next name.
                try {
                    InetAddress ind = InetAddress.getByName(nome.trim());
                    byte[] seriale = Richiesta(ind, "serial");
                    // null means no 200 answer came back, so that address adds no item.
                    if (seriale != null) {
                        // The serial text is trimmed so surrounding whitespace in the answer
                        // doesn't end up in the label.
                        final Appliance a = new Appliance(new String(seriale, StandardCharsets.UTF_8).trim(), ind);
                        // Runs off the EDT, so UI changes are queued with invokeLater.
                        SwingUtilities.invokeLater(() -> {
                            Aggiungi(a);
                        });
                    }
                } catch (IOException ex) {
                    System.out.println("BribeLia: discovery " + nome.trim() + " -> " + ex.getMessage());
                }
            }
            // Queued after every Aggiungi posted above, and invokeLater runs tasks in order, so
            // the count read here already includes all found items.
            SwingUtilities.invokeLater(() -> {
                jButtonCerca.setEnabled(true);
                jLabelStato.setText(conHome.getContenitore().getComponentCount() == 0
                        ? "Nessuna appliance trovata: chiudere per continuare senza." : "Selezionare un'appliance e premere Collega.");
            });
        }, "Discover Appliance").start();
    }

    private void Aggiungi(Appliance a) {
        // The label holds both serial and numeric address, so two instances reporting the same
        // serial can still be told apart.
        String etichetta = a.getSerialNumber() + " (" + a.getInetAddress().getHostAddress() + ")";
        // The current child count serves as the next position, so items keep their arrival order.
        ElementoGrafico el = conHome.add_Elemento(conHome.getContenitore().getComponentCount(), etichetta, etichetta,
                msBridge.IconaLetoCrono.getImage(), msBridge.IconaLetoCrono.getImage(), false, false, false);
        el.setVarObject(a);
        // All stock menu entries are hidden; only Collega, added next, remains visible.
        for (java.awt.Component k : el.getjPopupMenu().getComponents()) {
            k.setVisible(false);
        }
        JMenuItem collega = new JMenuItem("Collega");
        collega.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Collega(el);
            }
        });
        el.getjPopupMenu().add(collega);
        conHome.AggiornaContenitore();
    }

    /**
     * Scarica il database dell'istanza scelta, la imposta come appliance connessa e chiude.
     */
    private void Collega(ElementoGrafico el) {
        Appliance a = (Appliance) el.getVarObject();
        try {
            byte[] db = Richiesta(a.getInetAddress(), "database");
            // An empty body also counts as failure, so no empty file replaces an earlier download.
            if (db == null || db.length == 0) {
                throw new IOException("database non ricevuto");
            }
            // Fixed target path, so each successful connection overwrites the previous download.
            File f = new File(msBridge.applicationPath + "/BaseDati/temp/LCimp_new.rsd");
            // Creates BaseDati/temp if it is missing; its result is not checked, and a real
            // failure surfaces from Files.write.
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), db);
            // Recorded only after the file is written, so a failed download leaves the connected
            // appliance unchanged.
            GUIContext.setCurrentlyConnectedAppliance(a);
            dispose();
        } catch (IOException ex) {
            Logger.getLogger(DiscoverAppliance.class.getName()).log(Level.SEVERE, null, ex);
            // The dialog stays open after a failure, so another instance can be chosen or the
            // search repeated.
            JOptionPane.showMessageDialog(this, "Impossibile scaricare il database da " + a.getSerialNumber() + ": " + ex.getMessage());
        }
    }

    /**
     * Comando al server integrato dell'istanza; restituisce il corpo di una risposta 200, o null.
     */
    private static byte[] Richiesta(InetAddress ind, String comando) throws IOException {
        // Builds a new LetoCronoCNN for each command, addressed by numeric host and port.
        return new LetoCronoCNN(ind.getHostAddress(), String.valueOf(PORTA)).Comando(comando);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabelTitolo = new javax.swing.JLabel();
        cpSSTAB1 = new cpLibUI.sstab.cpSSTAB();
        jLabelStato = new javax.swing.JLabel();
        jButtonCerca = new javax.swing.JButton();
        jButtonCollega = new javax.swing.JButton();
        jButtonChiudi = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("BribeLia - Ricerca Appliance");
        addWindowListener(new java.awt.event.WindowAdapter() {
            // windowOpened fires once, the first time the dialog is shown, so the automatic search
            // runs once; later searches come from the button.
            public void windowOpened(java.awt.event.WindowEvent evt) {
                Cerca();
            }
        });

        jLabelTitolo.setFont(new java.awt.Font("Arial", 1, 13)); // NOI18N
        jLabelTitolo.setText(" Appliance BribeLia in rete");
        getContentPane().add(jLabelTitolo, java.awt.BorderLayout.NORTH);

        cpSSTAB1.setNascondiPercorso(true);
        getContentPane().add(cpSSTAB1, java.awt.BorderLayout.CENTER);

        javax.swing.JPanel jPanelSud = new javax.swing.JPanel(new java.awt.BorderLayout());
        jLabelStato.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        jPanelSud.add(jLabelStato, java.awt.BorderLayout.CENTER);
        javax.swing.JPanel jPanelPulsanti = new javax.swing.JPanel();
        jButtonCerca.setText("Cerca di nuovo");
        jButtonCerca.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Cerca();
            }
        });
        jPanelPulsanti.add(jButtonCerca);
        jButtonCollega.setText("Collega");
        jButtonCollega.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Pressing the button before any item has been clicked does nothing.
                if (selezionato != null) {
                    Collega(selezionato);
                }
            }
        });
        jPanelPulsanti.add(jButtonCollega);
        jButtonChiudi.setText("Continua senza appliance");
        jButtonChiudi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        jPanelPulsanti.add(jButtonChiudi);
        jPanelSud.add(jPanelPulsanti, java.awt.BorderLayout.EAST);
        getContentPane().add(jPanelSud, java.awt.BorderLayout.SOUTH);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private cpLibUI.sstab.cpSSTAB cpSSTAB1;
    private javax.swing.JButton jButtonCerca;
    private javax.swing.JButton jButtonChiudi;
    private javax.swing.JButton jButtonCollega;
    private javax.swing.JLabel jLabelStato;
    private javax.swing.JLabel jLabelTitolo;
    // End of variables declaration//GEN-END:variables

    /**
     * Un click seleziona l'istanza (evidenziata); Collega, o la voce Collega del menu, la sceglie.
     */
    private class EventiDiscover implements EventiElementoGrafico {

        public void el_cliccato(ElementoGrafico el, MouseEvent evt) {
            // Only one selection at a time: the previous item's highlight is cleared first.
            if (selezionato != null) {
                selezionato.setEvidenziato(false, null);
            }
            selezionato = el;
            el.setEvidenziato(true, null);
        }

        public boolean el_Prima_che_apro_Gruppo(ElementoGrafico el) {
            // Returning false keeps any item from opening as a group in this dialog.
            return false;
        }

        /**
         * All other events are ignored here.
         */
        public void el_PopMenu_ApriFinestra_Cliccato(ElementoGrafico el) { }
        public void el_PopMenu_Proprieta_Cliccato(ElementoGrafico el) { }
        public void el_PopMenu_Elimina_Cliccato(ElementoGrafico el) { }
        public void el_Gruppo_Aperto(ElementoGrafico el) { }
        public void el_Spostamento_Elemento_Avvenuto(ElementoGrafico el, String PercorsoDiProvenienza) { }
        public void el_PopMenu_Esporta_Cliccato(ElementoGrafico el) { }
        public void el_PopMenu_Duplica_Cliccato(ElementoGrafico el) { }
        public void Con_ele_PopMenu_Importa_Cliccato(ContenitoreElementiGrafici con) { }
        public void el_PopMenu_SmartGui_Cliccato(ElementoGrafico el) { }
        public void QuandoRiceviDropDaUnContenitoreEsterno(ContenitoreElementiGrafici con, ElementoGrafico el) { }
        public void el_PopMenu_ValoriVariabili_Cliccato(ElementoGrafico el) { }
    }
}
