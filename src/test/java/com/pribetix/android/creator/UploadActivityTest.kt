/*
 * Opens UploadActivity for a 2 KB temp clip taken from "gallery" with no contest (-1). form()
 * grants storage access and waits until the upload button is enabled. On send, the activity starts
 * UploadService with the file path and group. The test then runs that service by hand to check
 * that a video record with the typed title comes out of it. The other tests cover what happens
 * instead: a title error when the title is too short, finishing when storage access is refused,
 * and opening the sign-in screen for result when no credential is stored.
 */
package com.pribetix.android.creator

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import com.pribetix.android.R
import com.pribetix.android.v2.upload.UploadActivity
import com.pribetix.android.v3.upload.UploadExtras
import com.pribetix.android.v3.upload.UploadService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The upload form: signed in, with storage access, it sends the video to the upload service. */
@RunWith(RobolectricTestRunner::class)
class UploadActivityTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own Creator and its own
     * clip file.
     */
    private val creator = Creator()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The 2048 bytes only make the file exist and be readable; their content does not matter.
     */
    private val clip = File.createTempFile("clip", ".mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }

    private fun form(): UploadActivity {
        // Granted before the activity is built, because setup() runs onCreate, where the
        // permission check happens.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(UploadActivity::class.java, UploadActivity.newIntent(app, clip.path, "gallery", -1)).setup().get()
        // The button becomes enabled only once the form has finished preparing, so clicks before
        // that could be ignored.
        Creator.waitFor { activity.findViewById<View>(R.id.button_upload)!!.isEnabled }
        return activity
    }

    @Test
    fun sendsTheVideoWithItsGroupAndClosesOnceTheUploadGoesOn() {
        val activity = form()
        activity.findViewById<EditText>(R.id.input_title)!!.setText("Beach day")
        // Selecting spinner position 1 is expected to put group id 7 in the service intent.
        activity.findViewById<Spinner>(R.id.input_group)!!.setSelection(1)
        activity.findViewById<View>(R.id.button_upload)!!.performClick()
        // Runs work the click posted to the main looper before the started service is read.
        shadowOf(Looper.getMainLooper()).idle()

        val sent = shadowOf(app).nextStartedService
        assertEquals(UploadService::class.java.name, sent.component!!.className)
        assertEquals(clip.path, sent.getStringExtra(UploadExtras.PATH))
        assertEquals(7, sent.getIntExtra("group", 0))
        // Robolectric only records started services, so the service is built from the captured
        // intent and given start id 1.
        Robolectric.buildService(UploadService::class.java, sent).create().startCommand(0, 1)
        Creator.waitFor { shadowOf(app).broadcastIntents.any { it.action == UploadExtras.ACTION } }
        // The last matching broadcast is taken, since earlier ones with the same action could be
        // in the list.
        val done = shadowOf(app).broadcastIntents.last { it.action == UploadExtras.ACTION }
        assertTrue(done.getBooleanExtra(UploadExtras.SUCCESS, false))
        val video = creator.video(done.getLongExtra(UploadExtras.VIDEO_ID, -1).toInt())
        assertEquals("Beach day", video.getString("title"))
        // The form closed with RESULT_OK once the upload was handed to the service.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun aTooShortTitleIsPointedOutAndNothingIsSent() {
        val activity = form()
        // Trimmed, this title is two characters, which the form rejects.
        activity.findViewById<EditText>(R.id.input_title)!!.setText("  ab ")
        activity.findViewById<View>(R.id.button_upload)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.field_is_required), activity.findViewById<EditText>(R.id.input_title)!!.error.toString())
        // No service intent was recorded, so nothing was sent.
        assertNull(shadowOf(app).nextStartedService)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun withoutStorageAccessTheFormAsksAndClosesWhenRefused() {
        // No permissions are granted here, so setup() ends with a storage permission request
        // instead of a ready form.
        val controller = Robolectric.buildActivity(UploadActivity::class.java, UploadActivity.newIntent(app, clip.path, "gallery", -1)).setup()
        val activity = controller.get()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(445, asked.requestCode)
        assertFalse(activity.isFinishing)
        // Both requested permissions are answered with a refusal, which makes the activity finish.
        activity.onRequestPermissionsResult(445, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        assertTrue(activity.isFinishing)
        // Destroys the activity so its teardown runs within this test.
        controller.destroy()
    }

    @Test
    fun signedOutTheFormOpensTheSignIn() {
        // Deleting every Authentication row signs the user out before the form opens.
        com.pribetix.database.internal.DatabaseHelper(app).writableDatabase.delete("Authentication", null, null)
        val activity = form()
        val signIn = shadowOf(activity).nextStartedActivityForResult
        assertEquals(com.pribetix.android.v2.landing.LandingScreenActivity::class.java.name, signIn.intent.component!!.className)
        assertEquals(".OPEN_LOGIN", signIn.intent.action)
        // The sign-in is started for result with request code 444 and action ".OPEN_LOGIN", so the
        // form can act on the reply.
        assertEquals(444, signIn.requestCode)
    }
}
