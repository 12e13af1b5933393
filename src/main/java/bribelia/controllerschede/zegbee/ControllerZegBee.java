package bribelia.controllerschede.zegbee;

/**
 * Controller ZegBee su un modulo USB e i suoi end point.
 */
public interface ControllerZegBee {

    boolean Inizializza_Controller(String ControllerEsplorato);

    ZegBee_End_Point[] getEndPoints_Esplorati();

    void Abbina_End_Point(ZegBee_End_Point end_point);

    ZegBee_End_Point getEndPoint_Abbinato(int indice);

    String getNomeUnivoco();

    int getNumero_End_Point_Abbinati();
}
