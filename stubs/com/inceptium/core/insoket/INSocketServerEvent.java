// Stand-in for the Inceptium socket library: fired by INSocketServer for each accepted client.
package com.inceptium.core.insoket;

public interface INSocketServerEvent {
    void onSocketInit(INSocketThread thread);
}
