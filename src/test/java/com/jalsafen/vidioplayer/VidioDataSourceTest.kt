/*
 * Opens a WAV clip through VidioDataSource.Factory against the server from BackendStandIn,
 * checking that a URL with an hdnts query is exchanged for an hdntl URL which HdntlTokenManager
 * keeps per path. read builds a new data source for each call, closes it in every case and returns
 * the length open reports.
 */
package com.jalsafen.vidioplayer

import android.net.Uri
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import com.jalsafen.vidioplayer.internal.datasource.HdntlTokenManager
import com.jalsafen.vidioplayer.internal.datasource.VidioDataSource
import network.BackendStandIn
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VidioDataSourceTest {
    private val cdn = "${BackendStandIn.start().url}/cdn/clip.wav"
    private val client = OkHttpClient()
    private val tokens = HdntlTokenManager(client)
    /**
     * The token manager and the upstream OkHttpDataSource share one OkHttpClient, and the test
     * inspects the same tokens instance the factory uses.
     */
    private val factory = VidioDataSource.Factory(OkHttpDataSource.Factory(client), tokens)

    private fun read(url: String): Long = factory.createDataSource().run {
        try { open(DataSpec(Uri.parse(url))) } finally { close() }
    }

    @Test
    fun anHdntsUrlOpensThroughTheTokenTheCdnRedirectsToAndKeepsIt() {
        // 32044 is the length open reports for the clip; the three reads use different exp values,
        // so a reused hdntl URL can only come from the cache.
        assertEquals(32044L, read("$cdn?hdnts=exp=1~acl=*"))
        // The cache is keyed by the URL path, without its query.
        val hdntl = tokens.hdntlCache.getValue("/cdn/clip.wav")
        assertTrue(hdntl.contains("?hdntl="))

        // The kept hdntl URL is used again without a new exchange; cleared, the exchange runs again.
        assertEquals(32044L, read("$cdn?hdnts=exp=2~acl=*"))
        assertEquals(hdntl, tokens.hdntlCache.getValue("/cdn/clip.wav"))
        // clear empties the cache, so the third read runs the exchange again and is expected to
        // get a different hdntl URL.
        tokens.clear()
        assertEquals(32044L, read("$cdn?hdnts=exp=3~acl=*"))
        assertTrue(hdntl != tokens.hdntlCache.getValue("/cdn/clip.wav"))
    }

    @Test(expected = HttpDataSource.InvalidResponseCodeException::class)
    fun aUrlWithoutTokenIsOpenedAsItIsAndRefused() {
        // Without a token the request goes out unchanged and the server's refusal surfaces as
        // InvalidResponseCodeException.
        read(cdn)
    }
}
