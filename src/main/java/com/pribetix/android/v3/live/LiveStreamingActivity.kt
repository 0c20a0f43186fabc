/*
 * Hosts one live stream whose item comes from a deep-link path, a numeric id extra, or a
 * parcelable item extra; the first two are fetched through the live detail service. A
 * portrait-type stream goes to LiveStreamingFragment, which locks the screen to portrait, and any
 * other goes to WatchLiveFragment, which leaves it unlocked. While unlocked, an orientation-sensor
 * listener registered in onResume and removed in onPause switches a fixed requested orientation to
 * SENSOR when the device is tilted the other way. Back presses reach the shown fragment first.
 */
package com.pribetix.android.v3.live

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.jalsafen.plentylib.PlentyTracker
import com.pribetix.android.R
import com.pribetix.android.AppSchedulers
import com.pribetix.android.util.DeviceUtils
import com.pribetix.android.v2.SuicidalActivity
import com.pribetix.android.v2.main.live.LiveStreamingItem
import com.pribetix.android.v2.main.live.LiveStreamingTypes
import com.pribetix.android.v2.user.bind
import com.pribetix.android.v2.watch.WatchScreen
import com.pribetix.android.v2.watch.WatchUtils
import com.pribetix.android.v2.watch.live.LiveStreamingFragment
import com.pribetix.android.v2.watch.live.WatchLiveFragment
import com.pribetix.android.v2.watch.module.WatchComponent
import com.pribetix.android.v3.push.PushMessageFactory
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

internal class LiveStreamingActivity : SuicidalActivity(), WatchScreen {
    // a Kotlin property can't implement SuicidalActivity's Java getActionName(): written as the getter
    override fun getActionName(): String = LiveStreamingKeys.actionName()

    override val watchComponent: WatchComponent by lazy {
        component.createWatchComponent()
    }
    /**
     * Shared by showFragment and onBackPressed so the back handler finds the fragment that was
     * placed.
     */
    private val FRAGMENT_TAG = "LIVESTREAMING-DETAIL-TAG"
    private var sensorManager: SensorManager? = null
    private var sensorListener: SensorEventListener? = null
    private var orientationLocked = false
    private val subscriptions = CompositeSubscription()

    override fun onBackPressed() {
        val f = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        // handleBackPressed is negated, so a fragment that reports true keeps the activity open;
        // with no tagged fragment the default back behavior runs.
        val fired = when (f) {
            is WatchLiveFragment -> !f.handleBackPressed()
            is LiveStreamingFragment -> !f.handleBackPressed()
            else -> true
        }

        if (fired) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_streaming)

        val intentIntent: Intent? = intent
        // The slug is capture group 2 of the deep-link pattern applied to the URI path, else the id
        // in ".LIVE_STREAMING_ID". Neither gives null, which falls through to the item extra.
        val videoSlug = intentIntent?.data?.path
                ?.let { LiveStreamingKeys.deepLinkPattern().find(it)?.groupValues?.getOrNull(2) }
                ?: intent.getLongExtra(".LIVE_STREAMING_ID", 0).takeIf { it > 0 }?.toString()

