/*
 * Opens GenreIndexActivity with a genre id and title in its extras, waits for its film grid to
 * fill from the backend, and reads each cell's text. A known genre lists its films and shows the
 * backend's genre name in the toolbar. Tapping a film opens ContentProfileActivity with that
 * film's id. An unknown genre shows one failure cell as wide as the list.
 */
package com.pribetix.android.home

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pribetix.android.R
import com.pribetix.android.content.profile.ui.ContentProfileActivity
import com.pribetix.android.creator.Creator
import network.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The genre index against the backend stand-in's premier genres. */
@RunWith(RobolectricTestRunner::class)
class GenreIndexScreenTest {

    // Looked up by name: the Java screen carries Kotlin metadata of an older compiler.
    private fun open(genreId: Int, title: String): Activity {
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName("com.pribetix.android.v4.genreindex.ui.GenreIndexActivity") as Class<Activity>
        // Passes the id as an Int under "extra_genre_id" and the title under "extra_genre_title".
        val intent = Intent(RuntimeEnvironment.getApplication(), screen)
            .putExtra("extra_genre_id", genreId).putExtra("extra_genre_title", title)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /**
     * Lays the list out at 1080 by 4000 so it binds its cells, then reads each cell as a TextView.
     */
    private fun texts(list: RecyclerView): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun genreShowsItsFilmsAndATapOpensTheFilm() {
        BackendStandIn.start()
        // "Films" is passed in, yet the toolbar is expected to read "Drama", so the title shown
        // comes from the loaded genre rather than the intent.
        val activity = open(5, "Films")
        val list = activity.findViewById<RecyclerView>(R.id.film_list)!!
        Creator.waitFor { list.adapter!!.itemCount > 0 }
        assertEquals(listOf("Monsoon Harbour", "Night Market"), texts(list))
        assertEquals("Drama", activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.title.toString())
        assertFalse(activity.findViewById<SwipeRefreshLayout>(R.id.premier_refresher)!!.isRefreshing)

        // The second cell is "Night Market", film 102.
        list.getChildAt(1).performClick()
        // The start follows an asynchronous step, so wait until an intent is queued.
        // peekNextStartedActivity leaves it in place for nextStartedActivity.
        Creator.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ContentProfileActivity::class.java.name, started.component!!.className)
        // The film id travels as a Long under "ExtraFilmID".
        assertEquals(102L, started.getLongExtra("ExtraFilmID", 0))
    }

    @Test
    fun unknownGenreShowsTheFailedRowAcrossTheGrid() {
        BackendStandIn.start()
        val activity = open(99, "Gone")
        val list = activity.findViewById<RecyclerView>(R.id.film_list)!!
        Creator.waitFor { list.adapter!!.itemCount > 0 }
        // The failed load gives a single cell holding the genre_index_load_failed text.
        assertEquals(listOf(activity.getString(R.string.genre_index_load_failed)), texts(list))
        assertFalse(activity.findViewById<SwipeRefreshLayout>(R.id.premier_refresher)!!.isRefreshing)
        // The failure cell is as wide as the 1080 px list, so it spans every column of the grid.
        assertEquals(1080, list.getChildAt(0).width)
    }
}
