/*
 * Holds the state of one board output as fields with getters and setters. The relay state and the
 * value are volatile, so a write from one thread is seen by other threads, while the label and
 * type fields are plain. Each new output starts as digital, with its own InputOutputValue whose
 * maximum is 1.
 */
package io;

/**
 * Uscita fisica (rele' o uscita analogica) di una scheda.
 */
public class PhysicalOutput {

    private String EtichettaScheda = "";
    private String IndirizzoScheda = "";
    private int Id_Rele;
    private int NumeroRele;
    /**
     * ReleAttivo and DoubleValue are separate fields; setting one does not change the other.
     */
    private volatile boolean ReleAttivo;
    private volatile double DoubleValue;
    /**
     * The type, the description and OutputValue are set separately and nothing here keeps them in
     * step. For example, setOutputType(ANALOG) leaves the description "Uscita digitale".
     */
    private InputOutputType OutputType = InputOutputType.DIGIT;
    private String DescriptionOutputType = "Uscita digitale";
    private InputOutputValue OutputValue = new InputOutputValue(InputOutputType.DIGIT, "Uscita digitale", 1);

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

    public int getId_Rele() {
        return Id_Rele;
    }

    public void setId_Rele(int Id_Rele) {
        this.Id_Rele = Id_Rele;
    }

    public void setNumeroRele(int NumeroRele) {
        this.NumeroRele = NumeroRele;
    }

    public boolean isReleAttivo() {
        return ReleAttivo;
    }

    public void setReleAttivo(boolean ReleAttivo) {
        this.ReleAttivo = ReleAttivo;
    }

    public double getDoubleValue() {
        return DoubleValue;
    }

    public void setDoubleValue(double DoubleValue) {
        this.DoubleValue = DoubleValue;
    }

    public InputOutputType getOutputType() {
        return OutputType;
    }

    public void setOutputType(InputOutputType OutputType) {
        this.OutputType = OutputType;
    }

    public String getDescriptionOutputType() {
        return DescriptionOutputType;
    }

    public void setDescriptionOutputType(String DescriptionOutputType) {
        this.DescriptionOutputType = DescriptionOutputType;
    }

    public InputOutputValue getOutputValue() {
        return OutputValue;
    }

    public void setOutputValue(InputOutputValue OutputValue) {
        this.OutputValue = OutputValue;
    }
}
