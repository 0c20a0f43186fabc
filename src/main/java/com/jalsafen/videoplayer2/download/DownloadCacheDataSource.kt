package com.jalsafen.videoplayer2.download

import android.net.Uri
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.ContentMetadata

/**
 * The newer (media3) player's data source over the offline download manager: a range that the
 * manager's download cache holds whole is read from that cache, so a downloaded video plays from the
 * device; anything else is read from [upstream].
 */
class DownloadCacheDataSource(private val upstream: DataSource) : DataSource {

    class Factory(private val upstream: DataSource.Factory) : DataSource.Factory {
        override fun createDataSource(): DataSource = DownloadCacheDataSource(upstream.createDataSource())
    }

    private var download: CacheDataSource? = null
    private var uri: Uri? = null

    override fun addTransferListener(transferListener: TransferListener) = upstream.addTransferListener(transferListener)

    override fun open(dataSpec: DataSpec): Long {
        val cache = KmkDownloadManager.getCache()
        // the download manager keys a download's data by its URI unless the request names a key
        val key = dataSpec.key ?: dataSpec.uri.toString()
        val size = ContentMetadata.getContentLength(cache.getContentMetadata(key))
        val length = if (dataSpec.length == C.LENGTH_UNSET.toLong()) size - dataSpec.position else dataSpec.length
        if (size == C.LENGTH_UNSET.toLong() || !cache.isCached(key, dataSpec.position, length)) return upstream.open(dataSpec)
        uri = dataSpec.uri
        // no upstream: the cache alone is read
        return CacheDataSource(cache, null).also { download = it }.open(
            com.google.android.exoplayer2.upstream.DataSpec.Builder().setUri(dataSpec.uri).setKey(key)
                .setPosition(dataSpec.position).setLength(dataSpec.length).build(),
        )
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int =
        download?.read(buffer, offset, length) ?: upstream.read(buffer, offset, length)

    override fun getUri(): Uri? = if (download != null) uri else upstream.uri

    override fun getResponseHeaders(): Map<String, List<String>> = if (download != null) emptyMap() else upstream.responseHeaders

    override fun close() {
        val opened = download ?: return upstream.close()
        download = null
        uri = null
        opened.close()
    }
}
