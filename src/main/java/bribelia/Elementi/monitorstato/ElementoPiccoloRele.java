/*
 * Shows one physical output or input as a small Swing tile: a background image picked by LED
 * state, a label, the card name, type and numeric value, and a horizontal bar. TipoIngresso, set
 * only by the two-argument constructor, decides whether clicks and bar drags write to
 * msBridge.physical_In or msBridge.physical_Out at indice_elemento. paintComponent reads the
 * associated PhysicalOutput or PhysicalInput on every repaint, so that reference must be set
 * before the tile is shown. The monitor panels call setAttivo from their polling threads to mirror
 * hardware state, while user clicks go the other way and push the state to the hardware entry.
 */
package bribelia.Elementi.monitorstato;

import io.PhysicalInput;
import io.PhysicalOutput;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

import myshelterbridge.msBridge;

public class ElementoPiccoloRele  extends JPanel{
     
    /**
     * Drawn while the LED is off; ImmagineB is drawn while it is on. Both come from the shared
     * image set in msBridge that caricaImmagini picks by TipoIngresso.
     */
    private Image ImmagineA;
    private Image ImmagineB;
    
    /**
     * Logical on/off state; setAttivo and QuandoSiClicca both copy it into LedAcceso, so the two
     * stay equal.
     */
    protected boolean Attivo;
    protected boolean Abilitato=true;
    protected boolean Pulsante=false;
    protected long id_Lista_elementi_gruppo;
    protected int indiceElementoComandato;
    private boolean LedAcceso=false;
    protected long TempoMassimoInterruttoreTempo;
    protected String  EtichettaElemento;
    protected Font FontEtichetta;
    /**
     * True when the tile stands for an input. It must be set before caricaImmagini runs, which is
     * why the input constructor assigns it first.
     */
    protected boolean TipoIngresso=false;
    
    /**
     *Indice del rele o dell'ingresso comandato dall'elemento 
     */
    protected int indice_elemento;
    boolean disegna=false;
    
    /**
     * Read by paintComponent only when TipoIngresso is false; ingresso_associato is read only when
     * it is true.
     */
    protected PhysicalOutput rele_associato;
    protected PhysicalInput ingresso_associato;
    
    
    public PhysicalInput getIngresso_associato() {
        return ingresso_associato;
    }

    public void setIngresso_associato(PhysicalInput ingresso_associato) {
        this.ingresso_associato = ingresso_associato;
    }

    public PhysicalOutput getRele_associato() {
        return rele_associato;
    }

    public void setRele_associato(PhysicalOutput rele_associato) {
        this.rele_associato = rele_associato;
    }

    public int getIndice_elemento() {
        return indice_elemento;
    }

    public void setIndice_elemento(int indice_elemento) {
        this.indice_elemento = indice_elemento;
    }

    public boolean isTipoIngresso() {
        return TipoIngresso;
    }

    public void setTipoIngresso(boolean TipoIngresso) {
        this.TipoIngresso = TipoIngresso;
    }

    public Font getFontEtichetta() {
        return FontEtichetta;
    }

    public void setFontEtichetta(Font FontEtichetta) {
        this.FontEtichetta = FontEtichetta;
        repaint();
    }
    public String getEtichettaElemento() {
        return EtichettaElemento;
    }

    public void setEtichettaElemento(String EtichettaElemento) {
        this.EtichettaElemento = EtichettaElemento;
        // The label is updated at once here, and paintComponent also rewrites it from
        // EtichettaElemento on each repaint.
        jLabelIONumber.setText(EtichettaElemento);
        repaint();
    }

    public boolean isAttivo() {
        return Attivo;
    }

    /**
     * Only updates the displayed state and asks for a repaint; unlike a click, it writes nothing
     * back to msBridge.
     */
    public void setAttivo(boolean Attivo) {
        this.Attivo = Attivo;
        LedAcceso=Attivo;
        repaint();
    }
    
    
    
    
    
    
    /**
     * Creates no child components and loads no images; the constructors that take a label are the
     * ones that build the tile.
     */
    public ElementoPiccoloRele() {
        
    }
    
    /**
     * 
     * @param Etichetta è l'etichetta da disegnare  per il rele
     * @param  tipoIngresso Serve per sapere se il piccoloRele 
     * sta rapprentando un ingresso o meno um ingresso
     */
    public ElementoPiccoloRele(String Etichetta,boolean tipoIngresso) {
      // Assigned before caricaImmagini so that the input image pair is loaded instead of the
      // output one.
      TipoIngresso=tipoIngresso;
      initComponents();
      EtichettaElemento=Etichetta;
      caricaImmagini();
     
      jLabelIONumber.setText(Etichetta);
      
      
    // Outlined bar with maximum 65000 and value 32000; it differs from the output constructor only
    // in the bar colour.
    pannelloPerProgressBar1.getSuoProgressBar().setContorno(true);
    pannelloPerProgressBar1.getSuoProgressBar().setColorePB(new Color(157,224,200));
    pannelloPerProgressBar1.getSuoProgressBar().ImpostaValoriPB(65000,32000); 
    pannelloPerProgressBar1.getSuoProgressBar().AggiornaComponenteGrafico(true);
      
      
    }
    /**
     * TipoIngresso keeps its default false here, so this tile loads the output images and its
     * clicks and drags drive msBridge.physical_Out.
     */
    public ElementoPiccoloRele(String Etichetta) {
      initComponents();
      EtichettaElemento=Etichetta;
      caricaImmagini();
      
      jLabelIONumber.setText(Etichetta);
      
       pannelloPerProgressBar1.getSuoProgressBar().setContorno(true);
    pannelloPerProgressBar1.getSuoProgressBar().setColorePB(new Color(255,255,230));
    pannelloPerProgressBar1.getSuoProgressBar().ImpostaValoriPB(65000,32000); 
    pannelloPerProgressBar1.getSuoProgressBar().AggiornaComponenteGrafico(true);
    }
  
