/*
 * Lists the sections of one content category, or of the live category, in a pull-to-refresh list,
 * following a presenter/view split. The presenter is attached in onCreate, driven by the lifecycle
 * callbacks and detached in onDestroy. It pushes results back through showLoader, showSections,
 * showError and setTitle, each of which hops to the UI thread. Intent extras built by the
 * companion factories choose whether a numbered category or the live category is loaded. Visible
 * sections are reported to the presenter on resume via trackSections.
 */
package com.pribetix.android.v4.category

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pribetix.android.R
import com.pribetix.android.v4.category.presenter.NewCategoryPresenter
import com.pribetix.android.v4.category.presenter.NewCategoryView
import com.pribetix.android.v4.home.ContentNavigator
import com.pribetix.android.v4.home.presentation.NewSectionHomeAdapter
import com.pribetix.android.v4.search.SearchActivity
import com.pribetix.chat.util.ChatHelper
import com.pribetix.domain.entity.Content
import com.pribetix.domain.entity.Section
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_new_category.*

class NewCategoryActivity : AppCompatActivity(), NewCategoryView,
      SwipeRefreshLayout.OnRefreshListener {

    @Inject
    lateinit var presenter: NewCategoryPresenter

    @Inject
    lateinit var contentNavigator: ContentNavigator

    private val categoryTitle by lazy { intent.getStringExtra(CATEGORY_NAME) ?: "" }
    // Declared before adapter on purpose: property initializers run top to bottom, so swapping
    // these would pass a not-yet-set listener into the adapter.
    private val contentClickListener: (Content) -> Unit = { content -> navigate(content) }
    private val adapter = NewSectionHomeAdapter(contentClickListener)

    companion object {
        private const val CATEGORY_ID = "categoryId"
        private const val CATEGORY_NAME = "categoryName"
        private const val IS_LIVE_CATEGORY = "isLiveCategory"

        fun createIntent(context: Context, categoryId: Int, name: String, referrer: String): Intent {
            val intent = Intent(context, NewCategoryActivity::class.java)
                  .putExtra(CATEGORY_ID, categoryId)
                  .putExtra(CATEGORY_NAME, name)

            return ChatHelper.addReferrer(intent, referrer)
        }

        // No category id is added here; loadSections checks the live flag first, so the missing id
        // never reaches the finish() branch.
        fun createLiveIntent(context: Context, referrer: String) =
            ChatHelper.addReferrer(
                Intent(context, NewCategoryActivity::class.java)
                    .putExtra(IS_LIVE_CATEGORY, true)
                    .putExtra(CATEGORY_NAME, "LIVE"),
                referrer
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_category)
        // The presenter is used a few lines below, so the injected lateinit fields must be set by
        // this point; reading one earlier throws UninitializedPropertyAccessException.
        ChatHelper.inject(this)

        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.icon_arrow_back)
        toolbar.setNavigationContentDescription(R.string.cancel)
        toolbar.setNavigationOnClickListener { finish() }
        list_section.apply {
            layoutManager = LinearLayoutManager(this@NewCategoryActivity, LinearLayoutManager.VERTICAL, false)
            addOnScrollListener(ListScrollListener(this@NewCategoryActivity))
            adapter = this@NewCategoryActivity.adapter
        }
        pull_to_refresh.setOnRefreshListener(this)

        presenter.attachView(this)
        loadSections()
    }

    private fun isAnimationRunning(): Boolean {
        return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        else
            Settings.System.getFloat(contentResolver, Settings.System.ANIMATOR_DURATION_SCALE, 0f)) > 0
    }

    // Example: createLiveIntent gives loadLiveCategory("LIVE"). createIntent with id 7 gives
    // loadCategory(7, name). An intent with neither the live flag nor an id reads the default -1
    // and the screen closes.
    private fun loadSections() {
        val categoryName = intent.getStringExtra(CATEGORY_NAME) ?: ""
        val isLiveCategory = intent.getBooleanExtra(IS_LIVE_CATEGORY, false)

        if (isLiveCategory) {
            presenter.loadLiveCategory(categoryName)
            return
        }

        val categoryId = intent.getIntExtra(CATEGORY_ID, -1)

        if (categoryId == -1) {
            finish()
            return
        }

        presenter.loadCategory(categoryId, categoryName)
    }

    // Reports only the rows currently on screen. With the first visible row at 2 and the last at
    // 4, subList(2, 5) sends sections 2, 3 and 4. An empty list reports -1 as the first position,
    // so nothing is sent.
    internal fun trackSections() {
        val lm = list_section.layoutManager as LinearLayoutManager
        val firstVisiblePos = lm.findFirstVisibleItemPosition()
        val lastVisiblePos = lm.findLastVisibleItemPosition()
        if (firstVisiblePos >= 0) {
            val categorySections = adapter.sections
                .subList(firstVisiblePos, lastVisiblePos + 1)

            presenter.trackSections(categorySections)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.category_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // Detached before super so the presenter stops calling back into a view that is being torn
        // down.
        presenter.detachView()
        super.onDestroy()
    }

    @SuppressLint("DefaultLocale")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        item?.run {
            when (item.itemId) {
                R.id.menu_search -> {
                    // The title is lowercased with the default locale to build the search query
                    // id, so a category titled "Drama" opens search with "category_drama".
                    val queryId = "category_".plus(categoryTitle.lowercase(java.util.Locale.getDefault()))
                    startActivity(SearchActivity.createIntent(queryId, this@NewCategoryActivity))
                    return true
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        presenter.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // Called after the presenter resumes so the sections already on screen are reported again
        // on each return to the activity.
        trackSections()
    }

    override fun onRefresh() {
        // The presenter is reset first, then the same intent-driven load runs again, so refresh
        // repeats the original request rather than taking new parameters.
        presenter.refresh()
        loadSections()
    }

    override fun showLoader() {
        // The view callbacks may arrive off the main thread; runOnUiThread runs the block at once
        // when already on the UI thread and otherwise posts it there.
        runOnUiThread { pull_to_refresh.isRefreshing = true }
    }

    override fun showSections(sections: List<Section>) {
        runOnUiThread {
            pull_to_refresh.isRefreshing = false
            adapter.sections = sections
        }
    }

    override fun showError() {
        // Only the spinner stops; the sections already shown stay in the list.
        runOnUiThread { pull_to_refresh.isRefreshing = false }
    }

    override fun navigate(content: Content) {
        contentNavigator.navigate(content)
    }

    override fun setTitle(title: String) {
        runOnUiThread { toolbar.title = title }
    }
}
