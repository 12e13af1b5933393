package bribelia.Elementi.SmartGUI.ModelliActionGrafici;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ElementoGrafico;
import cpLibUI.EventiElementoGrafico;

import java.awt.event.MouseEvent;

import bribelia.Elementi.SmartGUI.ModelloAction.Tipo_di_Se;
import bribelia.Elementi.SmartGUI.PannelloGUI_SE;

/**
 *
 * Serve a gestire gli eventi del SE.
 * Quando ad esempio viene rilasciato un elemento sopra esso
 *
 */
public class evtElementoGraficoSE implements EventiElementoGrafico{

    /**
     * Used only when an element is dropped here, to add a new condition to this SE.
     */
    protected PannelloGUI_SE pannello_Gui_SE;

    public evtElementoGraficoSE(PannelloGUI_SE pannello_Gui_se) {
        pannello_Gui_SE = pannello_Gui_se;
    }



	//indica che l'elemento e' stato cliccato col mouse
	public void el_cliccato(ElementoGrafico el_cliccato, MouseEvent evt) {

	}

	//indica che l'utente ha fatto click col mouse sul pulsante apri del popmenu
        public void el_PopMenu_ApriFinestra_Cliccato(ElementoGrafico el_cliccato){
        
        }

	//indica che l'utente ha fatto click col mouse sul pulsante proprieta del popmenu
        public void el_PopMenu_Proprieta_Cliccato(ElementoGrafico el_cliccato){

        }

	//indica che l'utente ha fatto click col mouse sul pulsante elimina del popmenu
        public void el_PopMenu_Elimina_Cliccato(ElementoGrafico el_cliccato){

        }

	//indica che l'utente ha fatto click col mouse sul pulsante esporta del popmenu
        public void el_PopMenu_Esporta_Cliccato(ElementoGrafico el_cliccato){

        }

	//indica che l'utente ha fatto click col mouse sul pulsante duplica del popmenu
        public void el_PopMenu_Duplica_Cliccato(ElementoGrafico el_cliccato){

        }

	//indica che l'utente ha fatto click col mouse sul pulsante smart gui del pop menu
	public void el_PopMenu_SmartGui_Cliccato(ElementoGrafico el_cliccato){

	}

       /**
        * Indica che l'utente ha fatto click col mouse sul pulsante gruppo del popmenu. In
        * parole povere vuol dire che se in uno qualsiasi degli elementi grafici in cui era
        * presente in esso il pop up menu l'utente fa click sul pulsante----- Apri gruppo Pippo---
        * il sistema aprira il gruppo che si ha come que il suo contenitore
        */
       @Override
       public void el_Gruppo_Aperto(ElementoGrafico el_aperto){

	}

	/**
	 * Qui se si agisce su dei elementi all'interno di un contenitore abbiamo modo di sapere quando
	 * un elemento viene spostato gestendo ovviamente l'indice in qualche
	 * match e quindi oggetto per ricostruire l'id che e' composto da due numeri
	 *
	 * Il metodo aggiorna l'indice degli elementi all'interno di un contenitore quando ogni componente viene spostato
	 *
	 * @param el_aperto
	 */
	public void el_Spostamento_Elemento_Avvenuto(ElementoGrafico el_aperto, String PercorsoDiProvenienza) {


             // Renumbers the SE rows after a move so each record's stored position matches its
             // component index in the parent container.
             ContenitoreElementiGrafici con_ele = el_aperto.getPadre();
              // The last component is skipped and never renumbered. With 4 components, indices 0
              // to 2 get positions 0 to 2.
              for(int i=0;i<con_ele.getContenitore().getComponentCount()-1;i++){
                  ElementoGrafico mom_ele = (ElementoGrafico)con_ele.getContenitore().getComponent(i);
                  // Every component except the last must carry a Record_SE as its panel, or this
                  // cast throws ClassCastException.
                  Record_SE rec= (Record_SE) mom_ele.getEventualePannelloElementoGrafico();
                  rec.getMod_Righe_SE().setPosizione(i);
              }
	}

	/**
	 * Indica che l'utente ha fatto click col mouse sul pulsante Importa del popmenu che riguarda
         * il contenitore, colui che riceve l'elemento.
	 * Qui vengono scambiati dei dati fra contenitori principali
	 * Questo metodo e' valido solo se e' il contenitore stesso dove viene trascinato l'oggetto ha
	 * il menu' con il pulsante importa.
	 *
	 */
	public void Con_ele_PopMenu_Importa_Cliccato(ContenitoreElementiGrafici con_ele){

	}

	/**
	 * Indica che l'utente ha fatto un drop di un elemento nel container(e.g.: JPanel). Se
         * attenti bene si usa un contenitore di elementi due volte. Una volta per riceverlo, una
         * volta per inviare. Quindi c'e' la possibilita' di inviare qualcosa anche al
         * Contenitore dove viene fatto il drop e sara' il sender di questo metodo
	 */
	public void QuandoRiceviDropDaUnContenitoreEsterno(ContenitoreElementiGrafici con_ele, ElementoGrafico elemento_ricevuto){
             // Only elements whose type is "elementi_letocrono", in any letter case, add a
             // condition; other drops are ignored. A null type would throw here.
             if (elemento_ricevuto.getTipologia().equalsIgnoreCase("elementi_letocrono")) {
            // Adds a condition for the dropped element's unique id. The type is always Attivo for
            // drops.
            pannello_Gui_SE.Aggiungi_Condizione(elemento_ricevuto.getId_univoco(), Tipo_di_Se.Attivo);
        }
	}

      /**
       * Indica che l'utente ha fatto click sull'elemento grafico e quindi il popup menu
       * aperto nell'elemento attuale vuol dire che tale pulsanti si riferisce ad esso e
       * quindi il suo preventivo indice contenitore
       */
      public void el_PopMenu_ValoriVariabili_Cliccato(ElementoGrafico el_cliccato) {
          throw new UnsupportedOperationException("Not supported yet.");
      }

      /**
       *  Indica che l'utente ha fatto click su comando apri gruppo. ed e' acora chiuso
       * ed e' chiuso
       *
       * @param el_cliccato
       */
      public boolean el_Prima_che_apro_Gruppo(ElementoGrafico el_cliccato) {
          // Always returns true, whatever element is passed.
          return true;
      }

}
