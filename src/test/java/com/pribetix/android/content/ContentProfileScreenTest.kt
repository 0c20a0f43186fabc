/*
 * Opens the content profile screen for a catalogue id, waits until its title view has text, and
 * compares the title and details views. Id 101 must show its catalogue entry, and id 999 must show
 * the content_profile_failed string in the title.
 */
package com.pribetix.android.content

import android.widget.TextView
import com.pribetix.android.R
import com.pribetix.android.content.profile.ui.ContentProfileActivity
import com.pribetix.android.creator.Creator
import network.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The film page of a content profile, against the backend stand-in's catalogue. */
@RunWith(RobolectricTestRunner::class)
class ContentProfileScreenTest {

    private fun open(id: Long): ContentProfileActivity {
        // The returned value is not used; the call only makes sure the backend is running before
        // the screen loads.
        BackendStandIn.start()
        val intent = ContentProfileActivity.Launcher.createIntent(id, "test", RuntimeEnvironment.getApplication())
        return Robolectric.buildActivity(ContentProfileActivity::class.java, intent).setup().get()
    }

    /**
     * A missing view or null text both read as an empty string, so waitFor keeps polling instead
     * of throwing.
     */
    private fun ContentProfileActivity.text(id: Int) = findViewById<TextView>(id)?.text?.toString().orEmpty()

    @Test
    fun filmPageShowsTheProfileFromTheCatalogue() {
        val page = open(101)
        Creator.waitFor { page.text(R.id.content_profile_title).isNotEmpty() }
        assertEquals("Monsoon Harbour", page.text(R.id.content_profile_title))
        assertEquals("Premier · 2 seasons", page.text(R.id.content_profile_details))
    }

    @Test
    fun unknownProfileShowsTheErrorText() {
        val page = open(999)
        // The failure text also lands in the title view, so the same wait covers both the success
        // and the failure case.
        Creator.waitFor { page.text(R.id.content_profile_title).isNotEmpty() }
        assertEquals(page.getString(R.string.content_profile_failed), page.text(R.id.content_profile_title))
    }
}
