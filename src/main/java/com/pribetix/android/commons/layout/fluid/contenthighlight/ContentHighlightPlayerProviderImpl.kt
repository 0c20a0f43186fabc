/*
 * Hands out one content-highlight player view per content id and passes lifecycle events on to
 * every view that is still alive. get reuses a cached view while it is still strongly reachable
 * elsewhere. Otherwise it builds a new view wired to the player, the tracker and the
 * picture-in-picture observer. Because the map holds only weak references, a collected view is
 * skipped silently, but its entry stays in the map.
 */
package com.pribetix.android.commons.layout.fluid.contenthighlight

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.jalsafen.vidioplayer.api.VidioPlayer

import dispatchers.VidioDispatchers

import java.lang.ref.WeakReference

import contenthighlight.ContentHighlightPlayerProvider
import contenthighlight.ContentHighlightTrackerImpl

import pip.PipStateObserver

import provider.InstanceProvider

class ContentHighlightPlayerProviderImpl(
    private val context: Context,
    private val player: InstanceProvider<VidioPlayer>,
    private val tracker: ContentHighlightTrackerImpl,
    private val pipStateObserver: PipStateObserver,
    private val vidioDispatchers: VidioDispatchers,
) : ContentHighlightPlayerProvider {
    // Player views cached per content id, held weakly
    private val playerViews = linkedMapOf<Long, WeakReference<ContentHighlightPlayerView>>()

    override fun get(contentId: Long): ContentHighlightPlayerView {
        // This is null both when the id is new and when the earlier view has been garbage
        // collected.
        var playerView = playerViews[contentId]?.get()
        if (playerView == null) {
            playerView = ContentHighlightPlayerView(context, pipStateObserver, vidioDispatchers)
            playerView.setPlayer(player.get())
            playerView.setTracker(tracker)

            // Replaces any stale entry for this id with the new view.
            playerViews[contentId] = WeakReference(playerView)
        }

        return playerView
    }

    /**
     * Pauses each view that is still referenced and skips cleared references.
     */
    override fun C(owner: LifecycleOwner) {
        playerViews.forEach { view ->
            view.value.get()?.pause()
        }
    }

    override fun h(owner: LifecycleOwner) {
    }

    /**
     * Resumes each view that is still referenced.
     */
    override fun A(owner: LifecycleOwner) {
        playerViews.forEach { view ->
            view.value.get()?.resume()
        }
    }

    /**
     * Releases the live views; their entries remain in the map afterwards.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        playerViews.forEach { view ->
            view.value.get()?.release()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
