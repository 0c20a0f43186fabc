package com.google.android.gms.cast;

/**
 * Stands in for the Cast SDK's device (the Cast framework is not served): a receiver known by its
 * name.
 */
public class CastDevice {
    private final String friendlyName;

    public CastDevice(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