        if (videoSlug != null) {
            // The detail is fetched on the background scheduler and handled on the main thread; an
            // error finishes the activity. The subscription goes into subscriptions, which
            // onDestroy clears.
            subscriptions.bind(watchComponent.liveDetailService()
                    .getDetail(videoSlug.toLong())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AppSchedulers.background())
                    .subscribe(
                            { item ->
                                val bundle = Bundle().apply { putParcelable(LiveStreamingKeys.EXTRA_ITEM, item) }
                                if (isPortraitItem(bundle)) {
                                    showFragment(createLiveFragment(bundle))
                                } else {
                                    showFragment(createPlayerFragment(bundle))
                                }
                            },
                            { finish() }))
        } else if (intent.getParcelableExtra<Parcelable>(LiveStreamingKeys.EXTRA_ITEM) == null) {
            finish()
            return
        } else {
            // Both branches pass a copy of the extras, not the intent's own Bundle, as fragment
            // arguments.
            val extras = intentExtras
            if (isPortraitItem(extras)) {
                showFragment(createLiveFragment(extras))
            } else {
                showFragment(createPlayerFragment(intentExtras))
            }
        }

        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorListener = OrientationListener()

        onConfigurationChanged(resources.configuration)
    }

    override fun onDestroy() {
        subscriptions.clear()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        // Unregisters only when the device has an orientation sensor, the same condition under
        // which onResume registered it.
        sensorManager!!.run {
            if (getDefaultSensor(Sensor.TYPE_ORIENTATION) != null) {
                unregisterListener(sensorListener, getDefaultSensor(Sensor.TYPE_ORIENTATION))
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Skipped while a portrait stream holds the lock. createLiveFragment may also set the lock
        // after registration, in which case onSensorChanged simply returns until onPause.
        if (!orientationLocked && sensorManager!!.getDefaultSensor(Sensor.TYPE_ORIENTATION) != null) {
            sensorManager!!.registerListener(sensorListener,
                    sensorManager!!.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                    SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    private inner class OrientationListener : SensorEventListener {
        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

        }

        override fun onSensorChanged(event: SensorEvent) {
            if (orientationLocked || !DeviceUtils.isAutoRotateEnabled(applicationContext)) {
                return
            }

            if (event.sensor.type == Sensor.TYPE_ORIENTATION) {
                // For the orientation sensor, values[1] is pitch and values[2] is roll, in
                // degrees.
                val y = event.values[1]
                val z = event.values[2]

                // Example: y = -90, z = 0 gives a landscape device position, so with portrait
                // requested the requested orientation becomes SENSOR. z = 60 instead gives a
                // portrait position, which acts only when landscape is requested.
                val isPortraitDevicePosition = z > 45 || z < -45
                val isLandscapeDevicePosition = y < -45 && y > -135 || y > 45 && y < 135

                // isLandscape and isPortrait read requestedOrientation, not the current
                // configuration, so once it is SENSOR or any other value neither branch fires
                // again.
                if (isLandscape() && isPortraitDevicePosition) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                } else if (isPortrait() && isLandscapeDevicePosition) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                }
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Immersive mode is re-entered each time the window regains focus in landscape.
        if (hasFocus) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                WatchUtils.enterImmersiveMode(this)
            }
        }
    }

    private val intentExtras: Bundle
        get() {
            val defaultBundle = Bundle()
            // An intent without extras yields an empty Bundle, for which isPortraitItem returns
            // false.
            return if (intent != null && intent.extras != null) {
                Bundle(intent.extras)
            } else defaultBundle
        }

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.container_video_detail, fragment, FRAGMENT_TAG)
                .commit()
    }

    private fun createLiveFragment(bundle: Bundle?): LiveStreamingFragment {
        // Locking here makes onSensorChanged ignore events and stops onResume from registering the
        // listener.
        orientationLocked = true
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        return LiveStreamingFragment().apply { arguments = bundle }
    }

    private fun createPlayerFragment(bundle: Bundle?): WatchLiveFragment {
        // Unlocks so the next onResume registers the sensor listener and its events are acted on.
        orientationLocked = false

        return WatchLiveFragment().apply { arguments = bundle }
    }

    private fun isLandscape(): Boolean {
        return requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    private fun isPortrait(): Boolean {
        return requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    companion object {
        /**
         * JvmStatic lets Java callers use it as a static method; both numeric ids are turned into
         * strings for PushMessageFactory.
         */
        @JvmStatic
        fun trackPushEvent(tracker: PlentyTracker, contentId: Int, contentTitle: String, notificationId: Int, notificationTitle: String) {
            tracker.track(PushMessageFactory.create(contentId.toString(), contentTitle, notificationId.toString(), notificationTitle))
        }

        /**
         * A missing item or stream type counts as not portrait.
         */
        private fun isPortraitItem(bundle: Bundle): Boolean = bundle.getParcelable<LiveStreamingItem>(LiveStreamingKeys.EXTRA_ITEM)?.streamType()?.contentEquals(LiveStreamingTypes.PORTRAIT) ?: false
    }
}
