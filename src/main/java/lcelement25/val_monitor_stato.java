package lcelement25;

/**
 * Valori di un elemento Status Monitor (tipo 9).
 */
public class val_monitor_stato {

    private boolean Multilinea;
    private boolean MostraDataOra;
    private String TestoDaMostrare = "";

    public boolean isMultilinea() { return Multilinea; }
    public void setMultilinea(boolean Multilinea) { this.Multilinea = Multilinea; }
    public boolean isMostraDataOra() { return MostraDataOra; }
    public void setMostraDataOra(boolean MostraDataOra) { this.MostraDataOra = MostraDataOra; }
    public String getTestoDaMostrare() { return TestoDaMostrare; }
    public void setTestoDaMostrare(String TestoDaMostrare) { this.TestoDaMostrare = TestoDaMostrare; }
}
