/*
 * Shows the relay monitor panel in an always-on-top window that is sized and placed from the
 * shared monitor-state settings. Main.me.MOnitorReleVisibile is set when the window opens and
 * cleared when it closes. Whenever the window loses focus, changed bounds are written back to the
 * settings and saved to the database through ClassToDB, so the next window reopens where this one
 * was left.
 */
package bribelia.Elementi.monitorstato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;

import bribelia.Main;

import myshelterbridge.msBridge;

import util.ClassToDB;

public class formMonitorRele extends JFrame {

    /** Creates new form formMonitorRele */
    public formMonitorRele() {
        // Must run first: it creates monitorRele1, which the constructor uses below, and calls
        // pack, whose size the stored size then replaces.
        initComponents();
        this.setIconImage(msBridge.IconaLetoCrono.getImage());
        this.setSize(msBridge.impostazioni.getMonStato().getDimRele());
        this.setLocation(msBridge.impostazioni.getMonStato().getPosRele());
        monitorRele1.CaricaPiccoliRele();
        Main.me.MOnitorReleVisibile = true;
    }

    /**
     * Calls the panel's finalize before the frame releases its resources; any Throwable from it is
     * logged so super.dispose still runs.
     */
    @Override
    public void dispose(){
        try {
            monitorRele1.finalize();
        } catch (Throwable ex) {
            Logger.getLogger(formMonitorIngressi.class.getName()).log(Level.SEVERE, null, ex);
        }
        super.dispose();
    }

    /** This method is called from within the constructor to
    * initialize the form.
    */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        monitorRele1 = new bribelia.Elementi.monitorstato.MonitorRele();

        // Closing disposes the frame, which raises windowClosed and so clears the visibility flag.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Monitor Stato Uscite");
        setAlwaysOnTop(true);
        addWindowListener(new WindowAdapter() {
            public void windowDeactivated(WindowEvent evt) {
                formWindowDeactivated(evt);
            }
            public void windowClosed(WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        getContentPane().add(monitorRele1, java.awt.BorderLayout.CENTER);

        pack();
    }

    /**
     * Size and location are checked separately, and a change in either saves both: stored 400x300
     * resized to 500x300 sets cambia, so the new size and unchanged location are written.
     */
    private void formWindowDeactivated(WindowEvent evt) {
        boolean cambia = false;
        if (!this.getSize().equals( msBridge.impostazioni.getMonStato().getDimRele() ) ){
            cambia = true;
        }
        
        if (!this.getLocation().equals( msBridge.impostazioni.getMonStato().getPosRele() ) ){
            cambia = true;
        }
        
        if (cambia){
            try {
                msBridge.impostazioni.getMonStato().setDimRele(this.getSize());
                msBridge.impostazioni.getMonStato().setPosRele(this.getLocation());                
                // ClassToDB is initialized on the temporary general connection before each save.
                ClassToDB.Initialize(msBridge.cnn_GeneraleTemp);
                ClassToDB.getIstance().SaveObjectFieldToDB(msBridge.impostazioni.getMonStato(), true);
            } catch (IllegalAccessException ex) {
                Logger.getLogger(formMonitorRele.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IllegalArgumentException ex) {
                Logger.getLogger(formMonitorRele.class.getName()).log(Level.SEVERE, null, ex);
            } catch (InvocationTargetException ex) {
                Logger.getLogger(formMonitorRele.class.getName()).log(Level.SEVERE, null, ex);
            } catch (NoSuchMethodException ex) {
                Logger.getLogger(formMonitorRele.class.getName()).log(Level.SEVERE, null, ex);
            }
            
        }
    }

    private void formWindowClosed(WindowEvent evt) {
        Main.me.MOnitorReleVisibile = false;
    }

    private bribelia.Elementi.monitorstato.MonitorRele monitorRele1;

}
