/*
 * Runs MainActivity under Robolectric against the backend from BackendStandIn and checks the home
 * tab's featured section. openMain builds the launch intent with MainActivity's own factory and
 * takes the activity through setup, so every test gets a screen whose views already exist. The
 * first test reads the section rows in order and follows a tapped row through
 * VidioUrlHandlerActivity to ContentProfileActivity. The second test stores an Authentication row
 * with an unknown token before opening, so the section request is refused and the status text
 * shows the failure. Both tests call BackendStandIn.start() before openMain, so the backend is
 * running when the screen loads.
 */
package com.pribetix.android.home

import android.content.ContentValues
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pribetix.android.R
import com.pribetix.android.content.profile.ui.ContentProfileActivity
import com.pribetix.android.creator.Creator
import com.pribetix.android.redirection.presentation.VidioUrlHandlerActivity
import com.pribetix.android.v4.main.MainActivity
import com.pribetix.database.internal.DatabaseHelper
import network.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** MainActivity's home tab against the backend stand-in's featured section. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {

    /**
     * setup() takes the activity through create, start and resume, so callers can look up views
     * and read loaded content right away.
     */
    private fun openMain(): MainActivity = Robolectric.buildActivity(
        MainActivity::class.java,
        MainActivity.LaunchIntentFactory.createIntent(
            RuntimeEnvironment.getApplication(), "test", MainActivity.LaunchIntentFactory.Destination.DefaultDestination, false,
        ),
    ).setup().get()

    @Test
    fun freshStartListsTheFeaturedSectionPremierFirstAndATapOpensItsLink() {
        BackendStandIn.start()
        val main = openMain()
        val contents = main.findViewById<LinearLayout>(R.id.home_section_contents)!!
        // The rows are added after the section arrives, so the test waits for the first child
        // before it reads the container.
        Creator.waitFor { contents.childCount > 0 }
        assertEquals("Featured", main.findViewById<TextView>(R.id.home_section_title)!!.text.toString())
        assertEquals(
            listOf("Monsoon Harbour", "Night Market", "The Long Rally"),
            (0 until contents.childCount).map { (contents.getChildAt(it) as TextView).text.toString() },
        )
        assertEquals(View.GONE, main.findViewById<View>(R.id.home_status)!!.visibility)

        contents.getChildAt(1).performClick()
        // Each nextStartedActivity call removes one intent and returns null when none are left.
        // generateSequence stops at that null, so last() is the most recently started activity,
        // and anything started earlier during launch is skipped.
        val opened = generateSequence { shadowOf(main).nextStartedActivity }.last()
        assertEquals(VidioUrlHandlerActivity::class.java.name, opened.component!!.className)
        // Index 1 is the second row, "Night Market" in the list asserted above, so this is that
        // row's link path.
        assertEquals("/content_profiles/102", opened.dataString)
        // Starting the handler with the captured intent shows where the link's path leads: the
        // handler's own next start must be the content profile screen.
        val handler = Robolectric.buildActivity(VidioUrlHandlerActivity::class.java, opened).setup().get()
        assertEquals(ContentProfileActivity::class.java.name, shadowOf(handler).nextStartedActivity.component!!.className)
    }

    @Test
    fun sectionRefusedToAStoredTokenTheServerNoLongerKnowsShowsTheErrorText() {
        BackendStandIn.start()
        // Row id 1 with the token "expired" makes the app start as signed in, but with a token the
        // server refuses.
        DatabaseHelper(RuntimeEnvironment.getApplication()).writableDatabase.insert("Authentication", null,
            ContentValues().apply { put("id", 1); put("token", "expired"); put("email", "gone@mail.test") })
        val main = openMain()
        val status = main.findViewById<TextView>(R.id.home_status)!!
        Creator.waitFor { status.visibility == View.VISIBLE }
        assertEquals(main.getString(R.string.home_sections_failed), status.text.toString())
        // On failure the contents container stays empty.
        assertEquals(0, main.findViewById<LinearLayout>(R.id.home_section_contents)!!.childCount)
    }
}
