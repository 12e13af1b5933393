/*
 * Root of an import: keeps groups in insertion order, each made from an id and a record string,
 * and hands back the new group so callers can fill in its elements and actions.
 */
package bribelia.ImportaEsporta;

import java.util.ArrayList;

/**
 * Classe che contiene tutti gli oggetti di importazione
 */
public class OggettoImporta {
    protected ArrayList ContenitoreGruppi = new ArrayList();

    public OggettoImporta() {
    }

    public Gruppi_imp  add_gruppo(int id, String s ){
        Gruppi_imp gruppo=new Gruppi_imp();
        gruppo.setId(id);
        gruppo.setStringa_Record(s);
        ContenitoreGruppi.add(gruppo);
        return gruppo;

    }

    public Gruppi_imp  getGruppo(int indice){
        return (Gruppi_imp) ContenitoreGruppi.get(indice);}

    public int  getNumeroGruppi(){
        return ContenitoreGruppi.size(); }

    


}
