package vn

import gn.SectionItemModel.SectionItem
import gn.SectionType
import hl.ItemEvent

/** What the rows of the section list report to it. */
interface SectionItemsView {
    fun onItemUpdated(updatedItem: ItemEvent)

    fun showSection(sectionType: SectionType)

    fun addItem(item: SectionItem)

    fun onItemInserted(absoluteAdapterPosition: Int, count: Long)

    fun onItemRemoved(position: Int, childCount: Long)
}
