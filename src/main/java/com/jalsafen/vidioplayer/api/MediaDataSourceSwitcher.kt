/*
 * Points a shared media source factory at either the default or the preload data source factory.
 * It remembers the last choice so repeat calls skip the setter.
 */
package com.jalsafen.vidioplayer.api

import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

import com.jalsafen.vidioplayer.api.DataSourceType.DEFAULT
import com.jalsafen.vidioplayer.api.DataSourceType.PRELOAD
import com.jalsafen.vidioplayer.di.DefaultSource
import com.jalsafen.vidioplayer.di.PreloadSource

internal class MediaDataSourceSwitcher(
    @DefaultSource private val defaultDataSourceFactory: DataSource.Factory,
    @PreloadSource private val preloadDataSourceFactory: DataSource.Factory,
    private val mediaSourceFactory: DefaultMediaSourceFactory
) {
    /**
     * Starts at DEFAULT, so a first switch(DEFAULT) changes nothing and the factory keeps the
     * source it was built with.
     */
    private var currentDataSourceType: DataSourceType = DEFAULT

    fun switch(dataSourceType: DataSourceType) {
        if (currentDataSourceType == dataSourceType) return

        currentDataSourceType = dataSourceType
        // Only media sources created after this call use the chosen data source.
        mediaSourceFactory.setDataSourceFactory(
            when (dataSourceType) {
                DEFAULT -> defaultDataSourceFactory
                PRELOAD -> preloadDataSourceFactory
            }
        )
    }
}
