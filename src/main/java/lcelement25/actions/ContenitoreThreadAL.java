package lcelement25.actions;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Thread registrati per la sequenza di arresto. Copia in scrittura: si puo' scorrere mentre altri
 * thread si registrano.
 */
public class ContenitoreThreadAL extends CopyOnWriteArrayList<Thread> {
}
