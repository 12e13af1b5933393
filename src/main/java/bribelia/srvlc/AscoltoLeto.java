/*
 * Runs a small socket server. A listening thread accepts connections and hands each one to its own
 * daemon thread. That thread parses one request line, checks the password and writes a single
 * HTTP/1.0 reply before closing. setServerAttivo starts or stops the server and, like
 * isServerAttivo, is synchronized on the instance, so the server field changes atomically.
 * Settings are read from msBridge.impostazioni on each request, so changes to the password or
 * Firma_md5 apply without a restart.
 */
package bribelia.srvlc;

import bribelia.Main;
import bribelia.settings.OggettoChiaveUnivoca;

import com.inceptium.core.appliance.ApplianceSerialNumber;

import customweb.custom_web_command;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import myshelterbridge.msBridge;

/**
 * Server integrato (HTTP/1.0 minimo) sulla porta PortaAscoltoServerIntegrato. Richiesta:
 * "GET /?command=&lt;cmd&gt;&amp;password=&lt;pw&gt; HTTP/1.0". "serial" e "database" (il file del
 * database principale) rispondono senza password; per gli altri comandi, se PasswordServerIntegrato
 * e' impostata, la password deve coincidere (o esserne l'MD5 esadecimale con Firma_md5), altrimenti
 * 401 con l'intestazione Firma-MD5. "login" risponde OK, gli altri vanno ai comandi di
 * msBridge.containerWebCommand (404 se nessuno li accetta).
 */
public class AscoltoLeto {

    /**
     * Non-null exactly while a socket opened by this object is open; the listening thread keeps
     * its own reference s.
     */
    private ServerSocket server;

