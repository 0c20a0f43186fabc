package com.google.android.gms.cast.framework;

/** Stands in for the Cast framework's state listener (not served). */
public interface CastStateListener {
    void onCastStateChanged(int newState);
}
