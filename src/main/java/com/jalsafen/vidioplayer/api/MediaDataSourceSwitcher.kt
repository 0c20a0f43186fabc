package com.jalsafen.vidioplayer.api

import androidx.media3.datasource.b_2
import androidx.media3.exoplayer.source.i_2

import com.jalsafen.vidioplayer.api.DataSourceType.DEFAULT
import com.jalsafen.vidioplayer.api.DataSourceType.PRELOAD
import com.jalsafen.vidioplayer.di.DefaultSource
import com.jalsafen.vidioplayer.di.PreloadSource

internal class MediaDataSourceSwitcher(
    @DefaultSource private val defaultDataSourceFactory: b_2.a_2,
    @PreloadSource private val preloadDataSourceFactory: b_2.a_2,
    private val mediaSourceFactory: i_2
) {
    /**
     * Starts as DEFAULT, so a DEFAULT request before any PRELOAD switch leaves the factory
     * untouched.
     */
    private var currentDataSourceType: DataSourceType = DEFAULT

    fun switch(dataSourceType: DataSourceType) {
        // Repeated requests for the current type skip reconfiguring the media source factory.
        if (currentDataSourceType == dataSourceType) return

        currentDataSourceType = dataSourceType
        mediaSourceFactory.k(
            when (dataSourceType) {
                DEFAULT -> defaultDataSourceFactory
                PRELOAD -> preloadDataSourceFactory
            }
        )
    }
}
