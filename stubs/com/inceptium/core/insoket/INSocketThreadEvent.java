// Stand-in for the Inceptium socket library: per-connection callbacks of an INSocketThread.
package com.inceptium.core.insoket;

import java.net.Socket;

public interface INSocketThreadEvent {
    INSoketStatus onClientCall(String message, INSocketThread thread);

    void onSocketFree(Socket socket, String message, INSocketThread thread);
}
