// Stand-in for the telephone appliance's own service (a device that can't be had): answers
// GET /service/executeService.php?command=<cmd>&sectoken=<t> with a small XML fragment, keeping the
// on-demand VPN state in memory (the VPN mode follows it: "ondemand" or "always").
// Start: java ... it.unitsoftware.appliance.service.ApplianceServiceStandIn <port> [sectoken to require]
package it.unitsoftware.appliance.service;

import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.net.INAddressDiscovery;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import it.unitsoftware.appliance.LCCStub;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

public class ApplianceServiceStandIn {
    private volatile boolean onDemand;
    private final String sectoken;

    public ApplianceServiceStandIn(String sectoken) {
        this.sectoken = sectoken;
    }

    public HttpServer avvia(int porta) throws IOException {
        HttpServer srv = HttpServer.create(new InetSocketAddress(porta), 0);
        srv.createContext("/service/executeService.php", this::servi);
        srv.start();
        return srv;
    }

    private void servi(HttpExchange ex) throws IOException {
        INHttpRequestParams p = new INHttpRequestParams("?" + Objects.toString(ex.getRequestURI().getRawQuery(), ""));
        String r = sectoken != null && !sectoken.equals(p.getNoNullParamValue("sectoken")) ? "<error>sectoken non valido</error>\n"
                : esegui(p.getNoNullParamValue("command").trim());
        byte[] b = r.getBytes(StandardCharsets.ISO_8859_1);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=iso-8859-1");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    /** Esegue il comando (riconosciuto dal prefisso, come fa il programma). */
    String esegui(String cmd) throws IOException {
        if (cmd.startsWith("enableondemand") || cmd.startsWith("disableondemand")) {
            onDemand = cmd.startsWith("enable");
        }
        return cmd.startsWith("getvpnmode") ? "<vpnmode>" + (onDemand ? "ondemand" : "always") + "</vpnmode>\n"
                : cmd.startsWith("getvpnstatus") ? "<vpnstatus>" + (tunnelAttivo() ? "up" : "down") + "</vpnstatus>\n"
                : cmd.matches("(is|enable|disable)ondemand.*") ? "<ondemand>" + onDemand + "</ondemand>\n"
                : cmd.startsWith("getwanaddress") ? "<wanaddress>" + indirizzoWan() + "</wanaddress>\n"
                : "<error>comando sconosciuto</error>\n";
    }

    // una VPN è attiva se c'è un'interfaccia tunnel (tun, tap, wg, ppp) accesa
    private static boolean tunnelAttivo() throws IOException {
        for (NetworkInterface ni : new LCCStub().getNetworkInterfaces()) {
            if (ni.isUp() && ni.getName().matches("(tun|tap|wg|ppp).*")) {
                return true;
            }
        }
        return false;
    }

    // il primo indirizzo IPv4 di un'interfaccia accesa e non di loopback, "" se non ce n'è
    private static String indirizzoWan() throws IOException {
        for (NetworkInterface ni : new LCCStub().getNetworkInterfaces()) {
            String ip = ni.isUp() && !ni.isLoopback() ? new INAddressDiscovery().getIpFromInterfaceName(ni.getName()) : "";
            if (!ip.isEmpty()) {
                return ip;
            }
        }
        return "";
    }

    public static void main(String[] args) throws IOException {
        int porta = Integer.parseInt(args[0]);
        new ApplianceServiceStandIn(args.length > 1 ? args[1] : null).avvia(porta);
        System.out.println("Appliance service stand-in on port " + porta);
    }
}
