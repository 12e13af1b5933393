/*
 * Holds an element's password and custom log class name, loaded at construction from the stored
 * properties under (idElemento, "avanzate"), with "" for each missing key. Setters change only
 * memory; SalvaOggetto rewrites both keys together.
 */
package lcelement25.properties;

import java.util.Properties;

/**
 * Proprieta' avanzate di un elemento, modificate con FormObjectEdit e salvate per elemento.
 */
public class ProprietaAvanzateElemento {

    private final long idElemento;
    private String PasswordElemento;
    private String ClasseLogCustom;

    public ProprietaAvanzateElemento(long idElemento) {
        this.idElemento = idElemento;
        Properties p = verifica_proprieta.carica(idElemento, "avanzate");
        PasswordElemento = p.getProperty("PasswordElemento", "");
        ClasseLogCustom = p.getProperty("ClasseLogCustom", "");
    }

    public String getPasswordElemento() {
        return PasswordElemento;
    }

    public void setPasswordElemento(String PasswordElemento) {
        this.PasswordElemento = PasswordElemento;
    }

    public String getClasseLogCustom() {
        return ClasseLogCustom;
    }

    public void setClasseLogCustom(String ClasseLogCustom) {
        // Trimmed so a name typed with surrounding spaces still resolves in Class.forName, and an
        // all-blank name counts as empty in carica_classe_log_custom.
        this.ClasseLogCustom = ClasseLogCustom.trim();
    }

    public void SalvaOggetto() {
        Properties p = new Properties();
        p.setProperty("PasswordElemento", PasswordElemento);
        p.setProperty("ClasseLogCustom", ClasseLogCustom);
        verifica_proprieta.salva(idElemento, "avanzate", p);
    }
}
