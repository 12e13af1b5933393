/*
 * Builds a scrolling panel with one output tile for each entry of msBridge.physical_Out and keeps
 * the tiles' LEDs in step with the relays. CaricaPiccoliRele adds the tiles in array order, sizes
 * the scroll content and starts an AggiornaRele thread. Unlike the input monitor, this thread
 * touches the tiles only when caricaStatiNew reports a change, and it sleeps msBridge.UsoCPU
 * milliseconds between passes. It stops on fine, msBridge.FermaTuttiThread or its own interrupt
 * flag.
 */
package bribelia.Elementi.monitorstato;

import io.PhysicalOutput;

import java.awt.Dimension;
import java.util.logging.Level;
import java.util.logging.Logger;

import myshelterbridge.msBridge;

public class MonitorRele extends javax.swing.JPanel implements java.beans.Customizer{
    private Object bean; 
    private volatile boolean fine;
    
    
    
    public MonitorRele() {
        initComponents();
    } 
    /**
     * inizializza gli elemti nel cotenitore degli elementi
     */
    public void CaricaPiccoliRele(){
        int NumTotRele=msBridge.physical_Out.length;
        for(int i=0;i<NumTotRele;i++){
          // Uses the one-argument constructor, so each tile is an output tile labelled "O " plus
          // the relay's id.
          ElementoPiccoloRele mom=new ElementoPiccoloRele("O "+ String.valueOf(msBridge.physical_Out[i].getId_Rele()));
          mom.setIndice_elemento(i);
          mom.setPreferredSize(new Dimension(130, 100));
          mom.setRele_associato(msBridge.physical_Out[i]);
          ContenitoreRele.add(mom);
            
        }
        AggiornaPannelloScorrevole();
        //inzio anche l'autoaggiornamento di stato dei rele
    AggiornaRele auto =new AggiornaRele();
    auto.setName("Monitor_Rele");
    auto.start();  
      
    }

    @Override
    public void finalize() throws Throwable {
        fine=true;
        super.finalize();
    }
   
    /**
     * utilizzato per Aggiornare lo scrolpane Contenitore rele
     */
    private void AggiornaPannelloScorrevole(){
 
    javax.swing.SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                int ultimo=ContenitoreRele.getComponents().length-1;
        if(ultimo>0){
        // Height is the last tile's y plus 130; it is left unchanged when there is at most one
        // tile.
        ContenitoreRele.setPreferredSize(new Dimension(130,ContenitoreRele.getComponent(ultimo).getY()+130));

        }
                
                
            }
        }); 
    }

    private class AggiornaRele extends Thread{
    private volatile boolean finiscimi=false;
    /**
     * One slot per relay, sized when the thread is built and all false at first. So the first pass
     * refreshes tiles only if some relay is already active, and tiles start inactive anyway.
     */
    private boolean[] laststate;
    @Override
    public void interrupt() {
     // Only sets the flag; the thread is not woken from its sleep and exits at the end of the
     // current pass.
     finiscimi=true;
    }
    
        
    private String stati="";
    
    public AggiornaRele() {
        msBridge.ContenitoreThread.add(this);
        laststate=new boolean [msBridge.physical_Out.length];
    }
    
    /**
     * carica il vettore stati
     */
    private void caricaStatiOLD(){
        // Encodes each relay as "1" if active and "0" otherwise, in array order.
        stati="";
        for(int i=0;i<msBridge.physical_Out.length;i++){
            if(msBridge.physical_Out[i].isReleAttivo()){
                stati+="1";
            }else
            {
                stati+="0";
            }
        
        }
    }
    /**
     * aggiorna laststate e restituisce true se almeno un rele ha cambiato stato
     */
    private boolean caricaStatiNew (){
        // Compares every relay with its stored state and overwrites each slot without stopping
        // early, so laststate is fully current after every call. Example: laststate [false,true]
        // and relays [true,true] return true and leave [true,true].
        boolean rest=false;
        int conta=0;
            for(PhysicalOutput ReleFisico:msBridge.physical_Out){
                
                if(laststate[conta]!= ReleFisico.isReleAttivo()){
                    rest=true;
                }
                laststate[conta++]=ReleFisico.isReleAttivo();
            }
        return rest;
    }
    
        @Override
        public void run(){
            
            
            String momStato=stati;
            while(!fine && !msBridge.FermaTuttiThread){
             try {
                 // When any relay changed, all tiles are refreshed, not only the ones that
                 // changed.
                 if(caricaStatiNew()){
                 for(int i=0;i<msBridge.physical_Out.length;i++){
                     ElementoPiccoloRele mom=(ElementoPiccoloRele)ContenitoreRele.getComponent(i);
                     mom.setAttivo(msBridge.physical_Out[i].isReleAttivo());
                }
                 }
                 // The pause between checks is taken from msBridge.UsoCPU, in milliseconds.
                 Thread.sleep(msBridge.UsoCPU);
                 
             } catch (InterruptedException ex) {
                 // The exception is logged and the loop goes on unless a stop flag is set.
                 Logger.getLogger(MonitorRele.class.getName()).log(Level.SEVERE, null, ex);
             }
             if(finiscimi) break;
            }
        }
    
    }

      
    @Override
    public void setObject(Object bean) {
    this.bean = bean;
    }

    
    // Variables declaration - do not modify                     
    private javax.swing.JPanel ContenitoreRele;
    private javax.swing.JScrollPane jScrollPane1;
    // End of variables declaration                   

    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        ContenitoreRele = new javax.swing.JPanel();

        setBackground(new java.awt.Color(255, 255, 255));
        setLayout(new java.awt.BorderLayout());

        jScrollPane1.setBackground(new java.awt.Color(216, 216, 216));

        ContenitoreRele.setBackground(new java.awt.Color(255, 255, 255));
        ContenitoreRele.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                ContenitoreReleComponentResized(evt);
            }
        });
        ContenitoreRele.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        jScrollPane1.setViewportView(ContenitoreRele);

        add(jScrollPane1, java.awt.BorderLayout.CENTER);
    }                        

    /**
     * Each container resize recomputes the preferred height, since the tiles' y positions change
     * when the flow layout rewraps.
     */
    private void ContenitoreReleComponentResized(java.awt.event.ComponentEvent evt) {                                                     
      AggiornaPannelloScorrevole();
    }                                                    
                
}
