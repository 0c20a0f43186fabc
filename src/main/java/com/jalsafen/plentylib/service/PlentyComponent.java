package com.jalsafen.plentylib.service;

import android.content.Context;

import com.jalsafen.plentycore.PlentyCore;
import com.jalsafen.plentycore.api.PlentyApi;

/**
 * What PlentyService works with: the store, the Plenty API at the base-URL setting (the system
 * property api.baseUrl, else the backend stand-in's usual address) and the supervisor's delays.
 */
public final class PlentyComponent {
    /** Before the supervisor's first delivery. */
    private static final long FARM_DELAY_MS = 1_000L;
    /** Between deliveries. */
    private static final long OFF_DELAY_MS = 30_000L;
    /** The longest wait after failed deliveries. */
    private static final long MAX_DELAY_MS = 300_000L;
    /** Added to the wait after each failed delivery. */
    private static final long DELAY_INC_MS = 30_000L;

    private final Context context;

    public PlentyComponent(Context context) {
        this.context = context.getApplicationContext();
    }

    public long getFarmDelay() {
        return FARM_DELAY_MS;
    }

    public long getOffDelay() {
        return OFF_DELAY_MS;
    }

    public long getMaxDelay() {
        return MAX_DELAY_MS;
    }

    public long getDelayInc() {
        return DELAY_INC_MS;
    }

    public PlentyCore getPlentyCore() {
        return PlentyCore.openPlentyCore(context);
    }

    public PlentyApi getPlentyApi() {
        return new PlentyApi(System.getProperty("api.baseUrl", "http://127.0.0.1:8080") + "/plenty/");
    }
}
