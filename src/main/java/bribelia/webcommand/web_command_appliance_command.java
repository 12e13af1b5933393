/*
 * Recognises a fixed set of VPN, on-demand and WAN-address commands by prefix. It answers them by
 * forwarding the whole command to a local HTTP service and wrapping the text reply in an XML
 * document. Command_Equals records the command it checks, so it must run before getResponseToSend,
 * which forwards the most recently checked command.
 */
package bribelia.webcommand;

import customweb.custom_web_command;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import bribelia.WebConnect.ConnessioneWEB;

import myshelterbridge.msBridge;

public class web_command_appliance_command extends custom_web_command {

    protected String comando_intero = "";
    protected String elementochiave = "";

    /**
     * Matching is by prefix, so "getwanaddress eth0" also matches. The command is stored even when
     * nothing matches, and a null command fails on startsWith.
     */
    public boolean Command_Equals(String command) {
        comando_intero = command;

        if (command.startsWith("getvpnmode")) {
            return true;
        }
        if (command.startsWith("getvpnstatus")) {
            return true;
        }
        if (command.startsWith("isondemand")) {
            return true;
        }
        if (command.startsWith("enableondemand")) {
            return true;
        }
        if (command.startsWith("disableondemand")) {
            return true;
        }
        if (command.startsWith("getwanaddress")) {
            return true;
        }

        return false;
    }

    public String getResponseToSend() {

        ConnessioneWEB comandoHttp = new ConnessioneWEB();
        // The port and security token come from the shared msBridge settings; only the command is
        // URL-encoded.
        String httpcommand = "http://localhost:" + msBridge.impostazioni.getPortaAscoltoServerAppliance()
                + "/service/executeService.php?command=" + codificaParametro(comando_intero) + "&sectoken=" + msBridge.impostazioni.getSectokenAppliance();
        comandoHttp.InviaRichiestaHTTP(httpcommand, "");
        String rest = "<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>\n<letocrono_status>\n";
        rest += comandoHttp.getTesto_Puro_Restituito();
        rest += "</letocrono_status>\n";
        return rest;
    }

    private static String codificaParametro(String valore) {
        try {
            // UTF-8 is always available in Java, so the checked exception is rethrown unchecked;
            // for example "getvpnstatus eth0" becomes "getvpnstatus+eth0".
            return URLEncoder.encode(valore, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public String it_contains() {
        return "text/xml";
    }

    public int getTypeOfExit() {
        return 0;
    }
}
