package rn

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.watch.newplayer.livestream.presenter.capsule.CapsuleItem
import com.pribetix.android.watch.newplayer.livestream.presenter.capsule.CapsuleItemListener
import com.pribetix.android.watch.newplayer.livestream.presenter.capsule.CapsulePresentable
import un.ReminderButtonPresenter

/** The capsules of the live stream [contentId], each its name; a tap goes to [listener]. */
class CapsuleAdapter(
    private val listener: CapsuleItemListener,
    private val contentId: Long,
    private val reminderButtonPresenter: ReminderButtonPresenter,
) : RecyclerView.Adapter<CapsuleAdapter.CapsuleHolder>() {

    class CapsuleHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    private val items = ArrayList<CapsuleItem<CapsulePresentable>>()

    fun items(): ArrayList<CapsuleItem<CapsulePresentable>> = items

    fun setItems(newItems: List<CapsuleItem<CapsulePresentable>>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CapsuleHolder =
        CapsuleHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_vod_capsule, parent, false) as TextView)

    override fun onBindViewHolder(holder: CapsuleHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.data.title()
        holder.title.setOnClickListener { listener.onCapsuleClicked(item) }
    }
}
