package bribelia.core.classloader;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import myshelterbridge.msBridge;

/**
 * Plug-in caricati dai jar della cartella CustomLib (msBridge.applicationPath +
 * msBridge.pathCustomLib); le classi si cercano nei jar e poi nel class path.
 */
public abstract class ContenitoreJar {

    private ClassLoader caricatore = ContenitoreJar.class.getClassLoader();

    /** Carica i *.jar della cartella CustomLib; cartella mancante = nessun plug-in. */
    public void LoadJarsFromCardPlungin() throws URISyntaxException, IOException, ClassNotFoundException {
        File[] jar = new File(msBridge.applicationPath + msBridge.pathCustomLib).listFiles(new FilenameFilter() {
            public boolean accept(File dir, String nome) {
                return nome.toLowerCase().endsWith(".jar");
            }
        });
        ArrayList<URL> url = new ArrayList<>();
        if (jar != null) {
            for (File f : jar) {
                url.add(f.toURI().toURL());
                System.out.println("BribeLia: plug-in jar -> " + f.getName());
            }
        }
        caricatore = new URLClassLoader(url.toArray(new URL[0]), ContenitoreJar.class.getClassLoader());
    }

    /** Nuova istanza della classe, o null (registrato nel log) se manca o non e' del tipo atteso. */
    protected <T> T nuovaIstanza(String nomeClasse, Class<T> tipo) {
        try {
            return tipo.cast(Class.forName(nomeClasse, true, caricatore).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException | ClassCastException | LinkageError ex) {
            Logger.getLogger(ContenitoreJar.class.getName()).log(Level.WARNING, "plug-in class not available: {0} ({1})", new Object[]{nomeClasse, ex});
            return null;
        }
    }
}
