package bribelia;

import bribelia.core.controller.Controller_Oggetti;

import java.awt.Image;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import lcelement25.Element25;

import myshelterbridge.msBridge;
import myshelterbridge.msUtility;

/**
 * Funzioni di servizio del programma.
 */
public class FunzioniVarie {

    /** Associa l'elemento al controller del suo tipo (5, 7, 8, 12, 14); gli altri tipi non ne hanno. */
    public static void AggiungiElementoAiController(Element25 el) {
        Controller_Oggetti ctrl = null;
        switch (el.getTipoElemento()) {
            case 5:
                ctrl = msBridge.controller_ingressi;
                break;
            case 7:
                ctrl = msBridge.controller_ingressi_analogici;
                break;
            case 8:
                ctrl = msBridge.controller_ingressi_pulsante_auto;
                break;
            case 12:
                ctrl = msBridge.controller_ingressi_rfid;
                break;
            case 14:
                ctrl = msBridge.controller_ingressi_V31;
                break;
        }
        if (ctrl != null) {
            ctrl.AggiungiElemento(el);
        }
    }

    /** Inserisce la chiave in imp_def solo se manca (valore vuoto). */
    public static void VerificaEsistenzaChiaveImpostazione(Statement st, String nome) throws SQLException {
        PreparedStatement ins = st.getConnection().prepareStatement("insert into imp_def (nome, valore) select ?, '' where not exists (select 1 from imp_def where nome=?)");
        ins.setString(1, nome);
        ins.setString(2, nome);
        ins.execute();
        ins.close();
    }

    /** Icona ridotta del tipo di elemento, accesa (B) o spenta (A); tipo sconosciuto o -1: tipo_0. */
    public static Image RestImmagineRidottaDalTipo(int tipoElemento, boolean attivo) {
        int tipo = tipoElemento >= 2 && tipoElemento <= 14 ? tipoElemento : 0;
        return msUtility.Immagine("Elementi/ridotte/tipo_" + tipo + (attivo ? "_B" : "_A") + ".png").getImage();
    }
}
