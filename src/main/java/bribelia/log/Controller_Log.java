/*
 * Drains the log queue into the log table from a control thread. Each ciclo waits up to
 * msBridge.UsoCPU for a first request, then writes every request already queued with one insert
 * statement and one commit. fine repeats this without waiting, so requests left at shutdown are
 * written.
 */
package bribelia.log;

import bribelia.core.controller.ThreadCiclico;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import myshelterbridge.msBridge;

/**
 * Scrive nella tabella log di msBridge.cnn_log (autocommit disattivato: conferma a ogni gruppo di
 * righe) le richieste di msBridge.schedulatore_log; all'arresto svuota la coda e termina.
 */
public class Controller_Log extends ThreadCiclico {

    @Override
    protected void ciclo() {
        scrivi(msBridge.UsoCPU);
    }

    @Override
    protected void fine() {
        scrivi(0);
    }

    /** Scrive tutte le richieste in coda (la prima attesa al massimo attesaMs). */
    private void scrivi(long attesaMs) {
        SchedulatoreRichiesteLog schedulatore = msBridge.schedulatore_log;
        // With no queue or no connection nothing is taken, so requests stay queued for a later
        // cycle.
        if (schedulatore == null || msBridge.cnn_log == null) {
            return;
        }
        try {
            // solo l'attesa della prima richiesta puo' essere interrotta
            SchedulatoreRichiesteLog.RichiestaLog r = schedulatore.prossima(attesaMs);
            // When no request arrives, no statement is prepared and nothing is committed.
            if (r == null) {
                return;
            }
            PreparedStatement ps = msBridge.cnn_log.prepareStatement("insert into log (id_elemento, data, ora, descrizione, tipo_elemento, tempo_univoco, valore_numerico, valore_stringa, id_gruppo, var1, stato) values (?,?,?,?,?,?,?,?,?,?,?)");
            while (r != null) {
                Date quando = new Date(r.getTempo());
                ps.setLong(1, r.getId_elemento());
                // Date and time come from the request's own timestamp, set when it was queued, and
                // are formatted in the default time zone.
                ps.setString(2, new SimpleDateFormat("yyyy-MM-dd").format(quando));
                ps.setString(3, new SimpleDateFormat("HH:mm:ss").format(quando));
                ps.setString(4, r.getDescrizione());
                ps.setInt(5, r.getTipo_elemento());
                ps.setLong(6, r.getTempo());
                ps.setDouble(7, r.getValore_numerico());
                ps.setString(8, r.getValore_stringa());
                ps.setInt(9, r.getId_gruppo());
                ps.setString(10, r.getVar1());
                ps.setBoolean(11, r.isStato());
                ps.execute();
                // A zero wait returns null as soon as the queue is empty, so requests queued
                // during the writes join this batch.
                r = schedulatore.prossima(0);
            }
            ps.close();
            msBridge.cnn_log.commit();
        } catch (InterruptedException ex) {
            // Restores the interrupt flag so ThreadCiclico's loop stops, and fine then flushes the
            // queue.
            interrupt();
        } catch (SQLException ex) {
            Logger.getLogger(Controller_Log.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
