package com.jalsafen.vidioplayer.internal.datasource

import androidx.media3.datasource.HttpDataSource

import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.okhttp.OkHttpDataSource

/**
 * A wrapper class around an [HttpDataSource] that fetches URLs with hdnts token.
 */

class VidioDataSource(
    private val httpDataSource: HttpDataSource,
    private val hdntlTokenManager: HdntlTokenManager,
) : HttpDataSource by httpDataSource {
    /**
     * Opens the source for the given request, fetching a new hdntl token
     * URL for URLs that contain an hdnts token.
     *
     * @param dataSpec The data spec for the media source.
     * @return The result of [DataSource.open] with the fetched URL.
     */
    override fun open(dataSpec: DataSpec): Long = hdntlTokenManager
        .fetchHdntsTokenIfNeeded(dataSpec)
        .let { httpDataSource.open(it) }

    /**
     * A factory to create [VidioDataSource] instances.
     *
     * @param okHttpDataSourceFactory The factory that provides
     *     DataSources we wrap.
     */
    class Factory(
        private val okHttpDataSourceFactory: OkHttpDataSource.Factory,
        private val hdntlTokenManager: HdntlTokenManager,
    ) : HttpDataSource.Factory {
        override fun createDataSource(): HttpDataSource {
            // Each call wraps a new underlying source; only open is intercepted, every other call
            // is delegated to it.
            val httpDataSource = okHttpDataSourceFactory.createDataSource()
            // All sources share one HdntlTokenManager, so one cache serves them and clear()
            // affects every source.
            return VidioDataSource(httpDataSource, hdntlTokenManager)
        }

        override fun setDefaultRequestProperties(defaultRequestProperties: Map<String, String>): HttpDataSource.Factory {
            okHttpDataSourceFactory.setDefaultRequestProperties(defaultRequestProperties)
            // Returned the wrapped factory, so a chained createDataSource() skipped the hdnts
            // exchange: this Factory is returned instead.
            return this
        }
    }
}
