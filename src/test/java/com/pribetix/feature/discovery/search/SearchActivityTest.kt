package com.pribetix.feature.discovery.search

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.pribetix.android.R
import com.pribetix.android.content.profile.ui.ContentProfileActivity
import com.pribetix.android.creator.Creator
import com.pribetix.android.user.UserActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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
    /**
     * Started when each test instance is built; its address is also used to register users
     * directly.
     */
    private val api = BackendStandIn.start()

    private fun search(keyword: String): Pair<SearchActivity, () -> List<TextView>> {
        val page = Robolectric.buildActivity(SearchActivity::class.java,
            SearchActivity.createIntent(RuntimeEnvironment.getApplication(), "test")).setup().get()
        // onEditorAction with IME_ACTION_SEARCH acts like the keyboard's search key, which is what
        // starts the query.
        page.findViewById<EditText>(R.id.discovery_search_box)!!.apply { setText(keyword) }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = page.findViewById<LinearLayout>(R.id.discovery_search_results)!!
        // A lambda, so each call lists the column's current children; the cast fails if any row is
        // not a TextView.
        val rows = { (0 until results.childCount).map { results.getChildAt(it) as TextView } }
        // Blocks until the asynchronous search has filled at least one row.
        Creator.waitFor { rows().isNotEmpty() }
        return page to rows
    }

    @Test
    fun aTypedKeywordShowsItsResultsAndATappedFilmOpensItsPage() {
        val (page, rows) = search("night")
        // Index 0 is the section header, so the film is row 1.
        assertEquals(listOf("Movies & series", "Night Market"), rows().map { it.text.toString() })

        rows()[1].performClick()
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(ContentProfileActivity::class.java.name, opened.component!!.className)
        assertEquals(102L, opened.getLongExtra("ExtraFilmID", 0))
    }

    @Test
    fun aTappedUserOpensHisProfile() {
        // nanoTime makes the username unique, so the search returns only this user.
        val username = "owl${System.nanoTime()}"
        OkHttpClient().newCall(Request.Builder().url(api.address + "/api/register").post(FormBody.Builder()
            .add("email", "$username@mail.test").add("password", "secret-1").add("name", "Owl").add("username", username).build())
            .build()).execute().close()
        val (page, rows) = search(username)
        assertEquals(listOf("Users", "Owl"), rows().map { it.text.toString() })

        rows()[1].performClick()
        assertEquals(UserActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }
}
