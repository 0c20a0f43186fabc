package com.pribetix.android.creator

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import com.pribetix.android.R
import com.pribetix.android.v2.editvideo.EditVideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditVideoTest {
    private val creator = Creator()

    @Test
    fun loadsTheVideoAndSendsTheChangedFields() {
        val id = creator.createVideo("My first video")
        val intent = Intent(RuntimeEnvironment.getApplication(), EditVideoActivity::class.java).putExtra("videoid", id)
        val activity = Robolectric.buildActivity(EditVideoActivity::class.java, intent).setup().get()
        val title = activity.findViewById<EditText>(R.id.input_title)!!
        Creator.waitFor { title.text.toString() == "My first video" }
        assertEquals("cat,dog", activity.findViewById<EditText>(R.id.input_tag)!!.text.toString())
        val update = activity.findViewById<Button>(R.id.button_upload)!!
        assertFalse(update.isEnabled)

        title.setText("My best video")
        activity.findViewById<EditText>(R.id.input_tag)!!.setText("cat, pet")
        update.performClick()

        Creator.waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val stored = creator.video(id)
        assertEquals("My best video", stored.getString("title"))
        assertEquals("pet", stored.getJSONArray("tag_list").getString(1))
    }
}
