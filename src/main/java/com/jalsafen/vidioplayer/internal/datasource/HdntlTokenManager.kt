/*
 * Rewrites media requests whose URL contains "hdnts" to the URL that a GET to that address ends up
 * at, and caches the result by encoded path. fetchHdntsTokenIfNeeded checks the cache first, then
 * makes the request, stores the result and returns a DataSpec with the new URI. clear() empties
 * the shared synchronized cache.
 */
package com.jalsafen.vidioplayer.internal.datasource

import android.net.Uri

import androidx.media3.datasource.HttpDataSource

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.jalsafen.vidioplayer.api.HdntlTokenCleaner
import com.jalsafen.vidioplayer.di.ExoOkHttpClient

import androidx.media3.datasource.DataSpec

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

import java.util.Collections

class HdntlTokenManager(
    @param:ExoOkHttpClient private val okhttpClient: OkHttpClient,
) : HdntlTokenCleaner {

    // Maps the encoded path of an hdnts URL to its resolved hdntl URL
    val hdntlCache: MutableMap<String, String> = Collections.synchronizedMap(mutableMapOf())

    /**
     * The key must match the encodedPath lookup in fetchHdntsTokenIfNeeded, or cached entries are
     * never hit.
     */
    private fun cacheHdntlUrl(uri: Uri, hdntlUrl: String) {
        val key = uri.encodedPath.toString()
        hdntlCache[key] = hdntlUrl
    }

    /**
     * toHttpUrlOrNull gives null for a non-HTTP(S) or unparseable URI, which becomes an
     * HttpDataSourceException.
     */
    private fun createHdntsRequest(dataSpec: DataSpec): Request {
        val hdntsUrl = (
            try {
                dataSpec.uri.toString().toHttpUrlOrNull()
            } catch (e: IllegalArgumentException) {
                null
            }
            ) ?: throw HttpDataSource.HttpDataSourceException(
            "Malformed URL",
            dataSpec,
            1004,
        )
        return Request.Builder().apply {
            method("GET", null)
            header("User-Agent", "VidioPlayer/7.16.6")
            url(hdntsUrl)
        }.build()
    }

    /**
     * Matches "hdnts" anywhere in the full URI string, including the host and query.
     */
    private fun isHdntsUrl(uri: Uri) = Regex("hdnts").containsMatchIn(uri.toString())

    override fun clear() {
        hdntlCache.clear()
    }

    fun fetchHdntsTokenIfNeeded(dataSpec: DataSpec): DataSpec {
        val uri = dataSpec.uri

        if (!isHdntsUrl(uri)) return dataSpec

        // STEP 1: Check cache first
        val cachedToken = hdntlCache[uri.encodedPath]
        // A blank cached value is treated as a miss and triggers a new request.
        if (!cachedToken.isNullOrBlank()) return dataSpec.buildUpon()
            .apply { setUri(cachedToken) }
            .build()

        // STEP 2: HTTP Request
        val request = createHdntsRequest(dataSpec)
        // A malformed URL throws before this point, so only call failures fall back to the
        // original DataSpec.
        return runCatching {
            // After OkHttp follows redirects, the response's request URL is the final address;
            // use() closes the response.
            val hdntlUrl = FirebasePerfOkHttpClient.execute(okhttpClient.newCall(request)).use { it.request.url.toString() }
            cacheHdntlUrl(uri, hdntlUrl)
            dataSpec.buildUpon().apply { setUri(hdntlUrl) }.build()
        }.getOrElse {
            dataSpec // Fallback to original dataspec
        }
    }
}
