// Stand-in for the Inceptium licence server (it can't be had): answers GET /activate?code=&user=&password=&serial=
// always with a refusal ("ERROR ..."), it never makes a key. Start: java ... com.inceptium.licence.ServerLicenzeStandIn [port, default 8090]
package com.inceptium.licence;

import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

public class ServerLicenzeStandIn {

    public static HttpServer avvia(int porta) throws IOException {
        HttpServer srv = HttpServer.create(new InetSocketAddress(porta), 0);
        srv.createContext("/activate", ServerLicenzeStandIn::attiva);
        srv.start();
        return srv;
    }

    private static void attiva(HttpExchange ex) throws IOException {
        INHttpRequestParams p = new INHttpRequestParams("?" + Objects.toString(ex.getRequestURI().getRawQuery(), ""));
        boolean completa = !p.getNoNullParamValue("code").isEmpty() && !p.getNoNullParamValue("user").isEmpty()
                && !p.getNoNullParamValue("serial").isEmpty();
        byte[] r = (completa ? "ERROR activation refused: no licence available for this code"
                : "ERROR missing parameters (code, user, password, serial)").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(200, r.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(r);
        }
    }

    public static void main(String[] args) throws IOException {
        int porta = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        avvia(porta);
        System.out.println("Licence server stand-in on port " + porta + " (refuses every activation)");
    }
}
