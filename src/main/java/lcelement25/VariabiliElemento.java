package lcelement25;

/**
 * Variabili di un elemento (alias dal campo CampoTestoU).
 */
public class VariabiliElemento {

    private String ElementAlias = "";

    public void setElementAlias(String ElementAlias) {
        this.ElementAlias = ElementAlias;
    }
}
