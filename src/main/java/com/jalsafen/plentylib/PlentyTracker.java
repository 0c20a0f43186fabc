package com.jalsafen.plentylib;

import android.content.Context;

import com.google.gson.Gson;
import com.jalsafen.plentycore.PlentyCore;

import tracking.plenty.model.PlentyEvent;

/** Stores the screens' plenty analytics events in the plenty store, which sends them on sync. */
public class PlentyTracker {

    /** One event: its name, its category and its payload (JSON). */
    public static final class Event {
        final String name;
        final String category;
        final String payload;

        public Event(String name, String category, String payload) {
            this.name = name;
            this.category = category;
            this.payload = payload;
        }
    }

    private final Context context;
    private final Gson gson = new Gson();

    public PlentyTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    public void track(PlentyEvent event) {
        PlentyCore.openPlentyCore(context).insertEvent(event.getEventName(), null, gson.toJson(event));
    }

    public void track(Event event) {
        PlentyCore.openPlentyCore(context).insertEvent(event.name, event.category, event.payload);
    }
}
