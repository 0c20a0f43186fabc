package com.pribetix.android.v4.genreindex.ui

import androidx.recyclerview.widget.GridLayoutManager
import com.pribetix.android.v4.premier.presentation.PremierViewObject

/** A film takes one of the grid's three columns; a state row takes all three. */
class GenreIndexSpanSizeLookup(private val activity: GenreIndexActivity) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int) =
        if (GenreIndexActivity.getParentAdapter(activity).getItem(position) is PremierViewObject.Film) 1 else 3
}
