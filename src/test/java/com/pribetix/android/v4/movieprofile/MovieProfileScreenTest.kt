/*
 * Robolectric tests of the v4 film profile screen, run against the backend's catalogue. It is
 * opened either from a `Film` passed through `createIntentForFilm` or from a deep link. The title
 * view is polled until it fills, with the film's name on success or with the failure string when
 * the film is unknown.
 */
package com.pribetix.android.v4.movieprofile

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.v4.movieprofile.ui.MovieProfileActivity
import com.pribetix.platform.gateway.responses.Film
import network.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The older film page: a film's content profile from the backend stand-in's catalogue. */
@RunWith(RobolectricTestRunner::class)
class MovieProfileScreenTest {

    private fun open(intent: Intent): MovieProfileActivity {
        // Starts the backend before building the activity, so its first request has a server to
        // reach.
        BackendStandIn.start()
        return Robolectric.buildActivity(MovieProfileActivity::class.java, intent).setup().get()
    }

    /**
     * Gives an empty string while the view or text is missing, so polls can run before layout.
     */
    private fun MovieProfileActivity.title() = findViewById<TextView>(R.id.content_profile_title)?.text?.toString().orEmpty()

    @Test
    fun filmFromItsIntentShowsItsProfile() {
        val film = Film(101, "Monsoon Harbour", null, "")
        val page = open(MovieProfileActivity.createIntentForFilm(film, "genre index", RuntimeEnvironment.getApplication()))
        Creator.waitFor { page.title().isNotEmpty() }
        assertEquals("Monsoon Harbour", page.title())
        // Details come from the catalogue entry for id 101, not from the `Film` passed in.
        assertEquals("Premier · 2 seasons", page.findViewById<TextView>(R.id.content_profile_details)!!.text.toString())
    }

    @Test
    fun deepLinkToAnUnknownFilmShowsTheErrorText() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MovieProfileActivity::class.java)
            .setData(Uri.parse("https://www.example.com/films/999-lost"))
        val page = open(intent)
        assertEquals(999, page.filmId)
        Creator.waitFor { page.title().isNotEmpty() }
        // An unknown film puts the failure text in the title view.
        assertEquals(page.getString(R.string.content_profile_failed), page.title())
    }
}
