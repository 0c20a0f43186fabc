/*
 * Shows NotificationItem rows in a RecyclerView, each inflated from item_notification as a title
 * over a body. setItems replaces the whole list and redraws every row. A tapped row hands its
 * bound item to NotificationAdapterPresenter, which passes it to the screen's presenter.
 */
package com.pribetix.android.notification.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.notification.NotificationAdapterPresenter

/** One notification of the inbox. */
data class NotificationItem(
    val id: Long,
    val title: String,
    val body: String,
    val url: String,
    val categoryId: String,
    val seen: Boolean,
)

/** The inbox's notifications, title over body; a tap goes to the presenter. */
class NotificationAdapter(private val presenter: NotificationAdapterPresenter) : RecyclerView.Adapter<NotificationAdapter.Row>() {

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both views must exist in item_notification; the !! makes a missing id crash as soon as
         * the row is created.
         */
        val title: TextView = view.findViewById(R.id.notification_title)!!
        val body: TextView = view.findViewById(R.id.notification_body)!!
    }

    private var items = emptyList<NotificationItem>()

    fun setItems(items: List<NotificationItem>) {
        this.items = items
        // The new list replaces the old one rather than merging with it, so every visible row is
        // rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.body.text = item.body
        // The listener captures the item bound at this position, so a recycled row reports the
        // item it was last bound to.
        holder.itemView.setOnClickListener { presenter.onItemClicked(item) }
    }
}
