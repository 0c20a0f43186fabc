package com.jalsafen.vidioplayer.download.internal

import androidx.media3.datasource.DefaultHttpDataSource

object DataSourceFactory {
    /**
     * Creates a [DefaultHttpDataSource.Factory] instance with a custom user agent string.
     *
     * @return A configured [DefaultHttpDataSource.Factory] instance.
     */
    fun createDefaultHttpDataSourceFactory(): DefaultHttpDataSource.Factory {
        // Returns a new factory per call, so callers can change it without affecting others.
        return DefaultHttpDataSource.Factory().apply {
            setUserAgent("VidioPlayer/4.4.2-WITH_ADS")
        }
    }
}
