package com.pribetix.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject

/**
 * A list of items of several row types: [layoutSelector] gives each item's view type, [viewHolderFactory]
 * makes the row for a type and [idProvider] each item's stable id. Row events go to [RxAdapterEvents].
 */
class MultiTypeAdapter<T>(
    private val viewHolderFactory: (ViewGroup, Int) -> ItemViewHolder<T>,
    private val layoutSelector: (Int, T) -> Int,
    private val idProvider: (Int, T) -> Long
) : RecyclerView.Adapter<ItemViewHolder<T>>() {
    private var items: List<T> = emptyList()
    internal val events = PublishSubject.create<DataEvent<T>>()

    init {
        setHasStableIds(true)
    }

    fun setData(items: List<T>) {
        this.items = items
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = layoutSelector(position, items[position])

    override fun getItemId(position: Int) = idProvider(position, items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = viewHolderFactory(parent, viewType)

    override fun onBindViewHolder(holder: ItemViewHolder<T>, position: Int) {
        holder.onEvent = { events.onNext(DataEvent(it, holder.bindingAdapterPosition)) }
        holder.bind(items[position])
    }
}
