package com.jalsafen.plentycore;

import android.content.Context;

import com.google.gson.JsonObject;
import com.jalsafen.plentycore.database.PlentyDatabase;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import dao.StoredEvent;
import tracking.plenty.model.visit.Visit;

/**
 * The analytics store: events and the visit in the Plenty database. Every call runs on one
 * worker thread, in call order, and returns its Future.
 */
public final class PlentyCore {
    private static PlentyCore instance;

    private final PlentyDatabase database;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private PlentyCore(PlentyDatabase database) {
        this.database = database;
    }

    public static synchronized PlentyCore openPlentyCore(Context context) {
        if (instance == null) {
            instance = new PlentyCore(PlentyDatabase.Companion.getDatabase(context));
        }
        return instance;
    }

    /** Stops the open store's worker; the next openPlentyCore opens a new one. */
    public static synchronized void shutdown() {
        if (instance != null) {
            instance.executor.shutdown();
            instance = null;
        }
    }

    /** Stores that a pod was loaded in a mixtape, as a "load" event. */
    public Future<Long> load(String podId, Long requestTime, String mixtapeId) {
        JsonObject payload = new JsonObject();
        payload.addProperty("pod_id", podId);
        payload.addProperty("mixtape_id", mixtapeId);
        payload.addProperty("request_time", requestTime);
        return insertEvent("load", mixtapeId, payload.toString());
    }

    /** Completes once every earlier write is stored; gives the number of stored events. */
    public Future<Integer> sync() {
        return executor.submit(() -> database.getPrimaryDao().oldest(Integer.MAX_VALUE).size());
    }

    public Future<Long> insertEvent(String name, String category, String payload) {
        return executor.submit(() -> database.getPrimaryDao().insert(name, category, payload, System.currentTimeMillis()));
    }

    public Future<List<StoredEvent>> getEvents(int limit) {
        return executor.submit(() -> database.getPrimaryDao().oldest(limit));
    }

    public Future<?> removeEvents(List<Long> ids) {
        return executor.submit(() -> database.getPrimaryDao().delete(ids));
    }

    public Future<Visit> getVisit() {
        return executor.submit(() -> database.getSecondaryDao().get());
    }

    public Future<?> setVisitSent() {
        return executor.submit(() -> database.getSecondaryDao().markSent());
    }
}
