package ur

import androidx.media3.common.Player

/** A part of the newer player's API: the listeners of the media3 player underneath. */
interface i_2 {
    fun addListener(listener: Player.Listener)

    fun removeListener(listener: Player.Listener)
}
