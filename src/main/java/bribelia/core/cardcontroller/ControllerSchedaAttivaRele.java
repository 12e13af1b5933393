package bribelia.core.cardcontroller;

/**
 * Controller che attiva i rele' di una scheda (passato a ControllerSchedaIngressi).
 */
public class ControllerSchedaAttivaRele {
}
