// Stand-in for the Inceptium socket library: status of a handled command, its name is the reply line.
package com.inceptium.core.insoket;

public enum INSoketStatus {
    COMMAND_OK, COMMAND_ERROR
}