    public synchronized void setServerAttivo(boolean attivo) {
        // Starting while a socket is open does nothing, and so does stopping when none is open.
        if (attivo && server == null) {
            try {
                // The port is read only at start, so a new port takes effect after a stop and a
                // start. A failed bind, such as a port already in use, is logged and the server
                // stays off.
                ServerSocket s = new ServerSocket(msBridge.impostazioni.getPortaAscoltoServerIntegrato());
                // The 500 ms accept timeout lets the loop check its stop conditions again instead
                // of blocking forever.
                s.setSoTimeout(500);
                // Assigned only after the bind succeeds, so a failed start leaves the field null
                // and a later call can retry.
                server = s;
                Thread ascolto = new Thread(() -> {
                    ascolta(s);
                }, "Server Integrato");
                // The thread is registered with msBridge.ContenitoreThread only if that container
                // exists, but it starts either way.
                if (msBridge.ContenitoreThread != null) {
                    msBridge.ContenitoreThread.add(ascolto);
                }
                ascolto.start();
                System.out.println("BribeLia: built-in server listening on port " + s.getLocalPort());
            } catch (IOException ex) {
                Logger.getLogger(AscoltoLeto.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else if (!attivo && server != null) {
            // Closing the socket makes the pending accept throw, and the loop then exits on
            // isClosed.
            chiudi(server);
            server = null;
        }
    }

    public synchronized boolean isServerAttivo() {
        return server != null;
    }

    private static void chiudi(Closeable s) {
        try {
            s.close();
        } catch (IOException ex) {
            Logger.getLogger(AscoltoLeto.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void ascolta(ServerSocket s) {
        // The loop checks its stop conditions every 500 ms: a closed socket,
        // msBridge.FermaTuttiThread, or an interrupted thread.
        while (!s.isClosed() && !msBridge.FermaTuttiThread && !Thread.currentThread().isInterrupted()) {
            try {
                Socket client = s.accept();
                Thread t = new Thread(() -> {
                    rispondi(client);
                }, "Client server integrato");
                // Daemon client threads do not keep the JVM alive while a request is still being
                // served.
                t.setDaemon(true);
                t.start();
            } catch (SocketTimeoutException ex) {
                // controlla di nuovo l'arresto
            } catch (IOException ex) {
                // An IOException after close is the normal result of stopping, so it is not
                // logged.
                if (!s.isClosed()) {
                    Logger.getLogger(AscoltoLeto.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        // Closes the socket if the loop ended through the stop flag or an interrupt; closing an
        // already closed ServerSocket has no effect.
        chiudi(s);
    }

    private void rispondi(Socket client) {
        try {
            // A client that sends nothing for 10 seconds causes a SocketTimeoutException, which is
            // logged, and the socket is closed.
            client.setSoTimeout(10000);
            // ISO-8859-1 maps each byte to one char, so the raw line is read without decoding
            // errors; percent escapes are decoded as UTF-8 later.
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
            String richiesta = in.readLine();
            // Header lines are read up to the blank line or the end of the stream and then
            // discarded, so a request without a blank line waits for the timeout.
            for (String riga = in.readLine(); riga != null && !riga.isEmpty(); riga = in.readLine()) {
                // intestazioni ignorate
            }
            // A connection that closes without a request line gets no reply.
            if (richiesta == null) {
                return;
            }
            HashMap<String, String> par = new HashMap<>();
            String[] parti = richiesta.split(" ");
            // The query starts after the first '?' of the second word. For example, "GET
            // /?command=login&password=x HTTP/1.0" gives command=login and password=x.
            int q = parti.length > 1 ? parti[1].indexOf('?') : -1;
            if (q >= 0) {
                for (String coppia : parti[1].substring(q + 1).split("&")) {
                    // The split limit of 2 keeps any later '=' inside the value. A pair without
                    // '=' maps to an empty value, and a repeated name keeps its last value.
                    String[] kv = coppia.split("=", 2);
                    par.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
            String comando = par.getOrDefault("command", "");
            OutputStream out = client.getOutputStream();
            if (comando.equals("serial")) {
                invia(out, "200 OK", "text/plain", ApplianceSerialNumber.loadSerialNumber().getBytes(StandardCharsets.UTF_8), "");
            } else if (comando.equals("database")) {
                // The path is the connection string of Main.me with a leading "jdbc:sqlite:"
                // removed, so "jdbc:sqlite:/data/app.db" gives "/data/app.db".
                Path db = Main.me == null ? null : Path.of(Main.me.StringaConnessione.replaceFirst("^jdbc:sqlite:", ""));
                if (db != null && Files.isRegularFile(db)) {
                    // The whole file is read into memory and sent as one body.
                    invia(out, "200 OK", "application/octet-stream", Files.readAllBytes(db), "");
                } else {
                    invia(out, "404 Not Found", "text/plain", "no database".getBytes(StandardCharsets.UTF_8), "");
                }
            } else if (!passwordValida(par.getOrDefault("password", ""))) {
                // The extra header tells the client whether to retry with the MD5 form, and
                // LetoCronoCNN reads it.
                invia(out, "401 Unauthorized", "text/plain", "Unauthorized".getBytes(StandardCharsets.UTF_8), "Firma-MD5: " + msBridge.impostazioni.isFirma_md5() + "\r\n");
            } else if (comando.equals("login")) {
                invia(out, "200 OK", "text/plain", "OK".getBytes(StandardCharsets.UTF_8), "");
            } else {
                String tipo = null;
                String testo = null;
                // un comando conserva il testo ricevuto fino alla risposta: una richiesta per volta
                synchronized (msBridge.containerWebCommand) {
                    custom_web_command cmd = msBridge.containerWebCommand.getCommand(comando);
                    if (cmd != null) {
                        tipo = cmd.it_contains();
                        testo = cmd.getResponseToSend();
                    }
                }
                // A null text gets a 404, whether no command matched or the matching command
                // returned null.
                if (testo == null) {
                    invia(out, "404 Not Found", "text/plain", ("unknown command " + comando).getBytes(StandardCharsets.UTF_8), "");
                } else {
                    // The Content-Type is whatever the command's it_contains returns.
                    invia(out, "200 OK", tipo, testo.getBytes(StandardCharsets.UTF_8), "");
                }
            }
        } catch (IOException | RuntimeException ex) {
            // Runtime errors are logged too, such as the IllegalArgumentException URLDecoder
            // throws on a malformed percent escape; the client then gets no reply.
            Logger.getLogger(AscoltoLeto.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Closes the client on every path, including the early return for an empty request.
            chiudi(client);
        }
    }

    private static boolean passwordValida(String ricevuta) {
        String password = msBridge.impostazioni.getPasswordServerIntegrato();
        // An empty password turns off the check for every command.
        if (password.isEmpty()) {
            return true;
        }
        // With Firma_md5 the client must send the hex MD5 of the password, in either letter case;
        // without it, the exact text.
        return msBridge.impostazioni.isFirma_md5() ? OggettoChiaveUnivoca.md5(password).equalsIgnoreCase(ricevuta) : password.equals(ricevuta);
    }

    private static void invia(OutputStream out, String stato, String tipo, byte[] corpo, String intestazioni) throws IOException {
        // The header block ends with an empty line. Extra headers must already end in CRLF, as the
        // Firma-MD5 one does. Content-Length is the byte length of the body.
        out.write(("HTTP/1.0 " + stato + "\r\nContent-Type: " + tipo + "\r\nContent-Length: " + corpo.length + "\r\n" + intestazioni + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(corpo);
        out.flush();
    }
}
