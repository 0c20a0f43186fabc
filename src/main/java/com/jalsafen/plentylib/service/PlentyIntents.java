/*
 * Names the intent actions (load, preload, sync) and the extras that PlentyService is started
 * with, and reads the pod and mixtape ids back out of an intent.
 */
package com.jalsafen.plentylib.service;

import android.content.Intent;

/** The actions and extras PlentyService is started with. */
public final class PlentyIntents {
    public static final String ACTION_LOAD = "com.jalsafen.plentylib.action.LOAD";
    public static final String ACTION_PRELOAD = "com.jalsafen.plentylib.action.PRELOAD";
    public static final String ACTION_SYNC = "com.jalsafen.plentylib.action.SYNC";

    public static final String EXTRA_POD_ID = "com.jalsafen.plentylib.extra.POD_ID";
    public static final String EXTRA_MIXTAPE_ID = "com.jalsafen.plentylib.extra.MIXTAPE_ID";
    public static final String EXTRA_SESSION_ID = "com.jalsafen.plentylib.extra.SESSION_ID";
    public static final String EXTRA_REQUEST_TIME = "com.jalsafen.plentylib.extra.REQUEST_TIME";

    private PlentyIntents() {
    }

    /**
     * Gives null when the intent has no such extra, and the mixtape id reader below behaves the
     * same way.
     */
    public static String getPodId(Intent intent) {
        return intent.getStringExtra(EXTRA_POD_ID);
    }

    public static String getMixtapeId(Intent intent) {
        return intent.getStringExtra(EXTRA_MIXTAPE_ID);
    }
}
