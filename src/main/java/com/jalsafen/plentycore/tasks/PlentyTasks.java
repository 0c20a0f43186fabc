package com.jalsafen.plentycore.tasks;

import android.content.Context;

import com.jalsafen.plentycore.PlentyCore;
import com.jalsafen.plentycore.api.PlentyApi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import dao.StoredEvent;
import tracking.plenty.model.visit.Visit;

/** Sending what PlentyCore stored; each task runs on one worker thread and returns its Future. */
public final class PlentyTasks {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private PlentyTasks() {
    }

    /** Sends the visit and marks it sent once the server took it. */
    public static Future<Visit> sendVisit(Context context, PlentyCore core, PlentyApi api, String sessionId, Long requestTime) {
        return executor.submit(() -> {
            api.sendVisit(context.getPackageName(), core.getVisit().get(), sessionId, requestTime);
            core.setVisitSent().get();
            return core.getVisit().get();
        });
    }

    /**
     * Sends the stored events oldest first, batchSize to a request, and removes each batch once
     * the server took it; a failed request leaves the rest stored. Gives the number sent.
     */
    public static Future<Integer> sendEvents(PlentyCore core, PlentyApi api, int batchSize) {
        return executor.submit(() -> {
            int sent = 0;
            List<StoredEvent> batch;
            while (!(batch = core.getEvents(batchSize).get()).isEmpty()) {
                api.sendEvents(batch);
                List<Long> ids = new ArrayList<>();
                for (StoredEvent event : batch) {
                    ids.add(event.getId());
                }
                core.removeEvents(ids).get();
                sent += batch.size();
            }
            return sent;
        });
    }
}
