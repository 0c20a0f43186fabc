/*
 * The adapter owns one list, which setItems replaces wholesale before redrawing every row. Each
 * position picks one of two layouts, depending on whether its capsule is upcoming. Upcoming rows
 * get a reminder button, which the shared presenter binds on every bind.
 */
package rn

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.watch.newplayer.livestream.presenter.capsule.CapsuleItem
import com.pribetix.android.watch.newplayer.livestream.presenter.capsule.CapsuleItemListener
import com.pribetix.android.watch.newplayer.livestream.presenter.capsule.CapsulePresentable
import un.ReminderButton
import un.ReminderButtonPresenter

/**
 * The capsules of the live stream [contentId], each its name; a tap goes to [listener]. A capsule
 * whose event has not started has a reminder button beside its name (its schedule is the capsule's id).
 */
class CapsuleAdapter(
    private val listener: CapsuleItemListener,
    private val contentId: Long,
    private val reminderButtonPresenter: ReminderButtonPresenter,
) : RecyclerView.Adapter<CapsuleAdapter.CapsuleHolder>() {

    class CapsuleHolder(view: View, val title: TextView, val reminder: ReminderButton?) : RecyclerView.ViewHolder(view)

    /**
     * items() returns this same list, so changes made through it are not reported to the
     * RecyclerView.
     */
    private val items = ArrayList<CapsuleItem<CapsulePresentable>>()

    fun items(): ArrayList<CapsuleItem<CapsulePresentable>> = items

    fun setItems(newItems: List<CapsuleItem<CapsulePresentable>>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Upcoming capsules get UPCOMING (1) and all others get STARTED (0), so ended capsules share
     * the started layout.
     */
    override fun getItemViewType(position: Int): Int = if (items[position].data.isUpcoming()) UPCOMING else STARTED

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CapsuleHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == STARTED) {
            // The started layout's root is the TextView itself, so it serves as both row and
            // title, and the holder has no reminder.
            val title = inflater.inflate(R.layout.item_vod_capsule, parent, false) as TextView
            return CapsuleHolder(title, title, null)
        }
        val view = inflater.inflate(R.layout.item_live_capsule_upcoming, parent, false)
        // The !! fails at once if the upcoming layout lacks capsule_title or btn_reminder.
        return CapsuleHolder(view, view.findViewById<TextView>(R.id.capsule_title)!!, ReminderButton(view.findViewById<TextView>(R.id.btn_reminder)!!))
    }

    override fun onBindViewHolder(holder: CapsuleHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.data.title()
        // The listener is set again on each bind, so a recycled row reports the item now at its
        // position.
        holder.title.setOnClickListener { listener.onCapsuleClicked(item) }
        holder.reminder?.let { reminderButtonPresenter.bind(it, contentId, item.id) }
    }

    private companion object {
        const val STARTED = 0
        const val UPCOMING = 1
    }
}
