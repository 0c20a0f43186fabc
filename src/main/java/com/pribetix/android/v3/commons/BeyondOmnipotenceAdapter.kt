package com.pribetix.android.v3.commons

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import rx.subjects.PublishSubject

/** A view holder of [BeyondOmnipotenceAdapter]: shows one item. */
abstract class BeyondOmnipotenceViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: T)
}

/** A tap on an item of a [BeyondOmnipotenceAdapter]. */
data class BeyondOmnipotenceEvent<T>(val data: T)

/**
 * A list adapter for items of several kinds: [factory] makes the view holder of a view type,
 * [viewType] gives an item's view type and [itemId] its stable id. Taps on items are published
 * to [AdapterEvents.clicks].
 */
open class BeyondOmnipotenceAdapter<T>(
    private val factory: (ViewGroup, Int) -> BeyondOmnipotenceViewHolder<T>,
    private val viewType: (T) -> Int,
    private val itemId: (T) -> Long,
) : RecyclerView.Adapter<BeyondOmnipotenceViewHolder<T>>() {

    private var data: List<T> = emptyList()
    internal val clicks: PublishSubject<BeyondOmnipotenceEvent<T>> = PublishSubject.create()

    fun setData(data: List<T>) {
        this.data = data
    }

    fun getItem(position: Int): T = data[position]

    override fun getItemCount() = data.size

    override fun getItemViewType(position: Int) = viewType(data[position])

    override fun getItemId(position: Int) = itemId(data[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = factory(parent, viewType)

    override fun onBindViewHolder(holder: BeyondOmnipotenceViewHolder<T>, position: Int) {
        val item = data[position]
        holder.bind(item)
        holder.itemView.setOnClickListener { clicks.onNext(BeyondOmnipotenceEvent(item)) }
    }
}
