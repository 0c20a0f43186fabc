/*
 * Fetches the live category and remembers which content ids the response flags premium, so a later
 * tap is answered from that set without another request. Views are reached only through a nullable
 * reference that detachView clears, so an answer arriving afterwards goes nowhere.
 */
package com.pribetix.android.v4.category.presenter

import com.pribetix.domain.entity.Content
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Loads the live category's sections from [CategoryApi] for [LiveIndexView]; a tapped content
 * opens its live stream, premium when the server marks it so.
 */
class LiveIndexPresenterImpl(private val api: CategoryApi) : LiveIndexPresenter {

    private var view: LiveIndexView? = null
    private var request: Disposable? = null
    /**
     * Only added to, never cleared, so a flag from any earlier load still holds.
     */
    private val premiumContents = mutableSetOf<Long>()

    fun attachView(view: LiveIndexView) {
        this.view = view
    }

    fun detachView() {
        request?.dispose()
        view = null
    }

    fun loadSections() {
        request?.dispose()
        request = api.getCategory(NewCategoryPresenter.LIVE_CATEGORY)
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                val sections = response.sections.orEmpty()
                // Comparing with true counts a missing premium flag as not premium.
                sections.forEach { section -> section.contents.filter { it.isPremium == true }.forEach { premiumContents.add(it.id) } }
                view?.showSections(sections.map { it.toSection() })
            }, { view?.showSections(emptyList()) })
    }

    override fun onContentClicked(content: Content) {
        view?.openLiveStreamPage(content.id, content.id in premiumContents)
    }
}
