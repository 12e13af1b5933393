/*
 * Fixed description of one channel: its type, a text label and its maximum value. PhysicalInput
 * and PhysicalOutput each start with a digital one whose maximum is 1.
 */
package io;

/**
 * Descrizione di un canale (ingresso o uscita) data dal controller della scheda.
 */
public class InputOutputValue {

    private final InputOutputType type;
    private final String descriptionType;
    private final double max_value;

    public InputOutputValue(InputOutputType type, String descriptionType, double max_value) {
        this.type = type;
        this.descriptionType = descriptionType;
        this.max_value = max_value;
    }

    public InputOutputType getType() {
        return type;
    }

    public String getDescriptionType() {
        return descriptionType;
    }

    public double getMax_value() {
        return max_value;
    }
}
