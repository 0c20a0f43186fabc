/*
 * Feeds home sections to a RecyclerView: assigning sections redraws every row, and each holder, on
 * bind, rebuilds its row of content titles from the section it is given, so nothing of a recycled
 * row's previous section stays.
 */
package com.pribetix.android.v4.home.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.domain.entity.Content
import com.pribetix.domain.entity.Section

/** One row a section: its title and its contents' titles; a tapped content goes to [onContentClick]. */
class NewSectionHomeAdapter(private val onContentClick: (Content) -> Unit) :
    RecyclerView.Adapter<NewSectionHomeAdapter.SectionHolder>() {

    var sections: List<Section> = emptyList()
        set(value) {
            field = value
            // No diffing: every assignment, even of an equal list, rebinds all rows.
            notifyDataSetChanged()
        }

    override fun getItemCount() = sections.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SectionHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.home_item_section, parent, false))

    override fun onBindViewHolder(holder: SectionHolder, position: Int) = holder.bind(sections[position])

    inner class SectionHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title = view.findViewById<TextView>(R.id.home_item_section_title)!!
        private val contents = view.findViewById<LinearLayout>(R.id.home_item_section_contents)!!

        fun bind(section: Section) {
            title.text = section.title
            // Holders are recycled, so the previous section's titles must go before this one's are
            // added.
            contents.removeAllViews()
            section.contents.forEach { content ->
                contents.addView(TextView(contents.context).apply {
                    text = content.title
                    // Each listener keeps its own content, so a tap reports exactly that item.
                    setOnClickListener { onContentClick(content) }
                })
            }
        }
    }
}
