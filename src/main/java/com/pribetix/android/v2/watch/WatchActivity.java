/*
 * Hosts the watch screen: on creation it either shows a known content item at once or, when only a
 * video id is known, fetches videos through the injected presenter. An orientation-sensor listener
 * is registered only between onResume and onPause. On tablets it hands a locked portrait or
 * landscape orientation back to the sensor once the device is tilted far enough. An App Indexing
 * client lives from onStart to onStop. The pending video id lets a fetch cut short by onStop start
 * again in the next onStart.
 */
package com.pribetix.android.v2.watch;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.pribetix.android.R;
import com.pribetix.android.util.DeviceUtils;
import com.pribetix.android.v2.SuicidalActivity;
import com.pribetix.android.v2.model.ContentItem;
import com.pribetix.android.v2.watch.presenter.WatchPresenter;

import java.util.List;

public class WatchActivity extends SuicidalActivity {

    static final String TAG = WatchActivity.class.getSimpleName();
    private WatchPresenter presenter;
    private SensorManager sensorManager;
    private SensorEventListener sensorListener;
    /**
     * Holds the running video fetch. onStop clears it, which unsubscribes but leaves the composite
     * usable for later adds, and onStart checks that it is empty before fetching again.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * Id of a fetch that has started but not yet terminated, or -1. A value above 0 in onStart
     * means the last fetch was unsubscribed before it finished.
     */
    private int pendingVideoId = -1;
    public com.google.android.gms.common.api.GoogleApiClient apiClient;
    /**
     * Puts the video id under the .EXTRA_VIDEO_ID key and adds no source extra, so getSource falls
     * back to the referrer.
     */
    public static Intent createIntent(Context context, int videoId) {
        Intent intent = new Intent(context, WatchActivity.class);
        intent.putExtra(".EXTRA_VIDEO_ID", videoId);
        return intent;
    }

    /**
     * Shows the first list item, cast to ContentItem. An IllegalStateException from showContent is
     * logged to Crashlytics instead of crashing. An empty list throws IndexOutOfBoundsException,
     * which is not caught here.
     */
    static void showFirstVideo(WatchActivity activity, List list) {
        try {
            WatchUtils.showContent(activity.getSupportFragmentManager(), ((ContentItem) list.get(0)).id, activity.getSource(), false, false);
        } catch (IllegalStateException e) {
            com.crashlytics.android.Crashlytics.logException(e);
        }
    }

    /**
     * Prefers the .EXTRA_KEY_SOURCE extra. Otherwise, on API 22 and later, it returns the referrer
     * URI as text; otherwise it returns null.
     */
    final String getSource() {
        Intent intent = getIntent();
        String source = null;
        if (null != intent && intent.getStringExtra(".EXTRA_KEY_SOURCE") != null) {
            source = intent.getStringExtra(".EXTRA_KEY_SOURCE");
        } else {
            if (Build.VERSION.SDK_INT >= 22) {
                Uri referrer = getReferrer();
                if (null != referrer) {
                    source = referrer.toString();
                }
            }
        }

        return source;
    }


    public final void setPresenter(WatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final String getActionName() {
        return "WatchNowActivity";
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch);
        ButterKnife.bind(this);
        WatchInjector.inject(this);

        // Only a negative content id together with a positive video id triggers a fetch. Every
        // other combination, including both ids unset, goes straight to showContent with the
        // content id.
        if (WatchUtils.getContentId(this) < 0 && WatchUtils.getVideoId(this) > 0) {
            final Intent intent = getIntent();
            if (intent != null) {
                final int videoId = WatchUtils.getVideoId(this);
                if (videoId != -1) {
                    startVideoFetch(videoId);
                }
            }
        } else {
            WatchUtils.showContent(getSupportFragmentManager(), WatchUtils.getContentId(this), getSource(), false, false);
        }

        // The listener is created here but registered only in onResume, which runs after onCreate.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorListener = new OrientationListener();
        onConfigurationChanged(getResources().getConfiguration());
    }

    private void startVideoFetch(int videoId) {
        pendingVideoId = videoId;
        // Results move to the main thread before mapping, so the mapper and both callbacks run on
        // the UI thread. doOnTerminate resets pendingVideoId on success or error, but not on
        // unsubscribe.
        this.subscriptions.add(presenter.fetchVideos(videoId)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new VideoListMapper(this))
                .doOnTerminate(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        pendingVideoId = -1;
                    }
                })
                .subscribe(new VideoLoadSuccess(this), new VideoLoadFailure(this)));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Without an orientation sensor nothing was registered in onResume, so nothing is
        // unregistered here.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION) != null) {
            sensorManager.unregisterListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION) != null) {
            sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_NORMAL);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // A new client is built and connected on each start and disconnected in onStop.
        apiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(this)
                .addApi((com.google.android.gms.common.api.Api) com.google.android.gms.appindexing.AppIndex.API).build();
        apiClient.connect();
        // Restarts only a fetch that was cut off, since a completed or failed fetch has already
        // reset pendingVideoId to -1.
        if (pendingVideoId > 0 && !subscriptions.hasSubscriptions()) {
            startVideoFetch(pendingVideoId);
        }
    }

    @Override
    protected void onStop() {
        // Clearing before super.onStop unsubscribes the fetch, so no result arrives while the
        // activity is stopped.
        subscriptions.clear();
        if (null != apiClient) apiClient.disconnect();
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Needs both window focus and landscape; in every other case the window is left as it is.
        if (hasFocus && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            WatchUtils.enterFullscreen(this);
        }
    }

    private final class OrientationListener implements SensorEventListener {

        @Override
        public final void onAccuracyChanged(Sensor sensor, int accuracy) {
            // noop
        }

        @Override
        public final void onSensorChanged(SensorEvent event) {
            // Phones return at once, so only tablets ever change the requested orientation.
            if (!DeviceUtils.isTablet(getApplicationContext())) {
                return;
            }

            if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                // Values are in degrees, with index 1 the pitch and index 2 the roll. Example:
                // roll 60 sets forwardFirst, pitch 90 or -90 sets backwardFirst, and pitch 150 or
                // 30 sets neither.
                final float pitch = event.values[1];
                final float roll = event.values[2];
                final boolean forwardFirst = roll > 45 || roll < -45;
                final boolean backwardFirst = (pitch < -45 && pitch > -135) || (pitch > 45 && pitch < 135);;

                // hand the orientation back to the sensor once the device is tilted past the locked orientation
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && forwardFirst) {
                    // A landscape lock is released by a roll beyond 45 degrees either way, and a
                    // portrait lock by a pitch between 45 and 135 degrees either way. Any other
                    // requested orientation is left alone.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && backwardFirst) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }
        }
    }
}
