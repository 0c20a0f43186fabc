/*
 * Shows search results for one tag. It reads the tag and query either from intent extras or from
 * the intent's data path matched against SearchByTagArgs.tagPattern(). On each resume it sets the
 * toolbar title, adds a SearchResultsFragment to the container if one is not already there, and
 * sends a screen view and a tag impression event.
 */
package com.pribetix.android.v2.search

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.pribetix.android.R
import com.pribetix.android.VidioApplication
import com.pribetix.android.v2.SuicidalActivity
import com.pribetix.android.v2.analytics.event.AnalyticsTracker
import com.pribetix.android.v3.search.SearchResultsFragment

class SearchByTagActivity : SuicidalActivity() {

  private val tracker: Tracker by lazy(TrackerProvider(this))

  /**
   * Recomputed on every read. It prefers the tag extra, then group 2 of the path match with
   * hyphens turned to spaces and trimmed, so a group of "funny-cats" gives "funny cats". It falls
   * back to an empty string when there is no intent or no match.
   */
  private val tag: String
    get() {
      intent?.let {
        return it.getStringExtra(SearchByTagArgs.tagExtraKey())
            ?: it.data?.path?.let {
              SearchByTagArgs.tagPattern().find(it)
                  ?.groupValues?.getOrNull(2)
                  ?.let { it.replace("-", " ").trim() }
            }
            ?: ""
      }

      return ""
    }

  override fun getActionName() = "SearchByTagActivity"

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_search_by_tag)
    component.inject(this)
  }

  override fun onResume() {
    super.onResume()

    findViewById<Toolbar>(R.id.toolbar)!!.run {
      title = "#${this@SearchByTagActivity.tag}"
      setNavigationIcon(R.drawable.ic_back_red)
      setNavigationOnClickListener(NavigationClickListener(this@SearchByTagActivity))
    }

    val f = supportFragmentManager.findFragmentById(R.id.container)

    // The fragment is built only when the container holds no SearchResultsFragment, so resuming
    // keeps an existing results fragment and its state.
    if (f == null || f !is SearchResultsFragment) {
      val fr = SearchResultsFragment()
      val args = Bundle()

      // The query comes from the query extra or else from group 1 of the same path match, and
      // defaults to an empty string.
      args.putString(SearchByTagArgs.queryKey(), intent?.run {
        getStringExtra(SearchByTagArgs.queryKey())
            ?: data?.path?.let {
              val matchResult = SearchByTagArgs.tagPattern().find(it)
              matchResult?.groupValues?.getOrNull(1)
            }
      } ?: "")

      args.putString(SearchByTagArgs.tagExtraKey(), tag)
      // The position is -1 when the intent has no position extra or there is no intent.
      args.putInt(SearchByTagArgs.positionExtraKey(), intent?.getIntExtra(SearchByTagArgs.positionExtraKey(), -1) ?: -1)

      fr.arguments = args

      supportFragmentManager.beginTransaction().apply {
        replace(R.id.container, fr)
        commit()
      }
    }

    tracker.run {
      setScreenName("Search / $tag")
      send(HitBuilders.ScreenViewBuilder().build())
    }

    val presenter = VidioApplication.getInstance().getComponent().galleryPresenter()
    // With tag "funny cats" and no category extra, the label is "funny cats / categories_".
    val label = String.format("%s / categories_%s", tag,
        intent?.getStringExtra(SearchByTagArgs.categoryExtraKey()) ?: "")
    AnalyticsTracker.from(HitBuilders.EventBuilder("tag", "impression").setLabel(label)).send(presenter)
  }
}
