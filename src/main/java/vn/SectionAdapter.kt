/*
 * Shows a flat list in which SectionType entries become title rows and SectionItem entries become
 * tappable rows. setItems replaces the whole list with a copy of what it is given. Entries of any
 * other type still take a row but bind nothing.
 */
package vn

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import gn.SectionItemModel.SectionItem
import gn.SectionType
import hl.ItemEvent

/** The section list's rows: a title for each section, then its live streams; a tap goes to [itemsView]. */
class SectionAdapter(private val itemsView: SectionItemsView) : RecyclerView.Adapter<SectionAdapter.RowHolder>() {

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    private val items = ArrayList<Any?>()

    fun setItems(newItems: ArrayList<Any?>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Any entry that isn't a SectionType, null included, gets the item view type.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is SectionType) TYPE_SECTION else TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val layout = if (viewType == TYPE_SECTION) R.layout.item_live_section_title else R.layout.item_live_section_row
        // Both layouts need a TextView as their root, or the cast fails.
        return RowHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false) as TextView)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        when (val item = items[position]) {
            is SectionType -> holder.text.setText(item.title)
            is SectionItem -> {
                holder.text.text = item.title
                // Only item rows get a click listener; title rows have their own view type, so
                // their holders never carry one.
                holder.text.setOnClickListener { itemsView.onItemUpdated(ItemEvent.Clicked(item.id)) }
            }
        }
    }

    companion object {
        private const val TYPE_SECTION = 0
        private const val TYPE_ITEM = 1
    }
}
