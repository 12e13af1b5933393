package bribelia.settings;

import java.sql.Connection;

import myshelterbridge.msBridge;

/**
 * Impostazioni del software nome/valore, nella tabella impostazioni_software del database
 * principale (msBridge.cnn_GeneraleImpostazioni), creata se manca.
 */
public class Impostazioni_Software extends Altre_Impostazioni {

    @Override
    protected Connection connessione() {
        return msBridge.cnn_GeneraleImpostazioni;
    }

    @Override
    protected String tabella() {
        return "impostazioni_software";
    }
}
