/*
 * Runs a live broadcast screen. onViewCreated asks the server for a broadcast. goLive then starts
 * the encoder on the broadcast's publish address, records the start time and begins heartbeats.
 * onBackPressed stops all of this, asks the server to remove the broadcast and opens the summary
 * with the broadcast id and the seconds live. The broadcast field is non-null only between going
 * live and ending, and all the work shares one subscription set.
 */
package com.pribetix.android.v3.broadcaster;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribetix.android.AppSchedulers;
import com.pribetix.android.R;
import com.pribetix.android.api.model.Broadcast;
import com.pribetix.android.api.model.CreateBroadcastResponse;
import com.pribetix.android.logging.DebugLogger;
import com.pribetix.android.v2.base.BaseFragment;

import java.util.concurrent.TimeUnit;

import live.encoder.LiveEncoder;
import okhttp3.MultipartBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The live broadcast: opens a broadcast at the server for the broadcaster in its arguments, hands
 * the publish address to the encoder and keeps the broadcast alive with heartbeats; back ends it
 * and shows the summary.
 */
public final class BroadcastFragment extends BaseFragment {
    public static final String EXTRA_BROADCASTER_ID = "broadcaster_id";
    public static final String EXTRA_DESCRIPTION = "description";
    /**
     * Seconds between heartbeats; the first heartbeat is sent one interval after going live.
     */
    static final long HEARTBEAT_SECONDS = 30;

    // Set by the application component (public: it injects from another package)
    public BroadcasterApi api;
    public LiveEncoder encoder;

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Null until the server answers, and null again once back has ended the broadcast.
     */
    private Broadcast broadcast;
    /**
     * Measured in elapsed realtime, so changes to the wall clock do not skew the live duration.
     */
    private long liveSince;
    private TextView status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        component.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_broadcast, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        status = view.findViewById(R.id.broadcast_status);
        // Missing arguments are read as an empty bundle; without a broadcaster id, an empty string
        // is sent.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String broadcaster = args.containsKey(EXTRA_BROADCASTER_ID) ? String.valueOf(args.getLong(EXTRA_BROADCASTER_ID)) : "";
        subscriptions.add(api.createBroadcast(MultipartBody.Part.createFormData("broadcaster_id", broadcaster),
                        MultipartBody.Part.createFormData("desc", args.getString(EXTRA_DESCRIPTION, "")))
                .subscribeOn(AppSchedulers.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::goLive, this::failed));
    }

    private void goLive(CreateBroadcastResponse response) {
        broadcast = response.getBroadcasts();
        encoder.start(broadcast.getPublishUrl());
        liveSince = SystemClock.elapsedRealtime();
        status.setText(R.string.broadcast_live);
        long id = broadcast.getId();
        // Each failed heartbeat is logged and swallowed, so one failure does not stop the
        // heartbeats after it; each response body is closed.
        subscriptions.add(Observable.interval(HEARTBEAT_SECONDS, TimeUnit.SECONDS)
                .flatMap(tick -> api.heartBeat(id)
                        .doOnError(error -> DebugLogger.log("BroadcastFragment", error))
                        .onErrorResumeNext(Observable.empty()))
                .subscribe(body -> body.close(), error -> DebugLogger.log("BroadcastFragment", error)));
    }

    /**
     * A failed create leaves the broadcast null, so back then just closes the screen.
     */
    private void failed(Throwable error) {
        DebugLogger.log("BroadcastFragment", error);
        status.setText(R.string.broadcast_failed);
    }

    /** Ends the broadcast and opens its summary; when nothing went live the screen just closes. */
    public void onBackPressed() {
        // Unlike unsubscribe, clear leaves the set usable for the removal request added below; it
        // also stops the heartbeats and any pending create.
        subscriptions.clear();
        if (broadcast == null) {
            requireActivity().finish();
            return;
        }
        encoder.stop();
        long id = broadcast.getId();
        // For example, 125,400 ms live gives 125 seconds.
        long seconds = (SystemClock.elapsedRealtime() - liveSince) / 1000;
        // Cleared first, so a second back press cannot stop the encoder or remove the broadcast
        // again.
        broadcast = null;
        // The summary opens whether the removal succeeds or fails.
        subscriptions.add(api.removeBroadcasting(id)
                .subscribeOn(AppSchedulers.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> showSummary(id, seconds), error -> {
                    DebugLogger.log("BroadcastFragment", error);
                    showSummary(id, seconds);
                }));
    }

    private void showSummary(long id, long seconds) {
        startActivity(new Intent(requireActivity(), BroadcastSummaryActivity.class)
                .putExtra(BroadcastSummaryFragment.EXTRA_BROADCAST_ID, id)
                .putExtra(BroadcastSummaryFragment.EXTRA_SECONDS_LIVE, seconds));
        requireActivity().finish();
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
        // Stops an encoder that is still streaming if the screen is destroyed while live.
        if (encoder != null && encoder.isStreaming()) encoder.stop();
        super.onDestroy();
    }
}
