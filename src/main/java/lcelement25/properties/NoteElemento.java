/*
 * Holds one element's free-text note, read once at construction from the stored properties under
 * (idElemento, "note") with "" when absent; setNote changes only memory until SalvaOggetto writes
 * it back.
 */
package lcelement25.properties;

import java.util.Properties;

/**
 * Note di un elemento, modificate con FormObjectEdit e salvate per elemento.
 */
public class NoteElemento {

    private final long idElemento;
    private String Note;

    public NoteElemento(long idElemento) {
        this.idElemento = idElemento;
        Note = verifica_proprieta.carica(idElemento, "note").getProperty("Note", "");
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String Note) {
        this.Note = Note;
    }

    public void SalvaOggetto() {
        Properties p = new Properties();
        p.setProperty("Note", Note);
        verifica_proprieta.salva(idElemento, "note", p);
    }
}
