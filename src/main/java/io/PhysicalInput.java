/*
 * Holds the state of one board input as fields with getters and setters. The value fields are
 * volatile and the closed flag is an AtomicBoolean, so a write from one thread is seen by other
 * threads without locks. Each new input starts as digital, with its own InputOutputValue whose
 * maximum is 1.
 */
package io;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Ingresso fisico (digitale o analogico) di una scheda.
 */
public class PhysicalInput {

    private String EtichettaScheda = "";
    private String IndirizzoScheda = "";
    private int id_Ingresso;
    private int NumeroIngresso;
    /**
     * getIngressoChiuso returns this AtomicBoolean itself, so callers change the state through it,
     * for example with set or compareAndSet; there is no setter. It starts false.
     */
    private final AtomicBoolean IngressoChiuso = new AtomicBoolean(false);
    /**
     * Volatile makes each single read and write visible across threads, but a read followed by a
     * write is not atomic.
     */
    private volatile double DoubleValue;
    private volatile double ValoreAnalogico;
    /**
     * The type, the description and InputValue are set separately and nothing here keeps them in
     * step. For example, setInputType(ANALOG) leaves the description "Ingresso digitale".
     */
    private InputOutputType InputType = InputOutputType.DIGIT;
    private String DescriptionInputType = "Ingresso digitale";
    private InputOutputValue InputValue = new InputOutputValue(InputOutputType.DIGIT, "Ingresso digitale", 1);

    public String getEtichettaScheda() {
        return EtichettaScheda;
    }

    public void setEtichettaScheda(String EtichettaScheda) {
        this.EtichettaScheda = EtichettaScheda;
    }

    public String getIndirizzoScheda() {
        return IndirizzoScheda;
    }

    public void setIndirizzoScheda(String IndirizzoScheda) {
        this.IndirizzoScheda = IndirizzoScheda;
    }

    public int getId_Ingresso() {
        return id_Ingresso;
    }

    public void setid_Ingresso(int id_Ingresso) {
        this.id_Ingresso = id_Ingresso;
    }

    public void setNumeroIngresso(int NumeroIngresso) {
        this.NumeroIngresso = NumeroIngresso;
    }

    public AtomicBoolean getIngressoChiuso() {
        return IngressoChiuso;
    }

    /** Valore letto dalla scheda. */
    public double getDoubleValue() {
        return DoubleValue;
    }

    public void setDoubleValue(double DoubleValue) {
        this.DoubleValue = DoubleValue;
    }

    /** Valore analogico impostato a mano (monitor ingressi). */
    public double getValoreAnalogico() {
        return ValoreAnalogico;
    }

    public void setValoreAnalogico(double ValoreAnalogico) {
        this.ValoreAnalogico = ValoreAnalogico;
    }

    public InputOutputType getInputType() {
        return InputType;
    }

    public void setInputType(InputOutputType InputType) {
        this.InputType = InputType;
    }

    public String getDescriptionInputType() {
        return DescriptionInputType;
    }

    public void setDescriptionInputType(String DescriptionInputType) {
        this.DescriptionInputType = DescriptionInputType;
    }

    public InputOutputValue getInputValue() {
        return InputValue;
    }

    public void setInputValue(InputOutputValue InputValue) {
        this.InputValue = InputValue;
    }
}
