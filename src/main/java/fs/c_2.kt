package fs

import android.content.Context
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection

/** Makes a player's track selector around the track selection it is given ([a_2]: its factory, over the app's context). */
class c_2(private val context: Context) {
    fun create(trackSelectionFactory: ExoTrackSelection.Factory): DefaultTrackSelector = DefaultTrackSelector(context, trackSelectionFactory)

    class a_2(private val context: Context) {
        fun create(): c_2 = c_2(context)
    }
}
