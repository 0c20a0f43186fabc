package com.google.android.gms.cast.framework;

/** Stands in for the Cast framework's session base (not served): connected or not. */
public abstract class Session {
    private boolean connected;

    public boolean isConnected() {
        return connected;
    }

    void setConnected(boolean connected) {
        this.connected = connected;
    }
}
