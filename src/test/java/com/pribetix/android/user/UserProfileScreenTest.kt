/*
 * Opens the discovery profile activity with a user id placed in the ".user_id" extra and waits on
 * what it shows. A known user gets a name and a list of videos, and the refresh button finishes
 * the page while starting a new copy of it. An id with no user behind it finishes the page.
 */
package com.pribetix.android.user

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.creator.Creator.Companion.waitFor
import com.pribetix.feature.discovery.userprofile.view.UserProfileActivity
import network.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A user's profile page (discovery): the user and his videos; refresh reopens the page; an unknown user closes it. */
@RunWith(RobolectricTestRunner::class)
class UserProfileScreenTest {
    private val api = BackendStandIn.start()

    /**
     * The id is passed only through the ".user_id" extra of a plain explicit intent.
     */
    private fun open(userId: Long) = Robolectric.buildActivity(UserProfileActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), UserProfileActivity::class.java).putExtra(".user_id", userId)).setup().get()

    @Test
    fun showsTheUserAndHisVideosAndRefreshes() {
        val activity = open(bobWithAVideo(api))
        val list = activity.findViewById<RecyclerView>(R.id.profile_list)!!
        // Both the single video row and the name have to be present, since they may arrive at
        // different times.
        waitFor { list.childCount == 1 && activity.findViewById<TextView>(R.id.profile_name)!!.text == "Bob" }
        assertEquals("Bob's cat", (list.getChildAt(0) as TextView).text.toString())

        // Refresh is checked through its effect: the activity finishes and a new
        // UserProfileActivity is started.
        activity.findViewById<TextView>(R.id.profile_refresh)!!.performClick()
        waitFor { activity.isFinishing }
        assertEquals(UserProfileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun anUnknownUserClosesThePage() {
        // An id that none of this test's setup creates, so the server has no user for it.
        val activity = open(987654)
        waitFor { activity.isFinishing }
    }
}
