/*
 * Builds ExoPlayer data source factories whose HTTP requests all send a fixed user agent string.
 */
package com.jalsafen.videoplayer2.download.internal

import android.content.Context
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

internal object DataSourceFactory {
    /**
     * Each call creates a fresh HTTP factory to wrap for the given context.
     */
    fun createDefaultDataSourceFactory(context: Context) = DefaultDataSourceFactory(
        context, createDefaultHttpDataSourceFactory()
    )

    fun createDefaultHttpDataSourceFactory() = DefaultHttpDataSource.Factory()
        .setUserAgent("KmkExoVideoView/2.16.6-WITH_ADS")
}
