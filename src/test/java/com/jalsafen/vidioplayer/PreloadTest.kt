/*
 * Builds the preload chain by hand from the module's provider factories. An OkHttp-backed HTTP
 * source sits under a default data source, which feeds a preload data source writing into a
 * preload cache. That chain goes to the cache manager along with a config that preloads 50
 * percent. The test then caches a local DASH manifest and checks which segment files reached the
 * cache: the init segment must be there and the last of the four media segments must not, since it
 * lies past half of the four-second video.
 */
package com.jalsafen.vidioplayer

import android.content.Context
import android.net.Uri
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import com.jalsafen.vidioplayer.api.CacheManager_Factory
import com.jalsafen.vidioplayer.api.CurrentVideoHolder
import com.jalsafen.vidioplayer.api.PlaybackPolicy
import com.jalsafen.vidioplayer.api.Video
import com.jalsafen.vidioplayer.api.VidioPlayerConfig
import com.jalsafen.vidioplayer.di.VidioPlayerModule
import com.jalsafen.vidioplayer.di.VidioPlayerModule_ProvideDefaultDataSourceFactoryFactory
import com.jalsafen.vidioplayer.di.VidioPlayerModule_ProvideHttpDataSourceFactoryFactory
import com.jalsafen.vidioplayer.di.VidioPlayerModule_ProvidePreloadCacheFactory
import com.jalsafen.vidioplayer.di.VidioPlayerModule_ProvidePreloadDataSourceFactoryFactory
import com.jalsafen.vidioplayer.internal.MediaItemCreator
import com.jalsafen.vidioplayer.internal.MediaItemVideoTypeChecker_Factory
import coroutines.CoroutineDispatchers
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreloadTest {
    private val app = RuntimeEnvironment.getApplication()
    private val module = VidioPlayerModule()

    /** A DASH video of an init segment and four media segments of 1000 bytes each, in a folder. */
    private fun dashVideo(): File = File(app.cacheDir, "dash").apply {
        mkdirs()
        (listOf("init.mp4") + (1..4).map { "s$it.m4s" }).forEach { File(this, it).writeBytes(ByteArray(1000)) }
        // A static manifest with four segments, each one second long (timescale 1, duration 1),
        // making the PT4S duration, so 50 percent covers the first two seconds.
        File(this, "video.mpd").writeText(
            """<?xml version="1.0"?>
            <MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="static" mediaPresentationDuration="PT4S" minBufferTime="PT1S">
             <Period><AdaptationSet mimeType="audio/mp4" contentType="audio">
              <Representation id="a" bandwidth="64000" codecs="mp4a.40.2" audioSamplingRate="8000">
               <SegmentList timescale="1" duration="1"><Initialization sourceURL="init.mp4"/>
                <SegmentURL media="s1.m4s"/><SegmentURL media="s2.m4s"/><SegmentURL media="s3.m4s"/><SegmentURL media="s4.m4s"/>
               </SegmentList>
              </Representation>
             </AdaptationSet></Period>
            </MPD>""",
        )
    }

    @Test
    fun preloadingTheNextVideoStopsAtTheConfiguredShare() {
        val context = InstanceFactory.create<Context>(app)
        val http = VidioPlayerModule_ProvideHttpDataSourceFactoryFactory.create(module, InstanceFactory.create(OkHttpClient()))
        val upstream = VidioPlayerModule_ProvideDefaultDataSourceFactoryFactory.create(module, context, http)
        val cache = VidioPlayerModule_ProvidePreloadCacheFactory.create(module, context, InstanceFactory.create(StandaloneDatabaseProvider(app))).get()
        val config = VidioPlayerConfig(
            playbackPolicy = object : PlaybackPolicy { override fun isInStreamAdsEnabled() = true },
            frameDropPercentageThreshold = 0, audioUnderrunOccurencesThreshold = 0, vastLoadTimeoutMs = 0, vastMediaLoadTimeoutMs = 0,
            preloadPercentageThreshold = 50f,
        )
        val cacheManager = CacheManager_Factory.create(
            VidioPlayerModule_ProvidePreloadDataSourceFactoryFactory.create(module, Provider<DataSource.Factory> { upstream.get() }, InstanceFactory.create(cache)),
            MediaItemVideoTypeChecker_Factory.create(), InstanceFactory.create(MediaItemCreator(null)),
            InstanceFactory.create(CoroutineDispatchers()), InstanceFactory.create(config), InstanceFactory.create(CurrentVideoHolder()),
        ).get()
        val folder = dashVideo()

        // Any failure thrown by cache() is swallowed, because the test judges only what landed in
        // the cache.
        runCatching { runBlocking { cacheManager.cache(Video(id = 7L, url = Uri.fromFile(File(folder, "video.mpd")).toString())) } }

        // Cuts each cache key down to the text after its last slash, which for these file URIs is
        // the segment file name.
        val cached = cache.keys.map { it.substringAfterLast('/') }.toSet()
        assertEquals(true, "init.mp4" in cached)
        assertEquals(false, "s4.m4s" in cached)
        // Releasing the cache frees its folder lock, so a later cache on the same folder can open.
        cache.release()
    }
}
