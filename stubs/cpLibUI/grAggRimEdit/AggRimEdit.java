// Stand-in for the cpLibUI library (grAggRimEdit.AggRimEdit), written from its callers.
package cpLibUI.grAggRimEdit;

import java.awt.Font;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;
import libreriacpsoft.BottoniApplicazioni.cpBottoneStandart;

/** Gruppo di tre pulsanti (aggiungi "+", rimuovi "-", modifica) che avvisano gli evtAggRimEdit registrati. */
public class AggRimEdit extends JPanel {

    private final List<evtAggRimEdit> ascoltatori = new ArrayList<>();

    public AggRimEdit() {
        setOpaque(false);
        setLayout(new GridLayout(1, 0));
        bottone("+", "Aggiungi", 0);
        bottone("-", "Rimuovi", 1);
        bottone("E", "Modifica", 2);
    }

    private void bottone(String titolo, String suggerimento, int tipo) {
        cpBottoneStandart bt = new cpBottoneStandart();
        bt.setTitolo(titolo);
        bt.setFontTitolo(new Font("Dialog", Font.BOLD, 10));
        bt.setToolTipText(suggerimento);
        bt.addActionListener(e -> {
            for (evtAggRimEdit a : new ArrayList<>(ascoltatori)) {
                if (tipo == 0) a.ARE_Aggiungi_Cliccato(bt);
                else if (tipo == 1) a.ARE_Rimuovi_Cliccato(bt);
                else a.ARE_Edit_Cliccato(bt);
            }
        });
        add(bt);
    }

    public void Aggiungi_Evento_ARE(evtAggRimEdit ev) { ascoltatori.add(ev); }
}
