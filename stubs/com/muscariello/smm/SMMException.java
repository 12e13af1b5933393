// Stand-in for the SMM data-store library of the telephone appliance: error of a store operation.
package com.muscariello.smm;

public class SMMException extends Exception {
    public SMMException(String message) { super(message); }
}
