package com.jalsafen.videoplayer2.download.internal

import android.content.Context
import com.google.android.exoplayer2.DefaultRenderersFactory

/**
 * Internal factory for ExoPlayer renderer helpers.
 */
internal object RenderersFactory {

    /**
     * Creates ExoPlayer's default renderers factory.
     */
    fun createDefaultRenderersFactory(context: Context): com.google.android.exoplayer2.RenderersFactory {
        // The return type is spelled out in full because this object shares ExoPlayer's
        // RenderersFactory name.
        return DefaultRenderersFactory(context)
    }
}
