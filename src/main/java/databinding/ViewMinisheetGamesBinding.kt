/*
 * Merges the games mini-sheet layout into the mini-sheet and keeps its title, status,
 * start-countdown text and close button.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/** The games mini-sheet's views (R.layout.view_minisheet_games, merged into the mini-sheet). */
class ViewMinisheetGamesBinding private constructor(
    private val rootView: View,
    @JvmField val gamesTitle: TextView,
    @JvmField val gamesStatus: TextView,
    @JvmField val gamesStartingCountDown: TextView,
    @JvmField val closeButton: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewMinisheetGamesBinding {
            // Inflating with parent attaches the children directly, so no separate root exists and
            // the binding's root is parent.
            inflater.inflate(R.layout.view_minisheet_games, parent)
            // Each !! throws at inflate time when an id is absent, instead of handing a null view
            // to callers.
            return ViewMinisheetGamesBinding(parent, parent.findViewById(R.id.games_title)!!, parent.findViewById(R.id.games_status)!!,
                parent.findViewById(R.id.games_starting_count_down)!!, parent.findViewById(R.id.close_button)!!)
        }
    }
}
