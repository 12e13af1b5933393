package customlog;

/**
 * Base dei controller di log custom: una classe elencata nell'impostazione
 * List_custom_main_thread_log viene creata col costruttore senza argomenti, init() dopo il
 * caricamento, start() dopo gli elementi, close() (anche piu' volte) all'arresto.
 */
public abstract class custom_thread_controller_log extends Thread {

    protected volatile boolean chiuso = false;

    public void init() {
    }

    public void close() {
        chiuso = true;
    }
}
