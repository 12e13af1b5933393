/*
 * Panel listing the ALLORA rows of one condition inside its own tab control. Disegna builds a new
 * graphical container and fills it with one Record_Allora per model row. Aggiungi_Settaggio_Allora
 * adds to the condition model and the list together. Selection is shared with the SE panel through
 * the parent window: selecting this panel deselects that one, and both refresh the editor type.
 * The parent window and the condition model must be set before Disegna or selection is used.
 */
package bribelia.Elementi.SmartGUI;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ControllerGeneraleElementiGrafici;
import cpLibUI.ElementoGrafico;

import java.awt.Color;

import javax.swing.JPanel;

import bribelia.Elementi.SmartGUI.ModelliActionGrafici.Record_Allora;
import bribelia.Elementi.SmartGUI.ModelliActionGrafici.evtElementoGraficoAllora;
import bribelia.Elementi.SmartGUI.ModelloAction.Modello_Condizioni;
import bribelia.Elementi.SmartGUI.ModelloAction.Modello_Righe_Allora;

import myshelterbridge.msBridge;

import lcelement25.Element25;

/**
 * Pannello "ALLORA" di una condizione: un elemento per ogni riga Allora (elemento da impostare).
 * Fratello di PannelloGUI_SE.
 */
public class PannelloGUI_Allora extends javax.swing.JPanel {

    /**
     * Parent window; setSelezionato and the rows' position command dereference it, so it must be
     * set first.
     */
    protected FormSmartGUI finestraMadre = null;
    /**
     * Controller of its own, child of the global one, so these rows open in this panel's tabs
     * rather than in the main window.
     */
    private ControllerGeneraleElementiGrafici ctrlGenAllora;
    protected Modello_Condizioni mod_condizione_appartenenza = null;
    /**
     * Current row container; it is replaced on each Disegna, and AggiungiRecord always works on
     * this field.
     */
    protected ContenitoreElementiGrafici con_ele_PannelloGUI = null;
    protected boolean Selezionato = false;

    public Modello_Condizioni getMod_condizione_appartenenza() {
        return mod_condizione_appartenenza;
    }

    public void setMod_condizione_appartenenza(Modello_Condizioni mod_condizione_appartenenza) {
        this.mod_condizione_appartenenza = mod_condizione_appartenenza;
    }

    public FormSmartGUI getFinestraMadre() {
        return finestraMadre;
    }

    public void setFinestraMadre(FormSmartGUI finestraMadre) {
        this.finestraMadre = finestraMadre;
    }

    public boolean isSelezionato() {
        return Selezionato;
    }

    /**
     * Memorizza lo stato e ricolora; selezionando deseleziona il pannello SE attuale. Il tipo di
     * editor della finestra madre viene sempre aggiornato.
     */
    public void setSelezionato(boolean Selezionato) {
        // The colour changes before the SE panel is deselected, and the editor type is refreshed
        // last, after both flags are updated.
        this.Selezionato = Selezionato;
        AggiornaColore();
        if (Selezionato) {
            getFinestraMadre().getPannelloGUI_SE_ATTUALE().setSelezionato(false);
        }
        getFinestraMadre().AggiornaTipoEditor();
    }

