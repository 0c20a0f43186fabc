package com.jalsafen.vidioplayer.download.internal

import androidx.media3.datasource.c_2

object DataSourceFactory {
    /**
     * Creates a [c_2.a_2] instance with a custom user agent string.
     *
     * @return A configured [c_2.a_2] instance.
     */
    fun createDefaultHttpDataSourceFactory(): c_2.a_2 {
        // Returns a new factory per call, so callers can change it without affecting others.
        return c_2.a_2().apply {
            b("VidioPlayer/4.4.2-WITH_ADS")
        }
    }
}
