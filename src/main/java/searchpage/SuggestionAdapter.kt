/*
 * Shows the suggestions as plain TextView rows. setSuggestions replaces the list, and each bound
 * row shows its suggestion's text and passes that suggestion to the EventListener when tapped.
 */
package searchpage

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ar.SearchSuggestion

/** The suggestions for the keyword being typed, one row each; a tap goes to the listener. */
class SuggestionAdapter(private val listener: EventListener) : RecyclerView.Adapter<SuggestionAdapter.Row>() {

    interface EventListener {
        fun onSuggestionClicked(suggestion: SearchSuggestion)
    }

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    private var items = emptyList<SearchSuggestion>()

    fun setSuggestions(suggestions: Suggestions) {
        items = suggestions.items
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(TextView(parent.context))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val suggestion = items[position]
        holder.text.text = suggestion.text
        // The click listener is set again on each bind, so a recycled row reports the suggestion
        // it now shows.
        holder.text.setOnClickListener { listener.onSuggestionClicked(suggestion) }
    }
}
