package fs

import com.jalsafen.vidioplayer.internal.VidioPlayerEventHolder
import com.jalsafen.vidioplayer.internal.VidioPlayerEventManager
import com.jalsafen.vidioplayer.internal.VidioPlayerEventManagerImpl

/** Builds a player's event manager over the event holder its parts dispatch to. */
internal class VidioEventManagerFactory {
    fun create(eventHolder: VidioPlayerEventHolder): VidioPlayerEventManager = VidioPlayerEventManagerImpl(eventHolder)
}
