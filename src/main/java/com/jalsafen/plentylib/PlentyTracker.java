package com.jalsafen.plentylib;

import android.content.Context;

import com.jalsafen.plentycore.PlentyCore;

/** Records the app's analytics events in Plenty's store, from which PlentyService sends them. */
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

    public PlentyTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    public void track(Event event) {
        PlentyCore.openPlentyCore(context).insertEvent(event.name, event.category, event.payload);
    }
}
