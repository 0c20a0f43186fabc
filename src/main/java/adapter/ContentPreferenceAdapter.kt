/*
 * Shows the preference options as a list of checkable text rows with a gap under each, and sends a
 * tapped row's option to the listener. A tap does not toggle the row itself: its check follows
 * option.selected, so it changes only when a list with a changed option is submitted.
 */
package adapter

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import model.PreferenceOption

/** The content preference options, one checkable row each; a tap goes to the listener. */
class ContentPreferenceAdapter(private val listener: OptionListener) :
    ListAdapter<PreferenceOption, ContentPreferenceAdapter.Row>(SameOption) {

    interface OptionListener {
        fun onOptionClicked(option: PreferenceOption)
    }

    class Row(val view: CheckedTextView) : RecyclerView.ViewHolder(view)

    /**
     * Each row is a bare CheckedTextView made in code; viewType is ignored because there is only
     * one kind of row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(CheckedTextView(parent.context))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val option = getItem(position)
        holder.view.text = option.name
        holder.view.isChecked = option.selected
        /**
         * The click captures the option bound at this moment, and a rebind replaces it, so a
         * recycled row reports its current option.
         */
        holder.view.setOnClickListener { listener.onOptionClicked(option) }
    }

    private object SameOption : DiffUtil.ItemCallback<PreferenceOption>() {
        /**
         * Rows match by id, so a renamed or reselected option rebinds its row instead of being
         * removed and inserted.
         */
        override fun areItemsTheSame(oldItem: PreferenceOption, newItem: PreferenceOption) = oldItem.id == newItem.id
        /**
         * Whole-object equality decides a rebind; for example, selected flipping from false to
         * true counts as new content.
         */
        override fun areContentsTheSame(oldItem: PreferenceOption, newItem: PreferenceOption) = oldItem == newItem
    }
}

/** Space between the option rows. */
class ContentPreferenceItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Bottom gap of 8dp in pixels: at density 2.0 it is 16 px, and toInt truncates, so density
        // 1.5 gives 12.
        outRect.set(0, 0, 0, (8 * view.resources.displayMetrics.density).toInt())
    }
}
