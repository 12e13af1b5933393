package bribelia.settings;

/**
 * Cifratore DES: nel codice ne resta solo il tipo di un campo inutilizzato di Main.
 */
public class DesEncrypter {
}
