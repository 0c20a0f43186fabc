/*
 * Exercises the home screen's record button inside a bare AppCompatActivity. button() builds an
 * OpenRecorderButton, runs its inflate hook and gives it an AuthManager over the app database plus
 * a GalleryPresenter. A click without the four camera, audio and storage permissions requests them
 * and shows nothing. With them granted, it shows a list dialog tagged "show option", whose entries
 * depend on whether the signed-in user may broadcast. When remote config is overridden, the
 * entries also depend on a device-model whitelist read from a JSON file in external storage.
 * signInBroadcaster creates such a user through LoginApi and the landing screen so that the button
 * can find them.
 */
package com.pribetix.android.creator

import android.Manifest
import android.os.Build
import android.os.Environment
import android.view.View
import android.widget.EditText
import backend.ProfileRoutes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.pribetix.android.R
import com.pribetix.android.remoteconfig.OverridableRemoteConfig
import com.pribetix.android.v2.AuthManager
import com.pribetix.android.v2.AuthenticationManager
import com.pribetix.android.v2.recorder.OpenRecorderButton
import com.pribetix.android.v2.recorder.RecorderActivity
import com.pribetix.android.v2.landing.LandingScreenActivity
import com.pribetix.android.v2.tracking.GalleryPresenter
import com.pribetix.android.v3.broadcaster.BroadcastActivity
import com.pribetix.android.v3.broadcaster.BroadcastFragment
import com.pribetix.database.internal.DatabaseHelper
import com.pribetix.platform.identity.api.LoginApi
import network.BackendStandIn
import network.HttpClients
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemProperties
import java.io.File

/** The record button on the home screen: a signed-in user with camera access picks the recorder. */
@RunWith(RobolectricTestRunner::class)
class OpenRecorderButtonTest {
    /**
     * The application is shared by the button's dependencies, the permission grants and the
     * sign-in screen in every test.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The order matters: assertArrayEquals compares the requested permissions element by element
     * against this array.
     */
    private val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    /** The button as inflated into a screen (its view binder wires the click). */
    private fun button(activity: AppCompatActivity) = object : OpenRecorderButton(activity) {
        // The view is built in code rather than inflated from XML, so its inflate hook is called
        // by hand. The dependencies are set before the view is attached and clicked.
        init {
            onFinishInflate()
            setDependencies(AuthManager(app, AuthenticationManager(DatabaseHelper(app))), GalleryPresenter())
            activity.setContentView(this)
        }
    }

