/*
 * Drives the video edit screen against videos made through Creator. Each test creates a video and
 * opens EditVideoActivity with its id in the "videoid" extra. It then waits for the loaded title
 * to appear, edits the form, and reads back what Creator holds for that id. Together the tests pin
 * down four things: the update button follows whether any field differs from the loaded values, a
 * successful update finishes with RESULT_OK, a refused update leaves both the screen and the
 * stored record untouched, and an unknown id shows the load-failure toast.
 */
package com.pribetix.android.creator

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import com.pribetix.android.R
import com.pribetix.android.v2.editvideo.EditVideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditVideoTest {
    private val creator = Creator()

    /**
     * setup() carries the activity through create, start and resume, so loading is already under
     * way when this returns. The fields fill in later, which is why every test waits before
     * asserting.
     */
    private fun open(id: Int): EditVideoActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), EditVideoActivity::class.java).putExtra("videoid", id)
        return Robolectric.buildActivity(EditVideoActivity::class.java, intent).setup().get()
    }

    @Test
    fun loadsTheVideoAndSendsTheChangedFields() {
        val id = creator.createVideo("My first video")
        val activity = open(id)
        val title = activity.findViewById<EditText>(R.id.input_title)!!
        // The title showing the stored text is the sign that loading finished. Reading the tags or
        // the button state before this would race the load.
        Creator.waitFor { title.text.toString() == "My first video" }
        // Tags are shown as one comma-joined string, so a stored list of cat and dog reads back as
        // "cat,dog".
        assertEquals("cat,dog", activity.findViewById<EditText>(R.id.input_tag)!!.text.toString())
        val update = activity.findViewById<Button>(R.id.button_upload)!!
        // Right after loading no field differs from the video, so the button starts disabled.
        assertFalse(update.isEnabled)

        title.setText("My best video")
        // Typed with a space after the comma. The second stored tag must still read "pet", so the
        // text reaches the server as separate tags without that space.
        activity.findViewById<EditText>(R.id.input_tag)!!.setText("cat, pet")
        update.performClick()

        // Success is signalled by the activity finishing. Waiting on isFinishing keeps the result
        // code and the stored record from being read before the request completes.
        Creator.waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val stored = creator.video(id)
        assertEquals("My best video", stored.getString("title"))
        assertEquals("pet", stored.getJSONArray("tag_list").getString(1))
    }

    @Test
    fun updateIsOnlyOfferedWhileAFieldDiffersFromTheLoadedVideo() {
        val activity = open(creator.createVideo("Same"))
        val title = activity.findViewById<EditText>(R.id.input_title)!!
        Creator.waitFor { title.text.toString() == "Same" }
        val update = activity.findViewById<Button>(R.id.button_upload)!!
        // Each text change re-compares the form with the loaded values. One differing field
        // enables the button.
        title.setText("Other")
        assertTrue(update.isEnabled)
        // Typing the original text back makes the form equal to the loaded video again, so the
        // button turns off without any save.
        title.setText("Same")
        assertFalse(update.isEnabled)
    }

    @Test
    fun emptyTitleIsRefusedAndTheScreenStaysOpenForAnotherTry() {
        val id = creator.createVideo("Keep me")
        val activity = open(id)
        val title = activity.findViewById<EditText>(R.id.input_title)!!
        Creator.waitFor { title.text.toString() == "Keep me" }
        title.setText("")
        activity.findViewById<Button>(R.id.button_upload)!!.performClick()
        // A refused update is reported by toast instead of by finishing, so the wait is on the
        // toast appearing.
        Creator.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.update_video_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // The button stays enabled because the empty title still differs from the loaded one,
        // which leaves another attempt possible.
        assertTrue(activity.findViewById<Button>(R.id.button_upload)!!.isEnabled)
        // The server copy keeps the old title, showing the refused update wrote nothing.
        assertEquals("Keep me", creator.video(id).getString("title"))
    }

    @Test
    fun unknownVideoSaysItCouldNotBeLoaded() {
        // An id that none of these tests creates, so the load has nothing to find.
        open(999_999)
        Creator.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.load_video_failed), ShadowToast.getTextOfLatestToast())
    }
}
