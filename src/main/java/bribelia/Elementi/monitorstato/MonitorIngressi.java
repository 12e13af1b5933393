/*
 * Builds a scrolling panel with one input tile for each entry of msBridge.physical_In and keeps
 * each tile's LED in step with its input. CaricaPiccoliIngressi is called after the input array is
 * filled. It adds the tiles in array order, sizes the scroll content and starts an AggiornaRele
 * thread. Every 100 ms that thread copies each input's closed flag to the tile at the same index.
 * The thread stops when finalize sets fine, when msBridge.FermaTuttiThread is set, or after its
 * interrupt method is called.
 */
package bribelia.Elementi.monitorstato;

import java.awt.Dimension;
import java.util.logging.Level;
import java.util.logging.Logger;

import myshelterbridge.msBridge;

public class MonitorIngressi extends javax.swing.JPanel implements java.beans.Customizer{
    private Object bean; 
    /**
     * Volatile because finalize writes it while the polling thread reads it.
     */
    private volatile boolean fine;
    
    
    
    public MonitorIngressi() {
        initComponents();
    } 
    /**
     * inizializza gli elemti nel cotenitore degli elementi
     */
    public void CaricaPiccoliIngressi(){
        // Tile i is bound to physical_In[i] through both its index and its associated input,
        // labelled "I " plus the input's id.
        int NumTotIngressi=msBridge.physical_In.length;
        for(int i=0;i<NumTotIngressi;i++){
          ElementoPiccoloRele mom=new ElementoPiccoloRele("I "+ String.valueOf(msBridge.physical_In[i].getId_Ingresso()), true);
          mom.setIndice_elemento(i);
          mom.setPreferredSize(new Dimension(130, 100));
          mom.setIngresso_associato(msBridge.physical_In[i]);
          ContenitoreIngressi.add(mom);
            
        }
        AggiornaPannelloScorrevole();
        //inzio anche l'autoaggiornamento di stato dell'ingresso
    AggiornaRele auto =new AggiornaRele();
    auto.setName("Monitor_Ingressi");
    auto.start();  
      
    }

    @Override
    public void finalize() throws Throwable {
        fine=true;
        super.finalize();
    }
   
    /**
     * utilizzato per Aggiornare lo scrolpane Contenitore ingressi
     */
    private void AggiornaPannelloScorrevole(){
    // Runs on the event thread. It sets the content height to the last tile's y plus 130, so a
    // last tile at y=220 gives 350 and the pane can scroll to the bottom. With one tile or none,
    // ultimo is 0 or less and the size is left unchanged.
    javax.swing.SwingUtilities.invokeLater(() -> {
        int ultimo=ContenitoreIngressi.getComponents().length-1;
        if(ultimo>0){
        ContenitoreIngressi.setPreferredSize(new Dimension(130,ContenitoreIngressi.getComponent(ultimo).getY()+130));

        }
    });    
    }

    private class AggiornaRele extends Thread{
    private volatile boolean finiscimi=false;
    @Override
    public void interrupt() {
     finiscimi=true;
    }
    
        
    private String stati="";
    
    public AggiornaRele() {
        // Registered in msBridge.ContenitoreThread as soon as it is constructed, before start is
        // called.
        msBridge.ContenitoreThread.add(this);
    }
    
    /**
     * la prima volta serve per caricare il vettore stati
     */
    private void caricaStati(){
        // Builds one character per input, "1" if closed and "0" if open; for three inputs with
        // only the second closed it gives "010".
        stati="";
        for(int i=0;i<msBridge.physical_In.length;i++){
            if(msBridge.physical_In[i].getIngressoChiuso().get()){
                stati+="1";
            }else
            {
                stati+="0";
            }
        
        }
    }
        @Override
        public void run(){
            caricaStati();
            
            String momStato=stati;
            while(!fine && !msBridge.FermaTuttiThread){
             try {
                 momStato=stati;
                 for(int i=0;i<msBridge.physical_In.length;i++){
                     // Casting component i to the tile for input i relies on the tiles being added
                     // in array order and nothing else being added to the container.
                     ElementoPiccoloRele mom=(ElementoPiccoloRele)ContenitoreIngressi.getComponent(i);
                     mom.setAttivo(msBridge.physical_In[i].getIngressoChiuso().get());
                }
                 
                 Thread.sleep(100);
                 
             } catch (InterruptedException ex) {
                 // The exception is logged and the loop goes on; only fine, FermaTuttiThread or
                 // finiscimi end it.
                 Logger.getLogger(MonitorIngressi.class.getName()).log(Level.SEVERE, null, ex);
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
    private javax.swing.JPanel ContenitoreIngressi;
    private javax.swing.JScrollPane jScrollPane1;
    // End of variables declaration                   

    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        ContenitoreIngressi = new javax.swing.JPanel();

        setBackground(new java.awt.Color(255, 255, 255));
        setLayout(new java.awt.BorderLayout());

        jScrollPane1.setBackground(new java.awt.Color(216, 216, 216));

        ContenitoreIngressi.setBackground(new java.awt.Color(255, 255, 255));
        ContenitoreIngressi.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                ContenitoreIngressiComponentResized(evt);
            }
        });
        ContenitoreIngressi.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        jScrollPane1.setViewportView(ContenitoreIngressi);

        add(jScrollPane1, java.awt.BorderLayout.CENTER);
    }                        

    /**
     * Each container resize recomputes the preferred height, since the tiles' y positions change
     * when the flow layout rewraps.
     */
    private void ContenitoreIngressiComponentResized(java.awt.event.ComponentEvent evt) {                                                     
      AggiornaPannelloScorrevole();
    }                                                    
                
}
