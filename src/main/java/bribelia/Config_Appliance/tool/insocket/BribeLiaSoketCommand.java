/*
 * Runs a command server on port 4444 whose client threads all share one handler. The handler logs
 * the command name and acts on two commands. "restart" closes all databases and ends the process
 * with status 102. "ACTIVE?" followed by query parameters runs online activation through
 * activeBribeLia and, on success, shuts down the same way. Activation reports through a callback
 * that stores the account data and sets the shared restActiveStatus field, which activeBribeLia
 * returns after the activator call comes back. start must run before close, because close uses the
 * server that start creates.
 */
package bribelia.Config_Appliance.tool.insocket;

import com.inceptium.core.appliance.ApplianceSerialNumber;
import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.insoket.INSocketServer;
import com.inceptium.core.insoket.INSocketServerEvent;
import com.inceptium.core.insoket.INSocketThread;
import com.inceptium.core.insoket.INSocketThreadEvent;
import com.inceptium.core.insoket.INSoketStatus;
import com.inceptium.core.security.crypto.AesCrypto;
import com.inceptium.core.security.crypto.cpString;

import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.util.logging.Level;
import java.util.logging.Logger;

import bribelia.settings.AttivaSoftwareCloud;
import bribelia.settings.activator.BribeLiaActivateEvent;
import bribelia.settings.activator.BribeLiaActivator;

import myshelterbridge.msBridge;

public class BribeLiaSoketCommand {
    /**
     * Reset to the error value at the start of each activation and changed to the success value
     * only inside the key callback. A callback that has not run by the time activeSoftwareOnLine
     * returns therefore leaves the error result.
     */
    private String restActiveStatus = ""; // ERROR_DURING_ACTIVING or PRODUCT_ACTIVED
    INSocketServer serverSocket;

    public void start() {
        INSocketThreadEvent servevent = new INSocketThreadEvent() {
            @Override
            public INSoketStatus onClientCall(String serverevent, INSocketThread socket) {
                // only the command name is printed, the parameters may carry credentials
                int query = serverevent.indexOf('?');
                System.out.println(".onClientCall()-> " + (query >= 0 ? serverevent.substring(0, query) : serverevent));
                // Matches only the bare word, ignoring case, so "restart?x" or padded text falls
                // through.
                if(serverevent.equalsIgnoreCase("restart")){
                    msBridge.CloseAllDB();
                    System.exit(102);
                }
                // This prefix check is case-sensitive, unlike the restart check, so "active?..."
                // is ignored.
                if(serverevent.startsWith("ACTIVE?")){
                    String rest= activeBribeLia(serverevent);
                    if(rest.equalsIgnoreCase("PRODUCT_ACTIVED")){
                        // Waits half a second before closing the databases and exiting. If the
                        // sleep is interrupted, the exception is logged and the process keeps
                        // running.
                        try {
                            Thread.sleep(500);
                            msBridge.CloseAllDB();
                            System.exit(102);
                        } catch (InterruptedException ex) {
                            Logger.getLogger(BribeLiaSoketCommand.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                }

                // Every command, including unknown ones and failed activations, is answered with
                // COMMAND_OK.
                return INSoketStatus.COMMAND_OK;
            }

            @Override
            public void onSocketFree(Socket socket, String message, INSocketThread inst) {
                
            }
        };

        INSocketServerEvent evt = new INSocketServerEvent() {
            @Override
            public void onSocketInit(INSocketThread inst) {
                // Each new client thread is wired to the single handler created above.
                inst.setServerEvent(servevent);
            }

        };
         serverSocket = new INSocketServer(4444, evt,"appliance",false);
         serverSocket.start();
    }

    public void close() {
        serverSocket.close();
    }
     private String activeBribeLia(String command) {
        restActiveStatus = "ERROR_DURING_ACTIVING";
        // The whole command, prefix included, goes to the parameter parser, and user, password and
        // code are read from it.
        INHttpRequestParams param = new INHttpRequestParams(command);
        try {
            String user = param.getNoNullParamValue("user");
            String password = param.getNoNullParamValue("password");
            String code = param.getNoNullParamValue("code");

            BribeLiaActivateEvent evento = new BribeLiaActivateEvent() {
                @Override
                public void onKeyGenerated(String key, String softwareName) {
                    AesCrypto aes;
                    try {
                        aes = new AesCrypto();
                        // The generated key is stored only as the hex text of its AES encryption.
                        // The key password comes from msBridge.ChiaveUnivocaSistema, passed
                        // through cpString with 32 as the size argument.
                        aes.setKeyPassword(cpString.setAndChangeToBitString(msBridge.ChiaveUnivocaSistema, 32));
                        String key2 = aes.encryptToHexString(key);
                        msBridge.accountBribeLiaSetting.setBribeLiaSoftwareCode(code);
                        msBridge.accountBribeLiaSetting.setBribeLiaAccount(user);
                        msBridge.accountBribeLiaSetting._setPasswordEncode(password);
                        msBridge.accountBribeLiaSetting.setBribeLiaSoftwareKey(key2);
                        msBridge.accountBribeLiaSetting.setBribeLiaSoftwareName(softwareName);
                        // Success is recorded only after the settings file is written. An
                        // exception from any step above leaves the error status.
                        msBridge.accountBribeLiaSetting.writeToFile();
                        restActiveStatus = "PRODUCT_ACTIVED";
                        

                    } catch (Exception ex) {
                        // Logged under the AttivaSoftwareCloud logger name rather than this
                        // class's.
                        Logger.getLogger(AttivaSoftwareCloud.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }

                @Override
                public void onKeyGeneratedError(String message) {
                    // Failures are only printed, and the status stays at the error value.
                    System.out.println(".onKeyGeneratedError() -> " + message);
                }

                @Override
                public void onConsoleOutput(String text) {
                    System.out.println(".onConsoleOutput()-> " + text);
                }
            };
            BribeLiaActivator attivaActivator = new BribeLiaActivator(evento);
            // The appliance serial number is loaded here and sent along with the credentials.
            attivaActivator.activeSoftwareOnLine(code, user, password, ApplianceSerialNumber.loadSerialNumber());
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(BribeLiaSoketCommand.class.getName()).log(Level.SEVERE, null, ex);
        }
        return restActiveStatus;

    }
}
