/*
 * Provides an add button for a ContenitoreElementiGrafici. The transparent panel holds one
 * cpBottone. A press opens a CPSRoutingForm in a modal 640 by 480 dialog. Once the user closes
 * that dialog, the panel passes the container's own group element to the container's event handler
 * through el_Gruppo_Aperto. The container is injected through setContenitoreElementi and is the
 * only state the click path reads. initComponents must run before the images are set, because
 * cpBottone1 is created there.
 */
package bribelia.Config_Appliance;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.interfacciaPannelloAggiungi;

import it.unitsoftware.appliance.gui.CPSRoutingForm;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

import libreriacpsoft.FunzioniVarie;

import bribelia.Main;
import bribelia.Principale25;

public class pannelloAggiungi_CPS extends javax.swing.JPanel implements interfacciaPannelloAggiungi{
    private Principale25 FinestraPrincipale;
    /**
     * Stays null until setContenitoreElementi is called, and AggiungiElemento dereferences it
     * without a check, so the container must be injected before the first press.
     */
    private ContenitoreElementiGrafici contenitoreElementi;


    public ContenitoreElementiGrafici getContenitoreElementi() {
        return contenitoreElementi;
    }

    @Override
    public void setContenitoreElementi(ContenitoreElementiGrafici con_elementi) {
        contenitoreElementi = con_elementi;
    }


    public pannelloAggiungi_CPS() {
        initComponents();
        // A name without a leading slash resolves relative to Main's package, bribelia, so both
        // images are looked up under bribelia/RisorseGrafiche.
        this.cpBottone1.setImmagineA(new ImageIcon(Main.class.getResource("RisorseGrafiche/PulsantePiu.png")).getImage());
        // getResource returns null when an image is not packaged, and ImageIcon cannot take a null
        // URL, so a missing file stops the panel from being constructed.
        this.cpBottone1.setImmagineB(new ImageIcon(Main.class.getResource("RisorseGrafiche/PulsantePiuB.png")).getImage());
    }

    private void AggiungiElemento(){
        CPSRoutingForm pan = new CPSRoutingForm(false);
        JDialog fn = new JDialog();
        fn.setLayout(new BorderLayout());
        fn.add(pan);
        fn.setSize(640, 480);

        FunzioniVarie.CentraFinestra(fn);
        // Setting modality before setVisible makes setVisible block until the dialog is closed, so
        // dispose and the notification below wait for the user.
        fn.setModal(true);
        fn.setVisible(true);
        fn.dispose();

        // Every press ends with this call, whatever the user did in the form, handing the
        // container its own group element.
        contenitoreElementi.getEventielementi().el_Gruppo_Aperto(contenitoreElementi.getSuoElementoGraficoTipoGruppo());
    }


     private void AggiungiElementoNelDB(int tipo, ContenitoreElementiGrafici con_el){
    
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        cpBottone1 = new libreriacpsoft.BottoniApplicazioni.cpBottone();

        setOpaque(false);
        setLayout(new java.awt.BorderLayout());

        cpBottone1.setText("cpBottone1");
        cpBottone1.setDoubleBuffered(true);
        cpBottone1.setEffetto(4);
        cpBottone1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cpBottone1ActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout cpBottone1Layout = new javax.swing.GroupLayout(cpBottone1);
        cpBottone1.setLayout(cpBottone1Layout);
        // Minimum 0, preferred 77 (59 vertically) and maximum Short.MAX_VALUE: the button asks for
        // 77 by 59 pixels but can stretch, and BorderLayout.CENTER makes it fill the panel.
        cpBottone1Layout.setHorizontalGroup(
            cpBottone1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 77, Short.MAX_VALUE)
        );
        cpBottone1Layout.setVerticalGroup(
            cpBottone1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 59, Short.MAX_VALUE)
        );

        add(cpBottone1, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Swing delivers action events on the event dispatch thread, so AggiungiElemento and its modal
     * dialog run there.
     */
    private void cpBottone1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cpBottone1ActionPerformed
        AggiungiElemento();
    }//GEN-LAST:event_cpBottone1ActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private libreriacpsoft.BottoniApplicazioni.cpBottone cpBottone1;
    // End of variables declaration//GEN-END:variables

}
