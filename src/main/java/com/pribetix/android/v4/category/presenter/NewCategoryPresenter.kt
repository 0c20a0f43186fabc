package com.pribetix.android.v4.category.presenter

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.pribetix.domain.entity.Section
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Loads a category's sections (or the live category's) from [CategoryApi] for [NewCategoryView],
 * and sends one impression hit for each section seen while the screen is resumed; a refresh lets
 * the sections be seen again.
 */
class NewCategoryPresenter(private val api: CategoryApi, private val tracker: Tracker) {

    private var view: NewCategoryView? = null
    private var request: Disposable? = null
    private val trackedSections = mutableSetOf<Long>()
    private var resumed = false

    fun attachView(view: NewCategoryView) {
        this.view = view
    }

    fun detachView() {
        request?.dispose()
        view = null
    }

    fun loadCategory(categoryId: Int, categoryName: String) = load(categoryId.toString(), categoryName)

    fun loadLiveCategory(categoryName: String) = load(LIVE_CATEGORY, categoryName)

    private fun load(id: String, name: String) {
        view?.showLoader()
        request?.dispose()
        // The title is set once the answer is in: the screen's own title is laid over it after onCreate.
        request = api.getCategory(id)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    view?.setTitle(name)
                    view?.showSections(response.sections.orEmpty().map { it.toSection() })
                },
                {
                    view?.setTitle(name)
                    view?.showError()
                })
    }

    fun trackSections(sections: List<Section>) {
        if (!resumed) return
        sections.filter { trackedSections.add(it.id) }.forEach {
            tracker.send(HitBuilders.EventBuilder("category", "section_impression").setLabel(it.title).build())
        }
    }

    fun onPause() {
        resumed = false
    }

    fun onResume() {
        resumed = true
    }

    fun refresh() {
        trackedSections.clear()
    }

    companion object {
        const val LIVE_CATEGORY = "live"
    }
}
