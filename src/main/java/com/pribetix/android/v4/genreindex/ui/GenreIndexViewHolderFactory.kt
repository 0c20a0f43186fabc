package com.pribetix.android.v4.genreindex.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pribetix.android.R
import com.pribetix.android.v3.commons.BeyondOmnipotenceViewHolder
import com.pribetix.android.v4.premier.presentation.PremierViewObject
import com.pribetix.common.ui.ImageRequest

/** Makes the genre index's view holders: a film's cover and title, or the list's state. */
class GenreIndexViewHolderFactory(private val activity: GenreIndexActivity) :
    (ViewGroup, Int) -> BeyondOmnipotenceViewHolder<PremierViewObject> {

    override fun invoke(parent: ViewGroup, viewType: Int): BeyondOmnipotenceViewHolder<PremierViewObject> {
        val inflater = LayoutInflater.from(activity)
        return if (viewType == GenreIndexViewTypeMapper.FILM) {
            FilmViewHolder(inflater.inflate(R.layout.item_genre_film, parent, false))
        } else {
            StateViewHolder(inflater.inflate(R.layout.item_genre_state, parent, false))
        }
    }

    private class FilmViewHolder(view: View) : BeyondOmnipotenceViewHolder<PremierViewObject>(view) {
        override fun bind(item: PremierViewObject) {
            val film = item as PremierViewObject.Film
            val title = itemView.findViewById<TextView>(R.id.genre_film_title)!!
            title.text = film.title
            if (film.imageUrl.isNotEmpty()) ImageRequest(title, film.imageUrl).load()
        }
    }

    private class StateViewHolder(view: View) : BeyondOmnipotenceViewHolder<PremierViewObject>(view) {
        override fun bind(item: PremierViewObject) {
            itemView.findViewById<TextView>(R.id.genre_state_text)!!.setText(
                if (item is PremierViewObject.Offline) R.string.genre_index_offline else R.string.genre_index_load_failed)
        }
    }
}

/** A genre index item's view type: a film, or a state row across the whole grid. */
object GenreIndexViewTypeMapper : (PremierViewObject) -> Int {
    const val FILM = 1
    const val STATE = 2

    override fun invoke(item: PremierViewObject) = if (item is PremierViewObject.Film) FILM else STATE
}

/** A genre index item's stable id: a film's id; the state rows have ids of their own. */
object GenreIndexItemIdMapper : (PremierViewObject) -> Long {
    override fun invoke(item: PremierViewObject) = when (item) {
        is PremierViewObject.Film -> item.id
        PremierViewObject.Offline -> -1L
        PremierViewObject.LoadFailed -> -2L
    }
}
