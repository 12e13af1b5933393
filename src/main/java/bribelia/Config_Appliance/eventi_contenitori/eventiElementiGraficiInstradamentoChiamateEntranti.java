/*
 * Responds to user actions on graphic elements of a container through the EventiElementoGrafico
 * callbacks. Only Delete, group opening and the pre-open check have effects; the other callbacks
 * are empty or only read the attached object.
 */
package bribelia.Config_Appliance.eventi_contenitori;

import cpLibUI.ContenitoreElementiGrafici;
import cpLibUI.ElementoGrafico;
import cpLibUI.EventiElementoGrafico;

import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import bribelia.Main;

/**
 * Event handler for elements in this container. Opening a group empties the container and adds
 * nothing; Delete removes a confirmed element from the view.
 */
public class eventiElementiGraficiInstradamentoChiamateEntranti implements EventiElementoGrafico 
{    
    /**
     * Icon loaded once per handler instance from a classpath resource resolved relative to Main.
     */
    private ImageIcon imA = new ImageIcon(Main.class.getResource("RisorseGrafiche/Elementi/elementi_telefonici/instradamento-chiamate-entranti.png"));  
    
    @Override
    public void el_cliccato(ElementoGrafico el_cliccato) 
    {
        
    }
    
    @Override
    public void el_PopMenu_ApriFinestra_Cliccato(ElementoGrafico el_cliccato) 
    {
        
    }    

    @Override
    public void el_PopMenu_Proprieta_Cliccato(ElementoGrafico el_cliccato)
    {     
        el_cliccato.getVarObject();
    }
    
    @Override
    public void el_PopMenu_Elimina_Cliccato(ElementoGrafico el_cliccato)
    {                
        // Only a Yes answer enters the block; the prompt is parented to the element's container
        // and shows the element's label.
        if (JOptionPane.showConfirmDialog(el_cliccato.getPadre(),"Elimino l'elemento: "+el_cliccato.getEtichettaElemento()+"?","Richiesta",JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) 
        {
            ContenitoreElementiGrafici con_mom = el_cliccato.getPadre();
            // The element is taken out of its parent container, which is then refreshed so the
            // removal appears on screen.
            con_mom.RimuoviElementoGrafico(el_cliccato);
            con_mom.AggiornaContenitore();
            el_cliccato = null;
        }        
    }

    @Override
    public void el_Gruppo_Aperto(ElementoGrafico el_aperto) 
    {    
        el_aperto.getSuoContenitoreElementi().RimuoviTuttiGliElementi();               
    }
    
    @Override
    public void el_Spostamento_Elemento_Avvenuto(ElementoGrafico el_aperto)
    {
                
    }
    
    @Override
    public void el_Spostamento_Elemento_Avvenuto(ElementoGrafico el_aperto, String PercorsoDiProvenienza)
    {
                
    }

    @Override
    public void el_PopMenu_Esporta_Cliccato(ElementoGrafico el_cliccato) 
    {
        
    }

    @Override
    public void el_PopMenu_Duplica_Cliccato(ElementoGrafico el_cliccato) 
    {
        
    }

    @Override
    public void Con_ele_PopMenu_Importa_Cliccato(ContenitoreElementiGrafici con_ele) 
    {
        
    }  

    @Override
    public void el_PopMenu_SmartGui_Cliccato(ElementoGrafico el_cliccato) 
    {
        
    }  
    
    @Override
    public void el_cliccato(ElementoGrafico el_cliccato, MouseEvent evt) 
    {
        
    }
    
    @Override
    public void QuandoRiceviDropDaUnContenitoreEsterno(ContenitoreElementiGrafici con_ele, ElementoGrafico elemento_ricevuto)
    {
        
    }

    @Override
    public void el_PopMenu_ValoriVariabili_Cliccato(ElementoGrafico el_cliccato) 
    {
        
    }

    @Override
    public boolean el_Prima_che_apro_Gruppo(ElementoGrafico el_cliccato) 
    {
        // Always true, so this handler never stops a group from opening.
        return true;        
    }
}
