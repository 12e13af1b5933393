// Stand-in for the Inceptium socket library: serves one client, one command per line; each line goes
// to onClientCall and the name of the returned status is written back as the reply line.
package com.inceptium.core.insoket;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

public class INSocketThread extends Thread {
    private final Socket socket;
    private final boolean verbose;
    private volatile INSocketThreadEvent serverEvent;

    INSocketThread(Socket socket, String name, boolean verbose) {
        super(name + "-" + socket.getRemoteSocketAddress());
        this.socket = socket;
        this.verbose = verbose;
        setDaemon(true);
    }

    public void setServerEvent(INSocketThreadEvent e) {
        serverEvent = e;
    }

    @Override
    public void run() {
        Logger log = Logger.getLogger(INSocketThread.class.getName());
        if (verbose) {
            log.info(getName() + ": client connesso");
        }
        String ultimo = null;
        try (socket;
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                PrintWriter out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8)) {
            String riga;
            while ((riga = in.readLine()) != null) {
                ultimo = riga.trim();
                INSocketThreadEvent e = serverEvent;
                INSoketStatus st = e == null ? INSoketStatus.COMMAND_ERROR : e.onClientCall(ultimo, this);
                out.println(st == null ? INSoketStatus.COMMAND_ERROR : st);
            }
        } catch (IOException ex) {
            log.log(Level.WARNING, getName(), ex);
        }
        if (verbose) {
            log.info(getName() + ": client disconnesso");
        }
        INSocketThreadEvent e = serverEvent;
        if (e != null) {
            e.onSocketFree(socket, ultimo, this);
        }
    }
}
