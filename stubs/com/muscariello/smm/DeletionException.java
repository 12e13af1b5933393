// Stand-in for the SMM data-store library of the telephone appliance: the store refused a deletion.
package com.muscariello.smm;

public class DeletionException extends SMMException {
    public DeletionException(String message) { super(message); }
}
