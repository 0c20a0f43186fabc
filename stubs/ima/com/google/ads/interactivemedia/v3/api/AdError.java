// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3), which no registry serves.
package com.google.ads.interactivemedia.v3.api;

public class AdError extends Exception {
    private final int errorCodeNumber;

    public AdError(int errorCodeNumber, String message) {
        super(message);
        this.errorCodeNumber = errorCodeNumber;
    }

    public int getErrorCodeNumber() {
        return errorCodeNumber;
    }
}
