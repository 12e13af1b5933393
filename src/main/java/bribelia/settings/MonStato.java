/*
 * Keeps the size and position of the relay and input monitor windows as mutable fields with
 * getters and setters. OggettoImpostazioni owns one instance, and its CaricaNew fills that
 * instance from msBridge.cnn_GeneraleTemp through ClassToDB.
 */
package bribelia.settings;

import java.awt.Dimension;
import java.awt.Point;

/**
 * Dimensione e posizione delle finestre monitor rele' e ingressi (salvate con util.ClassToDB).
 */
public class MonStato {

    /**
     * Both windows start at 400 by 300 at point (100, 100) until a setter or a load replaces the
     * values.
     */
    private Dimension DimRele = new Dimension(400, 300);
    private Dimension DimIng = new Dimension(400, 300);
    private Point PosRele = new Point(100, 100);
    private Point PosIng = new Point(100, 100);

    public Dimension getDimRele() {
        return DimRele;
    }

    /**
     * The setters store the object they are given, not a copy, so later changes to that Dimension
     * or Point show here too.
     */
    public void setDimRele(Dimension DimRele) {
        this.DimRele = DimRele;
    }

    public Dimension getDimIng() {
        return DimIng;
    }

    public void setDimIng(Dimension DimIng) {
        this.DimIng = DimIng;
    }

    public Point getPosRele() {
        return PosRele;
    }

    public void setPosRele(Point PosRele) {
        this.PosRele = PosRele;
    }

    public Point getPosIng() {
        return PosIng;
    }

    public void setPosIng(Point PosIng) {
        this.PosIng = PosIng;
    }
}
