package com.pribetix.android.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of a [MultiTypeAdapter]: binds its item and hands the adapter the item of an event. */
abstract class ItemViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    internal var onEvent: (T) -> Unit = {}

    abstract fun bind(item: T)

    /** Reports an event on this row, carrying [item] (the bound item, or what the row made of it). */
    protected fun emit(item: T) = onEvent(item)
}
