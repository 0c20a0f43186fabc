/*
 * Robolectric tests of the v4 search page, run against the backend's catalogue search.
 * `SearchActivity` is opened with "test". Typing fills the suggestion list, and a keyword result
 * appears as the top fragment with section rows. Tapping a row opens that section's detail, and
 * tapping an item there opens the content profile. `rows` and `suggestions` read only the rows the
 * lists have laid out.
 */
package com.pribetix.android.v4.search

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.Shadows.shadowOf

/** The older search page against the backend stand-in's catalogue search. */
@RunWith(RobolectricTestRunner::class)
class OlderSearchPageTest {
    /**
     * Kotlin runs initializers in declaration order, so this `init` starts the backend before the
     * `page` initializer below builds the activity.
     */
    init {
        BackendStandIn.start()
    }

    private val page = Robolectric.buildActivity(SearchActivity::class.java,
        SearchActivity.createIntent("test", RuntimeEnvironment.getApplication())).setup().get()

    /**
     * Returns an empty list when there is no root or list yet. `childCount` counts only laid-out
     * rows, not the adapter's full size.
     */
    private fun rows(root: View?) = root?.findViewById<RecyclerView>(R.id.search_result_list)?.let { list ->
        (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }.orEmpty()

    private fun suggestions() = page.findViewById<RecyclerView>(R.id.recyclerSuggestion)!!.let { list ->
        (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    /**
     * The last fragment is taken to be the one currently on screen.
     */
    private fun shown() = page.supportFragmentManager.fragments.lastOrNull()

    @Test
    fun typedKeywordIsSuggestedAndItsResultShowsSectionsAndTheirDetail() {
        page.findViewById<EditText>(R.id.searchBox)!!.setText("Night")
        Creator.waitFor { suggestions().isNotEmpty() }
        assertEquals(listOf("Night Market"), suggestions())

        // Shows the result for a keyword directly, without going through a suggestion.
        page.showResult(SearchKeyword("Night"))
        Creator.waitFor { rows(shown()?.view).isNotEmpty() }
        // Each section row reads "<section>: <titles>", for example "Movies & series: Night
        // Market".
        assertEquals(listOf("Movies & series: Night Market"), rows(shown()?.view))
        shown()!!.requireView().findViewById<RecyclerView>(R.id.search_result_list)!!.getChildAt(0).performClick()
        // Waits both for the section fragment to be on top and for its rows to load.
        Creator.waitFor { shown() is SectionResultFragment && rows(shown()?.view).isNotEmpty() }
        assertEquals(listOf("Night Market"), rows(shown()?.view))
        assertEquals("Movies & series", page.findViewById<TextView>(R.id.headerTitle)!!.text.toString())
        shown()!!.requireView().findViewById<RecyclerView>(R.id.search_result_list)!!.getChildAt(0).performClick()
        val film = shadowOf(page).nextStartedActivity
        assertEquals(ContentProfileActivity::class.java.name, film.component!!.className)
        // The profile is opened with the item's id, 102, under "ExtraFilmID".
        assertEquals(102L, film.getLongExtra("ExtraFilmID", 0))

        page.onBackPressed()
        // Back leaves the section detail and shows the search box again.
        Creator.waitFor { shown() !is SectionResultFragment }
        assertEquals(View.VISIBLE, page.findViewById<EditText>(R.id.searchBox)!!.visibility)
    }

    @Test
    fun aTappedSuggestionsResultIsNotCoveredBySuggestionsAfterwards() {
        page.findViewById<EditText>(R.id.searchBox)!!.setText("Night")
        Creator.waitFor { suggestions().isNotEmpty() }
        page.findViewById<RecyclerView>(R.id.recyclerSuggestion)!!.getChildAt(0).performClick()
        Creator.waitFor { rows(shown()?.view).isNotEmpty() }
        // Sleeps in real time so any delayed suggestion update has come due. The looper is then
        // idled so that update runs before the visibility check.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, page.findViewById<View>(R.id.recyclerSuggestion)!!.visibility)
    }

    @Test
    fun keywordThatFindsNothingShowsTheEmptyText() {
        page.showResult(SearchKeyword("zzz"))
        val status = { shown()?.view?.findViewById<TextView>(R.id.search_result_status) }
        Creator.waitFor { status()?.visibility == View.VISIBLE }
        // The empty text is formatted with the keyword that found nothing.
        assertEquals(page.getString(R.string.search_empty, "zzz"), status()!!.text.toString())
    }
}
