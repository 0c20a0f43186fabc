/*
 * Declares the genre index screen's two sides: a presenter that keeps a genre id and loads its
 * films, and a view showing films, errors, offline state, loader and toolbar title.
 */
package com.pribetix.android.v4.genreindex.presentation

import com.pribetix.android.v4.premier.presentation.PremierViewObject

interface GenreIndexContract {
    interface View {
        fun showFilms(genreIndex: List<PremierViewObject>)
        fun showFailedToLoadError()
        fun showOfflineState()
        fun showRefreshingLoader(isRefreshing: Boolean)
        fun updateToolbarTitle(title: String)
    }

    interface Presenter {
        fun start()
        fun setGenreId(genreId: Int)
        fun loadGenreIndex(genreId: Int?)
    }
}
