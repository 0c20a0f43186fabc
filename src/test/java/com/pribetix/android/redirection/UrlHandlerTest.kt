package com.pribetix.android.redirection

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.pribetix.android.R
import com.pribetix.android.content.profile.ui.ContentProfileActivity
import com.pribetix.android.creator.Creator
import com.pribetix.android.redirection.presentation.VidioUrlHandlerActivity
import com.pribetix.android.v2.search.SearchByTagActivity
import com.pribetix.android.v3.live.LiveStreamingActivity
import com.pribetix.android.v4.movieprofile.ui.MovieProfileActivity
import com.pribetix.feature.subscription.mypackage.MyPackageActivity
import network.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's link handler, started as the rows and search suggestions start it, opens the screen each link names. */
@RunWith(RobolectricTestRunner::class)
class UrlHandlerTest {

    /**
     * Closes each handler after reading its started intent, so every link runs in a new handler.
     */
    private fun follow(link: String): Intent {
        val handler = Robolectric.buildActivity(VidioUrlHandlerActivity::class.java,
            VidioUrlHandlerActivity.createIntent(RuntimeEnvironment.getApplication(), link, "category", false)).setup()
        val opened = shadowOf(handler.get()).nextStartedActivity
        handler.close()
        return opened
    }

    @Test
    fun eachKindOfLinkOpensTheScreenThatReadsIt() {
        BackendStandIn.start()
        val profile = follow("/content_profiles/102")
        // Starts the profile screen with the exact intent the handler produced, so the screen is
        // tested on what it is really given.
        val page = Robolectric.buildActivity(ContentProfileActivity::class.java, profile).setup()
        Creator.waitFor { page.get().findViewById<TextView>(R.id.content_profile_title)?.text?.isNotEmpty() == true }
        assertEquals("Night Market", page.get().findViewById<TextView>(R.id.content_profile_title)!!.text.toString())
        page.close()

        for ((link, screen) in listOf("/films/7" to MovieProfileActivity::class.java, "/live/1" to LiveStreamingActivity::class.java,
                "/tags/k1-kite-festival" to SearchByTagActivity::class.java)) {
            val opened = follow(link)
            assertEquals(screen.name, opened.component!!.className)
            // The link passes through unchanged as the intent's data string.
            assertEquals(link, opened.dataString)
        }
        val packages = follow("/users/subscriptions")
        assertEquals(MyPackageActivity::class.java.name, packages.component!!.className)
        // The "category" referrer given to createIntent must reach the packages screen as an
        // extra.
        assertEquals("category", packages.getStringExtra("referrer"))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
