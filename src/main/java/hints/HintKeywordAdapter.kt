/*
 * Shows hint keywords in a RecyclerView, one plain TextView per item, and reports a tapped row's
 * hint to the listener.
 */
package hints

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import searchmodel.HintKeyword

/** The hint keywords shown before anything is typed, one row each; a tap goes to the listener. */
class HintKeywordAdapter : RecyclerView.Adapter<HintKeywordAdapter.Row>() {

    interface EventListener {
        fun onHintClicked(hint: HintKeyword)
    }

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    private var items = emptyList<HintKeyword>()
    private var listener: EventListener? = null

    fun setData(hints: List<HintKeyword>) {
        // Only replaces the list; the caller must notify the adapter to redraw.
        items = hints
    }

    fun setEventListener(listener: EventListener) {
        this.listener = listener
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(TextView(parent.context))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val hint = items[position]
        holder.text.text = hint.text
        // The click handler captures this position's hint. The listener is read on each tap, so a
        // listener set later still gets the taps.
        holder.text.setOnClickListener { listener?.onHintClicked(hint) }
    }
}