    @Test
    fun aSignedInUserOpensTheRecorderFromTheOptions() {
        // Constructed only for what its constructor sets up; the instance is not kept.
        Creator()
        // All four permissions are granted, so the click skips the permission request and goes
        // straight to the options.
        shadowOf(app).grantPermissions(*permissions)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        button(activity).performClick()
        Creator.waitFor { activity.supportFragmentManager.findFragmentByTag("show option") != null }
        val options = (activity.supportFragmentManager.findFragmentByTag("show option") as DialogFragment).dialog as AlertDialog
        assertEquals(1, options.listView.adapter.count) // no broadcaster: recording only
        // Item 0 is the recording entry; clicking it starts RecorderActivity directly on the host
        // activity.
        options.listView.performItemClick(null, 0, 0)
        assertEquals(RecorderActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutCameraAccessItAsksForItAndShowsNoOptions() {
        Creator()
        // No permissions are granted here, which sends the click down the request path.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        button(activity).performClick()
        Creator.waitFor { shadowOf(activity).lastRequestedPermission != null }
        assertArrayEquals(permissions, shadowOf(activity).lastRequestedPermission.requestedPermissions)
        // The request code must match the one the button sends, so that a grant comes back to it.
        assertEquals(18, shadowOf(activity).lastRequestedPermission.requestCode)
        // No options dialog is shown while permissions are missing.
        assertNull(activity.supportFragmentManager.findFragmentByTag("show option"))
    }

    /** Registers a broadcaster and signs in through the v2 sign-in screen: the user's id. */
    private fun signInBroadcaster(): Int {
        // nanoTime makes the address unique per call, so the two tests that register do not
        // collide on the same account.
        val email = "caster${System.nanoTime()}@example.com"
        // Registers through the API client, blocking until the reply arrives, and keeps the uid
        // from the returned authentication.
        val id = HttpClients.gsonRetrofit(HttpClients.okHttp { null }, BackendStandIn.start()).create(LoginApi::class.java)
            .register(LoginApi.RegisterRequest(email, "secret-123", "Ana")).blockingGet().authentication.uid
        // Gives this account broadcast rights on the backend routes, which is what adds the "Go
        // live" entry.
        ProfileRoutes.allowBroadcasting(email)
        // The account is signed in through the real landing screen rather than by writing rows, so
        // the session is stored the way the app stores it.
        val signIn = Robolectric.buildActivity(LandingScreenActivity::class.java, LandingScreenActivity.createOpenLoginIntent(app)).setup()
        signIn.get().findViewById<EditText>(R.id.form_username)!!.setText(email)
        signIn.get().findViewById<EditText>(R.id.form_password)!!.setText("secret-123")
        signIn.get().findViewById<View>(R.id.sign_in)!!.performClick()
        // The sign-in screen finishes once the session is saved; close() then tears it down before
        // any button is built.
        Creator.waitFor { signIn.get().isFinishing }
        signIn.close()
        return id
    }

    /** The options the record button shows on a screen of [activity], with camera access. */
    private fun options(activity: AppCompatActivity): AlertDialog {
        // Permissions are granted on every call, since each test builds its screens from scratch.
        shadowOf(app).grantPermissions(*permissions)
        // The shared tag lookup below means only one options dialog should be open per activity.
        button(activity).performClick()
        Creator.waitFor { activity.supportFragmentManager.findFragmentByTag("show option") != null }
        return (activity.supportFragmentManager.findFragmentByTag("show option") as DialogFragment).dialog as AlertDialog
    }

    @Test
    fun aBroadcasterSignedInThroughTheSignInScreenGoesLiveFromTheOptions() {
        val id = signInBroadcaster()
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = screen.get()
        val options = options(activity)
        // With broadcast rights the list has two entries, and "Go live" comes second after
        // recording.
        assertEquals("Go live", options.listView.adapter.getItem(1))
        options.listView.performItemClick(null, 1, 1)
        val broadcast = shadowOf(activity).nextStartedActivity
        assertEquals(BroadcastActivity::class.java.name, broadcast.component!!.className)
        // The uid is kept as an Int but the extra is read as a Long, hence toLong(). The -1
        // default would show up if the extra were missing.
        assertEquals(id.toLong(), broadcast.getLongExtra(BroadcastFragment.EXTRA_BROADCASTER_ID, -1))
        screen.close()
        // Closing the screen can post work to the main looper; idling runs it before the test
        // ends.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun withTheRemoteConfigsDeviceWhitelistOnlyAListedModelGoesLive() {
        signInBroadcaster()
        // Switches remote config to its overridable mode, under which the JSON file written next
        // is what gets read.
        ShadowSystemProperties.override(OverridableRemoteConfig.SYSTEM_PROPERTY_NAME, "true")
        // The external storage directory may not exist yet in the test sandbox, so its folders are
        // created first.
        val config = File(Environment.getExternalStorageDirectory(), "vidio-feature-toggle.json").apply { parentFile!!.mkdirs() }
        config.writeText("""{"vidio_android_whitelist_enable": true, "vidio_android_whitelist_models": "Other Phone"}""")
        // The whitelist is on but leaves out this device's model, so even a broadcaster sees only
        // the recording entry.
        assertEquals(1, options(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()).listView.adapter.count)
        // The model is appended after a comma and a space, so the list is split on commas with the
        // spaces tolerated.
        config.writeText("""{"vidio_android_whitelist_enable": true, "vidio_android_whitelist_models": "Other Phone, ${Build.MODEL}"}""")
        // Each options() call builds a new activity and button, so this second read sees the
        // rewritten file.
        assertEquals(2, options(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()).listView.adapter.count)
    }
}
