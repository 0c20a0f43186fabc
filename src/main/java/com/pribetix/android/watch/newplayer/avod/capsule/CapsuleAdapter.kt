/*
 * Lists a video's capsules as text rows showing their titles. ListAdapter diffs each submitted
 * list against the last one, so only changed rows rebind. A tap reports the row's position, and
 * the list is cleared when the page's lifecycle is destroyed.
 */
package com.pribetix.android.watch.newplayer.avod.capsule

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.watch.newplayer.livestream.presenter.capsule.model.VodCapsule

/** The capsules of a video's strip, each its name; a tap hands its position to [onClick]. */
class CapsuleAdapter(private val onClick: (Int) -> Unit) :
    ListAdapter<VodCapsule, CapsuleAdapter.CapsuleHolder>(object : DiffUtil.ItemCallback<VodCapsule>() {
        /**
         * Capsules with matching ids count as the same item, so a capsule whose title changes is
         * updated in place rather than removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: VodCapsule, newItem: VodCapsule) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: VodCapsule, newItem: VodCapsule) = oldItem == newItem
    }) {

    class CapsuleHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    /** The page's lifecycle: when it ends, the strip lets its capsules go. */
    fun setLifecycleObserverRegistrar(register: (LifecycleObserver) -> Unit) {
        register(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = submitList(null)
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CapsuleHolder =
        CapsuleHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_vod_capsule, parent, false) as TextView)

    override fun onBindViewHolder(holder: CapsuleHolder, position: Int) {
        holder.title.text = getItem(position).title
        // The position is read when the tap happens, not when the row is bound, so it reflects any
        // moves made since binding.
        holder.title.setOnClickListener { onClick(holder.bindingAdapterPosition) }
    }
}