    private void AggiornaColore() {
        // Orange when selected, lavender otherwise; the title text turns black on orange and white
        // on lavender.
        Color sfondo = Selezionato ? new Color(251, 154, 116) : new Color(153, 153, 255);
        jLabelTitolo.setBackground(sfondo);
        jPanel3.setBackground(sfondo);
        jPanel4.setBackground(sfondo);
        jPanel5.setBackground(sfondo);
        jLabelTitolo.setForeground(Selezionato ? Color.black : Color.white);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        cpSSTAB1 = new cpLibUI.sstab.cpSSTAB();
        jLabelTitolo = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jPanel5 = new javax.swing.JPanel();

        setPreferredSize(new java.awt.Dimension(431, 250));
        setLayout(new java.awt.BorderLayout());

        cpSSTAB1.setNascondiPercorso(true);
        add(cpSSTAB1, java.awt.BorderLayout.CENTER);

        jLabelTitolo.setBackground(new java.awt.Color(153, 153, 255));
        jLabelTitolo.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        jLabelTitolo.setForeground(new java.awt.Color(255, 255, 255));
        jLabelTitolo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabelTitolo.setText("Elementi da impostare  - ( ALLORA )");
        jLabelTitolo.setOpaque(true);
        jLabelTitolo.setPreferredSize(new java.awt.Dimension(129, 24));
        jLabelTitolo.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                // Each click on the title toggles the selection.
                setSelezionato(!Selezionato);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                // Hover colours apply only while the panel is not selected, so the selected orange
                // is kept.
                if (!Selezionato) {
                    jLabelTitolo.setBackground(new Color(153, 153, 255));
                }
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                if (!Selezionato) {
                    jLabelTitolo.setBackground(new Color(50, 50, 200));
                }
            }
        });
        add(jLabelTitolo, java.awt.BorderLayout.PAGE_START);

        jPanel3.setBackground(new java.awt.Color(153, 153, 255));
        jPanel3.setPreferredSize(new java.awt.Dimension(2, 2));
        add(jPanel3, java.awt.BorderLayout.EAST);

        jPanel4.setBackground(new java.awt.Color(153, 153, 255));
        jPanel4.setPreferredSize(new java.awt.Dimension(2, 2));
        add(jPanel4, java.awt.BorderLayout.WEST);

        jPanel5.setBackground(new java.awt.Color(153, 153, 255));
        jPanel5.setPreferredSize(new java.awt.Dimension(2, 2));
        add(jPanel5, java.awt.BorderLayout.SOUTH);
    }// </editor-fold>//GEN-END:initComponents

    public PannelloGUI_Allora() {
        initComponents();
        // The tab control must already exist, so this runs after initComponents.
        ctrlGenAllora = new ControllerGeneraleElementiGrafici(msBridge.ctrlGeneraleDiTuttiiContenitoriGrafici);
        ctrlGenAllora.setSSTAB_def(cpSSTAB1);
    }

    /**
     * Costruisce l'elenco: elemento di controllo con pannello vuoto, poi una riga per ogni Allora
     * della condizione. Le righe il cui elemento non esiste piu' restano, segnate come eliminate.
     */
    public void Disegna() {
        evtElementoGraficoAllora eventielemento = new evtElementoGraficoAllora(this);

        // Each call creates a new container, and the rows are rebuilt from the model.
        ContenitoreElementiGrafici con_el = new ContenitoreElementiGrafici(ctrlGenAllora, 0, "primo");
        con_el.setTipologia("pannello_gui_allora");
        // The field must be assigned before the loop below, because AggiungiRecord reads it and
        // not the local variable.
        con_ele_PannelloGUI = con_el;
        con_el.add_eventi_elementi(eventielemento);
        // An empty panel stands as the control element, so this list offers no "+" panel for
        // adding rows.
        con_el.setPanelPerElementoDiControllo(new JPanel());
        // Each row element is 370x60, with its label at (12,67) and 90x20 in size.
        con_el.setDim_X_Def_Elemento(370);
        con_el.setDim_Y_Def_Elemento(60);
        con_el.Set_Pos_Def_Etichetta(12, 67);
        con_el.Set_Dim_Def_Etichetta(90, 20);
        con_el.AggiungiElementoDiControllo();

        // The model index is passed as the element id, so row i gets id i.
        for (int i = 0; i < mod_condizione_appartenenza.getNumAllora(); i++) {
            AggiungiRecord(mod_condizione_appartenenza.getAllora(i), i);
        }

        con_el.AggiornaContenitore();
        cpSSTAB1.Aggiungi_Scheda("Home", con_el);
    }

    /**
     * Aggiunge una riga Allora per l'elemento indicato, sempre con la sua riga di modello.
     */
    public void Aggiungi_Settaggio_Allora(long id_univoco_Elemento, int tipoAllora) {
        // The string value starts as "", so the value field shows empty text and not "null".
        Modello_Righe_Allora mod_allora = new Modello_Righe_Allora();
        mod_allora.setId_Elemento_Da_Impostare(id_univoco_Elemento);
        mod_allora.setTipo_Di_Allora(tipoAllora);
        mod_allora.setValore_Stringa_Da_Impostare("");
        mod_condizione_appartenenza.add_Allora(mod_allora);
        // The new row is last in the model: with two rows already present it gets position 2, the
        // same index used as its element id.
        mod_allora.setPosizione(mod_condizione_appartenenza.getNumAllora() - 1);
        AggiungiRecord(mod_allora, mod_condizione_appartenenza.getNumAllora() - 1);
        // One refresh after adding a single row; Disegna refreshes once after the whole loop
        // instead.
        con_ele_PannelloGUI.AggiornaContenitore();
    }

    private void AggiungiRecord(Modello_Righe_Allora mod_allora, int indice) {
        Record_Allora rec = new Record_Allora();
        rec.setSuoContenitoreGrafico(con_ele_PannelloGUI);
        // Each row passes its own new record to the container just before add_Elemento is called
        // for that row.
        con_ele_PannelloGUI.setEventualePaneElementoGrafico(rec);

        // A null result means no element has this id any more; the row is still shown, marked as
        // deleted.
        Element25 el = msBridge.ContenitoreGlobale.getElemento(mod_allora.getId_Elemento_Da_Impostare(), "");
        if (el != null) {
            rec.setTipoelemento(el.getTipoElemento());
            rec.setPercorsoElementoInChiaro(el.getPercorsoInChiaroElemento());
            rec.setEtichettaElemento(el.getEtichettaElemento());
        } else {
            rec.setTipoelemento(-1);
            rec.setPercorsoElementoInChiaro("Elemento Eliminato!!!!");
            rec.setEtichettaElemento("*** ELIMINATO ***");
        }
        rec.setMod_Righe_Allora(mod_allora);
        rec.setSuoPannelloGui_Allora(this);
        // Called only after the model is set, because it reads the model to fill the controls.
        rec.AggiornaTipoAllora();

        // Id and name are both the row index, for example 2 and "2" for the third row, with no
        // images.
        ElementoGrafico el_Inserito = con_ele_PannelloGUI.add_Elemento(indice, String.valueOf(indice), "", null, null, false, true, false);
        // Only the commands that the hidden menu items offer are removed from the row; the
        // record's own popup and delete label remain.
        el_Inserito.getjMenuItemElimina().setVisible(false);
        el_Inserito.getjMenuItemEsporta().setVisible(false);
        el_Inserito.getjMenuItemNuovaFinestra().setVisible(false);
        el_Inserito.getjMenuItemProprieta().setVisible(false);
        el_Inserito.getjMenuItemSmartGUI().setVisible(false);
        rec.setSuoElementoGrafico(el_Inserito);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private cpLibUI.sstab.cpSSTAB cpSSTAB1;
    private javax.swing.JLabel jLabelTitolo;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    // End of variables declaration//GEN-END:variables
}
