package com.jalsafen.plentylib;

import android.content.Context;

import com.google.gson.Gson;
import com.jalsafen.plentycore.PlentyCore;

import tracking.plenty.model.PlentyEvent;

/** Stores the screens' plenty analytics events in the plenty store, which sends them on sync. */
public class PlentyTracker {
    private final Context context;
    private final Gson gson = new Gson();

    public PlentyTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    public void track(PlentyEvent event) {
        PlentyCore.openPlentyCore(context).insertEvent(event.getEventName(), null, gson.toJson(event));
    }
}
