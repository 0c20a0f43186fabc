/*
 * Builds a GraphQL query for one genre and sends it URL-encoded to the premier API on the IO
 * thread, handling the answer on the main thread. The id comes from the call or, when that is
 * null, from setGenreId. Each load and detachView dispose the previous request, so only one is
 * live.
 */
package com.pribetix.android.v4.genreindex.presentation

import com.pribetix.android.v4.premier.presentation.PremierViewObject
import com.pribetix.platform.api.VodPremierApi
import com.pribetix.platform.gateway.responses.FilmsResponseKt
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.URLEncoder

/**
 * Loads a genre's films from the premier VOD GraphQL API for [GenreIndexContract.View]: the films
 * and the genre's display name; no connection shows the offline state, another failure the
 * failed-to-load one.
 */
class GenreIndexPresenter(private val api: VodPremierApi) : GenreIndexContract.Presenter {

    private var view: GenreIndexContract.View? = null
    private var request: Disposable? = null
    /**
     * Stays 0 until setGenreId is called, so loadGenreIndex(null) before then queries genre 0.
     */
    private var genreId = 0

    fun attachView(view: GenreIndexContract.View) {
        this.view = view
    }

    fun detachView() {
        request?.dispose()
        view = null
    }

    override fun start() {
        view?.showRefreshingLoader(true)
    }

    override fun setGenreId(genreId: Int) {
        this.genreId = genreId
    }

    override fun loadGenreIndex(genreId: Int?) {
        val id = genreId ?: this.genreId
        // For id 12 this reads {genres(ids:[12]){...}}, asking for the display name used as the
        // toolbar title and each film's id, title, description and image.
        val query = "{genres(ids:[$id]){id name display_name films{id title description image}}}"
        request?.dispose()
        request = api.getGenres(URLEncoder.encode(query, "UTF-8"))
            .map { FilmsResponseKt.mapToListOfGenreEntity(it.data) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ genres ->
                val genre = genres.firstOrNull { it.id == id.toLong() }
                // A response without the requested genre leaves the title unchanged and shows an
                // empty film list.
                genre?.let { view?.updateToolbarTitle(it.displayName) }
                view?.showFilms(genre?.videos.orEmpty().map { PremierViewObject.Film(it.id, it.title, it.image) })
            }, { error ->
                view?.showRefreshingLoader(false)
                if (error is IOException) view?.showOfflineState() else view?.showFailedToLoadError()
            })
    }
}
