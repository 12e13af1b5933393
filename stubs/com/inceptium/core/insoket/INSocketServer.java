// Stand-in for the Inceptium socket library: a line server on a TCP port, one INSocketThread per client.
// The 4th constructor flag turns on verbose logging of connections (never of the received lines).
package com.inceptium.core.insoket;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.logging.Level;
import java.util.logging.Logger;

public class INSocketServer extends Thread {
    private final INSocketServerEvent event;
    private final boolean verbose;
    private ServerSocket server;

    public INSocketServer(int port, INSocketServerEvent event, String name, boolean verbose) {
        super(name);
        this.event = event;
        this.verbose = verbose;
        try {
            server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(port));
        } catch (IOException ex) {
            Logger.getLogger(INSocketServer.class.getName()).log(Level.SEVERE, name + ": porta " + port + " non disponibile", ex);
            close();
        }
    }

    @Override
    public void run() {
        while (server != null && !server.isClosed()) {
            try {
                Socket s = server.accept();
                INSocketThread t = new INSocketThread(s, getName(), verbose);
                event.onSocketInit(t);
                t.start();
            } catch (IOException ex) {
                if (server != null && !server.isClosed()) {
                    Logger.getLogger(INSocketServer.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }

    public void close() {
        try {
            if (server != null) {
                server.close();
            }
        } catch (IOException ex) {
            Logger.getLogger(INSocketServer.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
