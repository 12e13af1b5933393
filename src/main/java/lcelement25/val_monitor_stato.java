/*
 * Plain holder of a status-monitor element's display options, multiline, date-time and text, each
 * set through its own setter; the text defaults to an empty string.
 */
package lcelement25;

/**
 * Valori di un elemento Status Monitor (tipo 9).
 */
public class val_monitor_stato {

    private boolean Multilinea;
    private boolean MostraDataOra;
    private String TestoDaMostrare = "";

    public void setMultilinea(boolean Multilinea) {
        this.Multilinea = Multilinea;
    }

    public void setMostraDataOra(boolean MostraDataOra) {
        this.MostraDataOra = MostraDataOra;
    }

    public void setTestoDaMostrare(String TestoDaMostrare) {
        this.TestoDaMostrare = TestoDaMostrare;
    }
}
