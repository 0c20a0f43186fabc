/*
 * Shows search results as plain text views built at run time. The search box's search action hands
 * its text to SearchViewModel, and the activity observes that model's state from onCreate. Each
 * new state rebuilds the list from scratch: a header per section and a row per item. A row opens
 * its page on tap when its section type has one. Empty and failed searches show a status line
 * instead of results.
 */
package com.pribetix.feature.discovery.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import com.pribetix.android.R
import com.pribetix.android.content.profile.ui.ContentProfileActivity
import com.pribetix.android.redirection.presentation.VidioUrlHandlerActivity
import com.pribetix.android.user.UserActivity
import com.pribetix.android.watch.newplayer.BaseWatchActivity
import com.pribetix.domain.entity.search.SearchSectionV2
import com.pribetix.feature.discovery.search.ui.UIState
import search.SearchResultSection

/**
 * The search page: the keyword typed is searched on the keyboard's search action; each section
 * that found something shows its items, and a tapped item opens its page.
 */
class SearchActivity : Hilt_SearchActivity() {
    private val viewModel: SearchViewModel by viewModels()
    private lateinit var results: LinearLayout
    private lateinit var status: TextView
    /**
     * Read lazily on first use from the launching intent; when the extra is missing, the referrer
     * is an empty string.
     */
    private val referrer by lazy { intent.getStringExtra(EXTRA_REFERRER).orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_discovery_search)
        results = findViewById<LinearLayout>(R.id.discovery_search_results)!!
        status = findViewById<TextView>(R.id.discovery_search_status)!!
        val box = findViewById<EditText>(R.id.discovery_search_box)!!
        // Returning true only for the search action consumes it, and other actions keep their
        // default handling. The raw text is passed on, and the view model trims it.
        box.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) viewModel.search(box.text.toString()) }
        }
        // With the activity as owner, states arrive only while it is started, and the latest state
        // is delivered again after recreation.
        viewModel.uiState().observe(this) { show(it) }
    }

    private fun show(state: UIState) {
        // Every state clears the previous rows first, so results never pile up between searches.
        results.removeAllViews()
        // The status line is hidden for results and for the initial state, and shown for Empty and
        // UnderMaintenance.
        status.visibility = if (state is UIState.SearchResult || state is UIState.Init) View.GONE else View.VISIBLE
        when (state) {
            is UIState.SearchResult -> state.searchIndex.sections.forEach { section ->
                results.addView(TextView(this).apply { setText(TITLES.getValue(section.type)) })
                section.items.forEach { item ->
                    results.addView(TextView(this).apply {
                        text = item.title
                        // Items whose type makes pageOf return null get no click listener.
                        pageOf(section.type, item)?.let { page -> setOnClickListener { startActivity(page) } }
                    })
                }
            }
            // The message repeats the box's current trimmed text, which can differ from the
            // searched keyword if it was edited after the search.
            UIState.Empty -> status.text = getString(R.string.search_empty, findViewById<EditText>(R.id.discovery_search_box)!!.text.toString().trim())
            UIState.UnderMaintenance -> status.setText(R.string.search_failed)
            UIState.Init -> Unit
        }
    }

    /** The pages built so far: a film's content profile, a video's watch page, a live stream's and a user's page. */
    private fun pageOf(type: String, item: SearchSectionV2.Item): Intent? = when (type) {
        // Section types arrive as SearchResultSection.SectionType names set by SearchViewModel,
        // which is why both this when and TITLES compare against .name.
        SearchResultSection.SectionType.MovieSeries.name -> ContentProfileActivity.Launcher.createIntent(item.id, referrer, this)
        // Example: a Video item with id 42 opens the URL handler on the path /watch/42 with the
        // source search_result.
        SearchResultSection.SectionType.Video.name -> VidioUrlHandlerActivity.createIntent(this, "/watch/${item.id}", "search_result", false)
        SearchResultSection.SectionType.LiveStream.name ->
            BaseWatchActivity.createLiveStreamIntent(this, BaseWatchActivity.WatchData.LiveStream(item.id, referrer, false))
        SearchResultSection.SectionType.User.name -> UserActivity.UserIntentFactory.createIntent(item.id, referrer, this)
        else -> null
    }

    companion object {
        private const val EXTRA_REFERRER = "referrer"

        /** Each section's title, by the name of its type. */
        private val TITLES = mapOf(SearchResultSection.SectionType.ContentGrouping.name to R.string.collection_tab,
            SearchResultSection.SectionType.MovieSeries.name to R.string.movie_series_tab,
            SearchResultSection.SectionType.LiveStream.name to R.string.live_event,
            SearchResultSection.SectionType.Video.name to R.string.vidio_tab,
            SearchResultSection.SectionType.User.name to R.string.user_tab)

        /**
         * The referrer stored here is the one the lazy referrer reads and passes on to every page
         * opened from a result.
         */
        fun createIntent(context: Context, referrer: String): Intent =
            Intent(context, SearchActivity::class.java).putExtra(EXTRA_REFERRER, referrer)
    }
}
