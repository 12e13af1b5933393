package bribelia.controllerschede.zegbee;

/**
 * End point ZegBee (microcontroller con rele' e ingressi).
 */
public interface ZegBee_End_Point {

    boolean setStatoRele(String posizione);

    String getStatoIngressi();

    String getStatoRele();

    String getNomeUnivoco();

    int getNumRele();

    int getNumIngressi();

    void setNumRele(int n);

    void setNumIngressi(int n);
}
