/*
 * A thread that only stores a URL for subclasses and adds no run logic.
 */
package bribelia.Elementi.Media;

import java.net.URL;

public class OggettoAudio extends Thread{
    protected URL percorso=null;
    
    public OggettoAudio(URL percorso){
        this.percorso=percorso;
        
        
    }
    
}