    private void caricaImmagini(){
       if(TipoIngresso){
        ImmagineA=msBridge.imgPiccoliIngressi.getImmagineA();
        ImmagineB=msBridge.imgPiccoliIngressi.getImmagineB();
        } else{
            ImmagineA=msBridge.imgPiccoliRele.getImmagineA();
            ImmagineB=msBridge.imgPiccoliRele.getImmagineB();
        }
        
        repaint();
    }
    
    /**
     * Draws the current image at the origin over the background, then refreshes every label from
     * the associated object, so the shown value, type and card name are at most one repaint old.
     */
    protected void paintComponent(Graphics g){
        Graphics2D gg=(Graphics2D)g;
        super.paintComponent(gg);
        if(LedAcceso){
            gg.drawImage(ImmagineB, 0, 0,this);
        }else{
            gg.drawImage(ImmagineA, 0, 0,this);
        }
     jLabelIONumber.setText(EtichettaElemento);
     if(!TipoIngresso){
          jLabelDoubleValue.setText(String.valueOf(rele_associato.getDoubleValue()));
    jLabelIOType.setText(rele_associato.getOutputType().toString());     
    jLabelCardName.setText(rele_associato.getEtichettaScheda());
     } else{
         
     
         jLabelDoubleValue.setText(String.valueOf(ingresso_associato.getDoubleValue()));
    jLabelIOType.setText(ingresso_associato.getInputType().toString());     
    jLabelCardName.setText(ingresso_associato.getEtichettaScheda());
     }
        
  
    }
    
 
    private javax.swing.JLabel jLabelCardName;
    private javax.swing.JLabel jLabelDoubleValue;
    private javax.swing.JLabel jLabelIONumber;
    private javax.swing.JLabel jLabelIOType;
    private javax.swing.JMenuItem jMenuIImpostaValoreAnalogico;
    private javax.swing.JPopupMenu jPopupMenu1;
    private cpLibUI.ProgressBar.PannelloPerProgressBar pannelloPerProgressBar1;

 
    /**
     * The tile uses absolute positions inside its preferred 130x100 size. Click listeners on both
     * the panel and the number label route to QuandoSiClicca, so clicking the label text also
     * toggles the state.
     */
    private void initComponents() {

        jPopupMenu1 = new javax.swing.JPopupMenu();
        jMenuIImpostaValoreAnalogico = new javax.swing.JMenuItem();
        jLabelIONumber = new javax.swing.JLabel();
        pannelloPerProgressBar1 = new cpLibUI.ProgressBar.PannelloPerProgressBar();
        jLabelDoubleValue = new javax.swing.JLabel();
        jLabelIOType = new javax.swing.JLabel();
        jLabelCardName = new javax.swing.JLabel();

        jMenuIImpostaValoreAnalogico.setText("Imposta Valore Analogico");
        jPopupMenu1.add(jMenuIImpostaValoreAnalogico);

        setBackground(new java.awt.Color(255, 255, 255));
        setComponentPopupMenu(jPopupMenu1);
        setPreferredSize(new java.awt.Dimension(130, 100));
        addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                QuandoSiClicca(evt);
            }
        });
        // With no layout manager, each child is placed only by the setBounds calls below: label at
        // the top, card name at y=40, bar at y=58, type at y=70 and value at y=80.
        setLayout(null);

        jLabelIONumber.setFont(new java.awt.Font("Arial", 0, 12));
        jLabelIONumber.setText("jLabel1");
        jLabelIONumber.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                QuandoSiClicca(evt);
            }
        });
        add(jLabelIONumber);
        jLabelIONumber.setBounds(40, 8, 60, 30);

        pannelloPerProgressBar1.setBackground(new java.awt.Color(227, 226, 226));
        pannelloPerProgressBar1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                pannelloPerProgressBar1MousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                pannelloPerProgressBar1MouseReleased(evt);
            }
        });
        pannelloPerProgressBar1.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                pannelloPerProgressBar1MouseMoved(evt);
            }
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                pannelloPerProgressBar1MouseDragged(evt);
            }
        });

        // Gives the bar a preferred size of 110x10, matching the bounds set right after it is
        // added.
        javax.swing.GroupLayout pannelloPerProgressBar1Layout = new javax.swing.GroupLayout(pannelloPerProgressBar1);
        pannelloPerProgressBar1.setLayout(pannelloPerProgressBar1Layout);
        pannelloPerProgressBar1Layout.setHorizontalGroup(
            pannelloPerProgressBar1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 110, Short.MAX_VALUE)
        );
        pannelloPerProgressBar1Layout.setVerticalGroup(
            pannelloPerProgressBar1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
        );

        add(pannelloPerProgressBar1);
        pannelloPerProgressBar1.setBounds(10, 58, 110, 10);

        jLabelDoubleValue.setFont(new java.awt.Font("Lucida Grande", 0, 10));
        jLabelDoubleValue.setText("0");
        add(jLabelDoubleValue);
        jLabelDoubleValue.setBounds(10, 80, 110, 20);

        jLabelIOType.setFont(new java.awt.Font("Lucida Grande", 0, 10));
        jLabelIOType.setText("0");
        add(jLabelIOType);
        jLabelIOType.setBounds(10, 70, 100, 13);

        jLabelCardName.setFont(new java.awt.Font("Lucida Grande", 0, 10));
        jLabelCardName.setText("0");
        add(jLabelCardName);
        jLabelCardName.setBounds(10, 40, 110, 20);
    }
    
    /**
     * Flips the state and writes it to the hardware entry found by indice_elemento in the msBridge
     * arrays, not through rele_associato or ingresso_associato. For an input it sets the entry's
     * closed flag; for an output it sets the relay active.
     */
    private void QuandoSiClicca(java.awt.event.MouseEvent evt){                                            
        
        Attivo=!Attivo;
        LedAcceso=Attivo;
        if(!TipoIngresso)
       msBridge.physical_Out[indice_elemento].setReleAttivo(Attivo);
        else
          msBridge.physical_In[indice_elemento].getIngressoChiuso().set(Attivo);
        
        repaint();
        
    }     
    

    /**
     * Only a left-button press sets a value; the drag handler below has no button check, so
     * dragging with any button held updates it.
     */
    private void pannelloPerProgressBar1MousePressed(java.awt.event.MouseEvent evt) {                                                     
    if(evt.getButton()==MouseEvent.BUTTON1)
    Disegna(evt.getX());
    }                                                    

    private void pannelloPerProgressBar1MouseReleased(java.awt.event.MouseEvent evt) {                                                      
        
    }                                                     

    private void pannelloPerProgressBar1MouseMoved(java.awt.event.MouseEvent evt) {                                                   

    }                                                  

    private void pannelloPerProgressBar1MouseDragged(java.awt.event.MouseEvent evt) {                                                     
          Disegna(evt.getX());
    }                                                    
    
    /**
     * For an input with the controller active, the pointer position is ignored and the bar shows
     * the input's current value. Otherwise the pixel x is scaled from the bar's width to 0..65535
     * and clamped. For example, on the 110 px bar x=55 gives 32767.5, and x=110 gives 65535.
     */
    private  void Disegna(double x){
     // The input branch always uses a fixed scale of 0..65535, whatever maximum the constructor
     // gave the bar.
     if(TipoIngresso){
        // Here x is replaced by the input's own value, so writing it back below leaves the input
        // unchanged and only the bar is redrawn.
        if(msBridge.ControllerAttivo) x=msBridge.physical_In[indice_elemento].getDoubleValue();
         else{
        x=x*65535/pannelloPerProgressBar1.getWidth();
        if(x>65530) x=65535;
        if(x<0) x=0;
         }
        pannelloPerProgressBar1.getSuoProgressBar().ImpostaValoriPB(65535.0, x);
        pannelloPerProgressBar1.repaint();
        // The input receives the value as the bar stores it, read back with getValoreAttualePB,
        // not x directly.
        msBridge.physical_In[indice_elemento].setValoreAnalogico(pannelloPerProgressBar1.getSuoProgressBar().getValoreAttualePB());
        }
     else{
        // For an output, the pixel x is scaled from the bar's width to 0..max, where max is the
        // output's max value truncated to int. With max=1000, the middle of the bar gives 500.
        int max=(int)msBridge.physical_Out[indice_elemento].getOutputValue().getMax_value();
        // Example: with max=1000 and a 110 px bar, a drag to x=200 gives about 1818, which the
        // next check clamps to 1000.
        x=x*max/pannelloPerProgressBar1.getWidth();
        if(x>max)
          x=max;
        
        if(x<0) x=0;
        pannelloPerProgressBar1.getSuoProgressBar().ImpostaValoriPB(max, x);
        pannelloPerProgressBar1.repaint();
        // The output gets the value read back from the bar; the tile repaint that follows makes
        // paintComponent refresh the value label.
        msBridge.physical_Out[indice_elemento].setDoubleValue(pannelloPerProgressBar1.getSuoProgressBar().getValoreAttualePB());
      repaint();
                 
       }                                               
        
        
    }
}
