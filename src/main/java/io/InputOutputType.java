package io;

/**
 * Tipo di un ingresso o di un'uscita fisica.
 */
public enum InputOutputType {
    DIGIT, ANALOG
}
