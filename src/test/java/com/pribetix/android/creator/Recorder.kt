/*
 * Fakes a device with one back camera and a 480p camcorder profile, then opens RecorderActivity,
 * and simulates holding the record button for a span of main-looper time. open() must run before
 * record(), because the camera info and profiles have to be in place when the activity's setup
 * opens the camera.
 */
package com.pribetix.android.creator

import android.hardware.Camera
import android.media.CamcorderProfile
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.pribetix.android.R
import com.pribetix.android.v2.recorder.RecorderActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera
import java.time.Duration

/** The recorder on a device with one back camera recording 480p. */
object Recorder {
    fun open(): RecorderActivity {
        // Camera id 0 faces back and is mounted at 90 degrees, and it is the only camera the
        // activity can find.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        // The profile is 720x480 at 30 fps with a 2,000,000 bit/s video bitrate.
        val profile = ShadowCamcorderProfile.createProfile(10, CamcorderProfile.QUALITY_480P, 2, 2, 2_000_000, 30, 720, 480, 3, 96_000, 44_100, 1)
        // The same profile is registered as both QUALITY_HIGH and QUALITY_480P for camera 0, so
        // either lookup the activity makes succeeds.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH, profile)
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P, profile)
        return Robolectric.buildActivity(RecorderActivity::class.java).setup().get()
    }

    /** Holds the record button for [millis] (device time). */
    fun record(activity: RecorderActivity, millis: Long) {
        val button = activity.findViewById<View>(R.id.button_record)!!
        // Both events carry the current uptime. Because idleFor advances that clock, the release
        // lands exactly millis after the press.
        button.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // Advancing the main looper's clock runs any timers due during the hold, such as a cap
        // ending the recording early, before the release arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        button.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0f, 0f, 0))
    }
}
