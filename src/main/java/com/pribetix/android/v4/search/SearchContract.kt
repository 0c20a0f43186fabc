package com.pribetix.android.v4.search

import android.os.Parcelable
import ar.SearchSuggestion
import com.pribetix.platform.api.SearchSuggestionApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.SerialDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.parcelize.Parcelize
import logging.Logger

/** A keyword searched on the older search page. */
@Parcelize
data class SearchKeyword(val keyword: String) : Parcelable

/** The older search page: the suggestions for what is typed, and a keyword's results. */
interface SearchView {
    fun showSuggestedKeyword(suggestedKeywords: List<@JvmWildcard SearchSuggestion>)
    fun showResult(keyword: SearchKeyword)
}

interface SearchPresenter {
    fun loadSuggestedKeyword(keyword: String)
    fun cancelSuggestedKeyword()
}

/** Asks the search API for the suggestions of a keyword; a newer keyword replaces the older request. */
class SearchPresenterImpl(private val api: SearchSuggestionApi) : SearchPresenter {
    private var view: SearchView? = null
    private val request = SerialDisposable()

    fun attachView(view: SearchView) {
        this.view = view
    }

    override fun loadSuggestedKeyword(keyword: String) {
        request.set(api.getSuggestionKeyword(keyword)
            .map { it.mapToEntity() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.showSuggestedKeyword(it) }, { Logger.error("SearchPresenter", "Suggested keyword", it) }))
    }

    /** Drops the suggestions still on their way, so that they do not cover a result shown since. */
    override fun cancelSuggestedKeyword() {
        request.set(null)
    }
}
