package com.jalsafen.vidioplayer.internal.datasource

import android.net.Uri

import androidx.media3.datasource.HttpDataSource

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.jalsafen.vidioplayer.api.HdntlTokenCleaner
import com.jalsafen.vidioplayer.di.ExoOkHttpClient

import ia0.b0_2
import ia0.d0_2
import ia0.x_2

import r6.h_2

class HdntlTokenManager(
    @param:ExoOkHttpClient private val okhttpClient: b0_2,
) : HdntlTokenCleaner {

    // Maps the encoded path of an hdnts URL to its resolved hdntl URL
    val hdntlCache: MutableMap<String, String> = mutableMapOf()

    private fun cacheHdntlUrl(uri: Uri, hdntlUrl: String) {
        // Key drops host and query, so URLs differing only there share one entry.
        val key = uri.encodedPath.toString()
        hdntlCache[key] = hdntlUrl
    }

    private fun createHdntsRequest(dataSpec: h_2): d0_2 {
        val hdntsUrl = (
            try {
                x_2.a_2().apply { i(null, dataSpec.a.toString()) }.c()
            } catch (e: IllegalArgumentException) {
                // A parse failure becomes an HttpDataSourceException so playback sees a
                // data-source error.
                null
            }
            ) ?: throw HttpDataSource.HttpDataSourceException(
            "Malformed URL",
            dataSpec,
            1004,
        )
        return d0_2.a_2().apply {
            f("GET", null)
            d("User-Agent", "VidioPlayer/7.16.6")
            i(hdntsUrl)
        }.b()
    }

    private fun isHdntsUrl(uri: Uri) = Regex("hdnts").containsMatchIn(uri.toString())

    override fun clear() {
        hdntlCache.clear()
    }

    fun fetchHdntsTokenIfNeeded(dataSpec: h_2): h_2 {
        val uri = dataSpec.a

        // Any URL containing "hdnts" anywhere takes the token exchange; all others pass through
        // untouched.
        if (!isHdntsUrl(uri)) return dataSpec

        // STEP 1: Check cache first
        val cachedToken = hdntlCache[uri.encodedPath]
        // Blank cached values count as a miss and trigger a new request.
        if (!cachedToken.isNullOrBlank()) return dataSpec.a()
            .apply { j(cachedToken) }
            .a()

        // STEP 2: HTTP Request
        val request = createHdntsRequest(dataSpec)
        // Any failure returns the unchanged dataSpec and caches nothing, so the next open retries.
        return runCatching {
            val hdntlUrl = FirebasePerfOkHttpClient.execute(okhttpClient.b(request)).L().j().toString()
            cacheHdntlUrl(uri, hdntlUrl)
            dataSpec.a().apply { j(hdntlUrl) }.a()
        }.getOrElse {
            dataSpec // Fallback to original dataspec
        }
    }
}
