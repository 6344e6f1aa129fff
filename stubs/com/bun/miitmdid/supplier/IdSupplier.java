// Stand-in for the MSA OAID SDK's IdSupplier (com.bun.miitmdid, not served): what a supported
// device would hand over.
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    String getOAID();

    void shutDown();
}
