/*
 * Shows a single "+" button in a panel; pressing it asks the condition panel to add a new
 * condition to the held container, just before that container's last component. The constructor
 * builds the button first and only then stores the two references, which the button's listener
 * reads on a later click.
 */
package bribelia.Elementi.SmartGUI.ModelliActionGrafici;

import cpLibUI.ContenitoreElementiGrafici;

import javax.swing.JPanel;

import libreriacpsoft.BottoniApplicazioni.cpBottoneStandart;

import bribelia.Elementi.SmartGUI.PannelloGUI_Condizioni;

/**
 * Classe che gestisce il pannello per aggiungere una nuova condizione (tramite pannello_Gui_Cond) all'interno del contenitore con_el
 * Tiene conto di un pulsante che permette di aggiungere un nuovo SE
 *
 *
 */
public class pannelloAggiungiCondizione extends JPanel {
    /**
     * Receives the add request; it is set by the constructor and read only when the button is
     * pressed.
     */
    protected PannelloGUI_Condizioni pannello_Gui_Cond;
    protected ContenitoreElementiGrafici con_el;

    public pannelloAggiungiCondizione(PannelloGUI_Condizioni pannello_Gui_Cond, ContenitoreElementiGrafici con_el) {
        // Building the button before the fields are assigned works because the listener reads them
        // only on a later click, never during construction.
        initComponents();
        this.pannello_Gui_Cond = pannello_Gui_Cond;
        this.con_el = con_el;
    }

    
    private void initComponents() {

        cpBottoneStandart1 = new cpBottoneStandart();

        cpBottoneStandart1.setText("cpBottoneStandart1");
        cpBottoneStandart1.setEffetto(0);
        cpBottoneStandart1.setFont(new java.awt.Font("Arial", 0, 14));
        cpBottoneStandart1.setFontTitolo(new java.awt.Font("Arial", 0, 14));
        cpBottoneStandart1.setTitolo("+");
        // Routes the button's action to cpBottoneStandart1ActionPerformed, which does the
        // insertion.
        cpBottoneStandart1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cpBottoneStandart1ActionPerformed(evt);
            }
        });

        // Inside the button, the layout gives a preferred size of 41 by 35 with no minimum and
        // unlimited growth.
        org.jdesktop.layout.GroupLayout cpBottoneStandart1Layout = new org.jdesktop.layout.GroupLayout(cpBottoneStandart1);
        cpBottoneStandart1.setLayout(cpBottoneStandart1Layout);
        cpBottoneStandart1Layout.setHorizontalGroup(
            cpBottoneStandart1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 41, Short.MAX_VALUE)
        );
        cpBottoneStandart1Layout.setVerticalGroup(
            cpBottoneStandart1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 35, Short.MAX_VALUE)
        );

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally the button sits between fixed gaps of 152 and 147 pixels and stretches to
        // fill the remaining width; vertically it fills the full height.
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(152, 152, 152)
                .add(cpBottoneStandart1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(147, 147, 147))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(cpBottoneStandart1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }

    // la nuova condizione va inserita prima dell'ultimo componente del contenitore
    private void cpBottoneStandart1ActionPerformed(java.awt.event.ActionEvent evt) {
        // For example, with four components the count is 4, so the new condition goes at index 3.
        // The former last component shifts to index 4 and stays last.
        pannello_Gui_Cond.Aggiungi_Condizione(con_el, con_el.getContenitore().getComponentCount() - 1);
    }

 
    private cpBottoneStandart cpBottoneStandart1;
 
}
