package com.pribetix.android.search

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.redirection.presentation.VidioUrlHandlerActivity
import com.pribetix.platform.api.SearchAPI
import network.BackendStandIn
import network.HttpClients
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The search page against the backend stand-in's catalogue search. */
@RunWith(RobolectricTestRunner::class)
class SearchPageTest {
    private val api = BackendStandIn.start()

    init {
        // a search made before the page opens: its keyword is then among the trending hints
        HttpClients.moshiRetrofit(HttpClients.okHttp { null }, api).create(SearchAPI::class.java).search("night").blockingGet()
    }

    /**
     * Declared after init, so the page opens with "night" already searched once.
     */
    private val page = Robolectric.buildActivity(SearchActivity::class.java).setup().get()

    /**
     * Reads each drawn child's text; only laid-out rows count, and a child that is not a TextView
     * fails the cast.
     */
    private fun rows(recycler: Int) = page.findViewById<RecyclerView>(recycler)!!.let { list ->
        (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    /** The results shown on the page. */
    private fun results(): List<String> {
        // An absent or hidden results layout counts as no results, so waitFor can poll before the
        // search returns.
        val list = page.findViewById<LinearLayout>(R.id.search_results)?.takeIf { it.isShown } ?: return emptyList()
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    /**
     * setText followed by the IME search action submits the search as the keyboard's search key
     * would.
     */
    private fun searchTyped(text: String) = page.findViewById<EditText>(R.id.search_box)!!.run {
        setText(text)
        onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    @Test
    fun typedKeywordSuggestsTitlesWhoseTapOpensTheLinkAndAHintShowsItsResults() {
        // Only text is set, with no editor action; suggestions must appear from typing alone.
        page.findViewById<EditText>(R.id.search_box)!!.setText("Night")
        Creator.waitFor { rows(R.id.suggestion_recycler).isNotEmpty() }
        assertEquals(listOf("Night Market"), rows(R.id.suggestion_recycler))
        page.findViewById<RecyclerView>(R.id.suggestion_recycler)!!.getChildAt(0).performClick()
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(VidioUrlHandlerActivity::class.java.name, opened.component?.className)
        assertEquals("/content_profiles/102", opened.dataString)

        // Clearing the box brings the hint list back.
        page.findViewById<EditText>(R.id.search_box)!!.setText("")
        Creator.waitFor { "night" in rows(R.id.hint_recycler) }
        // Taps the hint at the index "night" has in the text list, which matches the child order.
        page.findViewById<RecyclerView>(R.id.hint_recycler)!!.getChildAt(rows(R.id.hint_recycler).indexOf("night")).performClick()
        Creator.waitFor { results().isNotEmpty() }
        // The hint's results are exactly "Film" then "Night Market".
        assertEquals(listOf("Film", "Night Market"), results())
    }

    @Test
    fun eachTitleFoundForATypedWordOpensItsPageThroughTheLinkHandler() {
        val creator = Creator()
        val video = creator.createVideo("Backstage tour")
        creator.publish(video)
        val username = "backstage${System.nanoTime()}"
        // PATCH to /api/profile renames the creator, so its profile link is /@username.
        creator.call(Request.Builder().url(api.address + "/api/profile")
            .patch(JSONObject(mapOf("username" to username)).toString().toRequestBody("application/json".toMediaType())))
        searchTyped("backstage")
        Creator.waitFor { results().isNotEmpty() }
        val list = page.findViewById<LinearLayout>(R.id.search_results)!!
        // Each title maps to its link: the live stream, the new video by id, and the profile by
        // username.
        for ((title, link) in listOf("Backstage with Ana" to "/live/2", "Backstage tour" to "/watch/$video", "Ana" to "/@$username")) {
            // Looks up the row index by title on each pass, so result order does not matter.
            list.getChildAt(results().indexOf(title)).performClick()
            val opened = shadowOf(page).nextStartedActivity
            assertEquals(VidioUrlHandlerActivity::class.java.name, opened.component?.className)
            assertEquals(link, opened.dataString)
        }
    }

    @Test
    fun keywordThatFindsNothingShowsTheEmptyText() {
        searchTyped("zzz")
        val status = { page.findViewById<TextView>(R.id.search_status) }
        // Waits until the status text is shown; it must be search_empty formatted with the
        // keyword.
        Creator.waitFor { status()?.isShown == true }
        assertEquals(page.getString(R.string.search_empty, "zzz"), status()!!.text.toString())
        // No result rows may be shown alongside the empty text.
        assertEquals(emptyList<String>(), results())
    }
}
