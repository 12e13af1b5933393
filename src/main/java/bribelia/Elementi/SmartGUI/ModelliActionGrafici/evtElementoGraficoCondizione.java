package bribelia.Elementi.SmartGUI.ModelliActionGrafici;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ElementoGrafico;
import cpLibUI.EventiElementoGrafico;

import java.awt.event.MouseEvent;

/**
 * Serve a gestire gli eventi sulle condizioni. 
 * Vengono gestiti di fatti quando l'utente si dovesse spostare una condizione sopra ad un altra
 * e quindi sara' sua cura spostare le varie condizioni tenendo aggiornato il tutto.
 *
 */
public class evtElementoGraficoCondizione implements EventiElementoGrafico{

	//indica che l'elemento e' stato cliccato col mouse
	public void el_cliccato(ElementoGrafico el_cliccato, MouseEvent evt) {
               // Clears the selected and editing flags on every record before toggling the clicked
               // one, so at most one condition ends up selected. The clicked record's state is read
               // first, so a click on the selected condition deselects it.
               ContenitoreElementiGrafici con_ele = el_cliccato.getPadre();
               boolean era_selezionato = ((RecordCondizioni) el_cliccato.getEventualePannelloElementoGrafico()).isSelezionato();
              // The last component is skipped, so it is neither cast nor cleared. Every other
              // component must carry a RecordCondizioni as its panel, or the cast throws
              // ClassCastException.
              for(int i=0;i<con_ele.getContenitore().getComponentCount()-1;i++){
                  ElementoGrafico mom_ele = (ElementoGrafico)con_ele.getContenitore().getComponent(i);
                  RecordCondizioni rec_mom= (RecordCondizioni) mom_ele.getEventualePannelloElementoGrafico();
                  rec_mom.setSelezionato(false);
                  rec_mom.setEdit_In_Corso(false);
              }
            
               RecordCondizioni rec= (RecordCondizioni) el_cliccato.getEventualePannelloElementoGrafico();
               rec.setSelezionato(!era_selezionato);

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

           // Renumbers the conditions after a move so each record's stored position matches its
           // component index in the parent container.
           ContenitoreElementiGrafici con_ele = el_aperto.getPadre();
              // Stops before the last component, which is never renumbered. With 3 components,
              // only indices 0 and 1 get positions 0 and 1.
              for(int i=0;i<con_ele.getContenitore().getComponentCount()-1;i++){
                  ElementoGrafico mom_ele = (ElementoGrafico)con_ele.getContenitore().getComponent(i);
                  // Every component except the last must carry a RecordCondizioni as its panel;
                  // any other type throws ClassCastException.
                  RecordCondizioni rec= (RecordCondizioni) mom_ele.getEventualePannelloElementoGrafico();
                  rec.getMod_condizione().setPosizione(i);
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

	}

      /**
       * Indica che l'utente ha fatto click sull'elemento grafico e quindi il popup menu
       * aperto nell'elemento attuale vuol dire che tale pulsanti si riferisce ad esso e
       * quindi il suo preventivo indice contenitore
       */
      public void el_PopMenu_ValoriVariabili_Cliccato(ElementoGrafico el_cliccato)  {
          throw new UnsupportedOperationException("Not supported yet.");
      }

      /**
       *  Indica che l'utente ha fatto click su comando apri gruppo. ed e' acora chiuso
       * ed e' chiuso
       *
       * @param el_cliccato
       */
      public boolean el_Prima_che_apro_Gruppo(ElementoGrafico el_cliccato) {
          throw new UnsupportedOperationException("Not supported yet.");
      }

}
