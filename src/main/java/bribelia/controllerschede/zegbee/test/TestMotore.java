/*
 * Drives a fixed setup sequence for a ZegBee controller from the constructor. It asks an
 * EsploraControllerUSB for the connected module names and initialises a ControllerZegBee on the
 * first one. It then sets relay and input counts on the first two explored end points, pairs them,
 * and sends a relay state to and reads the inputs of each paired end point. Private inner classes
 * implement the explorer, controller and end point interfaces, and the sequence creates the first
 * two of them. Each step uses what the previous one returned, so the order cannot change.
 */
package bribelia.controllerschede.zegbee.test;

import bribelia.controllerschede.zegbee.ControllerZegBee;
import bribelia.controllerschede.zegbee.EsploraControllerUSB;
import bribelia.controllerschede.zegbee.ZegBee_End_Point;

/**
 *  Classe che NON DEVE ESSERE UTILIZZATA per testare il controller zegbee
 */
public class TestMotore {

    /**
     * All the work happens at construction time, so each new instance runs the whole sequence
     * once.
     */
    public TestMotore() {
        inizializza();
    }

    private void inizializza() {

        // Starts empty and is overwritten only when the explorer returns a non-null array.
        String Modulo_Collegato_Scelto = "";
        // STEP UNO INIZIA LA RICERCA DEI MODULI USB COLLEGATI
        Oggetto_EsplotaratreUSB esplora = new Oggetto_EsplotaratreUSB();
        String[] moduli_collegati = esplora.getController();

        // A null array means no module was found, and the whole sequence is skipped; an empty but
        // non-null array is not guarded, so index 0 below assumes at least one module name.
        if (moduli_collegati != null) {
            // STEP DUE: SCEGLI UNO DEI MODULI DISPONIBILI
            Modulo_Collegato_Scelto = moduli_collegati[0];

            // Only a successful initialisation (true) lets the sequence go on to read and pair end
            // points.
            Oggetto_ControllerZegBee controller = new Oggetto_ControllerZegBee();
            // FASE 3 - inizializza il controller sul modulo scelto
            if (controller.Inizializza_Controller(Modulo_Collegato_Scelto)) {
                // a questo punto, il controller torna gli end_point esplorati
                ZegBee_End_Point[] end_point = controller.getEndPoints_Esplorati();

                // IMPOSTA QUANTI RELE ED INGRESSI HA OGNI MICROCONTROLLER
                end_point[0].setNumRele(4);
                end_point[0].setNumIngressi(6);

                // Index 1 assumes the explored array holds at least two end points; both get the
                // same 4 relays and 6 inputs.
                end_point[1].setNumRele(4);
                end_point[1].setNumIngressi(6);

                // ABBINA GLI END POINT AL CONTROLLER

                controller.Abbina_End_Point(end_point[0]);
                
                // Pairing comes after the counts are set, so each end point reaches the controller
                // already configured.
                controller.Abbina_End_Point(end_point[1]);

                // The bound is asked of the controller on every iteration, and indices 0 to
                // count-1 are passed to getEndPoint_Abbinato.
                for (int i = 0; i < controller.getNumero_End_Point_Abbinati(); i++) {
                    // PER DEBUG MANDA UN COMANDO DIRETTO AL MICROCONTROLLER
                    ZegBee_End_Point end_point_abbinati = controller.getEndPoint_Abbinato(i);
                    // The same four-character relay state "0001" is sent to every paired end
                    // point, followed by a read of its inputs.
                    end_point_abbinati.setStatoRele("0001");
                    end_point_abbinati.getStatoIngressi();
                }
            }
        }

    }

    /*
     * OGGETTO ESPLORA PER TROVARE I MODULI ZEGBEE SULLE PORTE USB
     */
    private class Oggetto_EsplotaratreUSB implements EsploraControllerUSB {

        @Override
        public String[] getController() {
           throw new UnsupportedOperationException("Not supported yet."); 
        }
    }

    /**
     * CONTROLLER ZEGBEE DI PROVA
     */
    private class Oggetto_ControllerZegBee implements ControllerZegBee {

        @Override
        public boolean Inizializza_Controller(String ControllerEsplorato) {
           throw new UnsupportedOperationException("Not supported yet."); 
        }

        @Override
        public ZegBee_End_Point[] getEndPoints_Esplorati() {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        @Override
        public void Abbina_End_Point(ZegBee_End_Point end_point) {
           throw new UnsupportedOperationException("Not supported yet."); 
        }

        @Override
        public ZegBee_End_Point getEndPoint_Abbinato(int indice) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        @Override
        public String getNomeUnivoco() {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        @Override
        public int getNumero_End_Point_Abbinati() {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }

    private class Oggetto_ZegBee_End_Point implements ZegBee_End_Point {

        @Override
        public boolean setStatoRele(String posizione) {
           throw new UnsupportedOperationException("Not supported yet."); 
        }

        @Override
        public String getStatoIngressi() {
           throw new UnsupportedOperationException("Not supported yet."); 
        }

        @Override
        public String getStatoRele() {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        @Override
        public String getNomeUnivoco() {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        @Override
        public int getNumRele() {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        @Override
        public int getNumIngressi() {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        @Override
        public void setNumRele(int n) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        @Override
        public void setNumIngressi(int n) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
