package myshelterbridge;

import java.awt.Image;

/**
 * Coppia di immagini di un elemento: ImmagineA quando e' spento, ImmagineB quando e' acceso.
 */
public class ImmaginiElemento {

    private final Image ImmagineA;
    private final Image ImmagineB;

    public ImmaginiElemento(Image ImmagineA, Image ImmagineB) {
        this.ImmagineA = ImmagineA;
        this.ImmagineB = ImmagineB;
    }

    public Image getImmagineA() {
        return ImmagineA;
    }

    public Image getImmagineB() {
        return ImmagineB;
    }
}
