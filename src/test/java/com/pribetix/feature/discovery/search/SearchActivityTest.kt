package com.pribetix.feature.discovery.search

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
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
import org.robolectric.Shadows.shadowOf

/** The search page (Hilt) against the backend stand-in's catalogue search. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    init {
        BackendStandIn.start()
    }

    @Test
    fun aTypedKeywordShowsItsResultsAndATappedFilmOpensItsPage() {
        val page = Robolectric.buildActivity(SearchActivity::class.java,
            SearchActivity.createIntent(RuntimeEnvironment.getApplication(), "test")).setup().get()
        page.findViewById<EditText>(R.id.discovery_search_box)!!.apply { setText("night") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = page.findViewById<LinearLayout>(R.id.discovery_search_results)!!
        val rows = { (0 until results.childCount).map { results.getChildAt(it) as TextView } }
        Creator.waitFor { rows().isNotEmpty() }
        assertEquals(listOf("Movies & series", "Night Market"), rows().map { it.text.toString() })

        rows()[1].performClick()
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(ContentProfileActivity::class.java.name, opened.component!!.className)
        assertEquals(102L, opened.getLongExtra("ExtraFilmID", 0))
    }
}
