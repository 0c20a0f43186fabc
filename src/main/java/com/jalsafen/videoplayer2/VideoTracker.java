/*
 * Records tracking events and uploads them from one background thread. Each send call queues a
 * task that stores the event as JSON in the local core, sends the visit if it is not yet marked
 * sent, then sends stored events. The steps run in that order, and a failure in one step is logged
 * without stopping the later ones.
 */
package com.jalsafen.videoplayer2;

import android.content.Context;
import android.util.Log;

import tracking.plenty.model.visit.Visit;
import tracking.plenty.model.PlentyEvent;

import com.google.gson.Gson;
import com.jalsafen.plentycore.PlentyCore;
import com.jalsafen.plentycore.api.PlentyApi;
import com.jalsafen.plentycore.tasks.PlentyTasks;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoTracker {
    private final Context context;
    private final PlentyApi api;
    private final Gson gson;
    private final PlentyCore core;
    /**
     * One worker thread runs queued sends one at a time, in the order they were submitted, and off
     * the caller's thread.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public VideoTracker(Context context, PlentyApi api, Gson gson) {
        this.context = context;
        this.api = api;
        this.gson = gson;
        this.core = PlentyCore.openPlentyCore(context.getApplicationContext());
    }

    public void send(final PlentyEvent plentyEvent) {
        this.executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocking on get waits for the insert to finish, so the event is stored
                    // before the uploads below run.
                    VideoTracker.this.core.insertEvent(plentyEvent.getEventName(), null, VideoTracker.this.gson.toJson(plentyEvent)).get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                try {
                    // The visit is sent before the events, and only while it is not marked sent.
                    if (!((Visit) VideoTracker.this.core.getVisit().get()).isSent()) {
                        PlentyTasks.sendVisit(VideoTracker.this.context, VideoTracker.this.core, VideoTracker.this.api, null, null).get();
                    }
                } catch (Exception e) {
                    Log.w("SEND", "EKSEPSI Visit", e);
                }
                try {
                    PlentyTasks.sendEvents(VideoTracker.this.core, VideoTracker.this.api, 5).get();
                } catch (Exception e) {
                    Log.w("SEND", "EKSEPSI Event", e);
                }
            }
        });
    }
}
