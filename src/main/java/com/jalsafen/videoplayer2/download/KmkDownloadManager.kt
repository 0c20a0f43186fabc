/*
 * Defines the download API the player uses, plus a companion that holds one shared factory.
 * initialize must run before instance, getCache or getExoDownloadManager; each of those checks for
 * the factory first and throws IllegalAccessException if it is missing. Downloads start from a
 * Request and are tracked as Download objects, whose State pairs progress numbers with a Status;
 * the manager lists them or observes them as an RxJava stream.
 */
package com.jalsafen.videoplayer2.download

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.cache.Cache
import com.jalsafen.videoplayer2.download.internal.KmkDownloadManagerFactory

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Download Manager for KmkVideoPlayer
 *
 */
@Suppress("TooManyFunctions")
interface KmkDownloadManager {

    fun observe(): Observable<List<KmkDownloadManager.Download>>

    fun download(request: Request): Completable
    fun getAll(): List<KmkDownloadManager.Download>
    /**
     * The nullable return means callers must handle the case where no download is found for
     * contentId.
     */
    fun get(contentId: String): KmkDownloadManager.Download?
    fun removeAll()

    companion object {
        private var factory: KmkDownloadManagerFactory? = null

        fun initialize(
            context: Context,
            config: KmkDownloadConfig
        ) {
            // Only the first call creates the factory; later calls keep it and ignore their
            // context and config, even if those differ.
            factory = factory ?: KmkDownloadManagerFactory.create(
                context = context,
                config = config
            )
        }

        internal fun getCache(): Cache {
            checkInitializing()
            return factory!!.cache
        }

        internal fun getExoDownloadManager(): DownloadManager {
            checkInitializing()
            return factory!!.exoDownloadManager
        }

        // Each read checks initialization and then asks the factory, so whether the same object
        // comes back every time depends on getInstance.
        val instance: KmkDownloadManager
            get() {
                checkInitializing()
                return factory!!.getInstance()
            }

        // The !! in the getters above relies on this check having thrown when factory is null.
        private fun checkInitializing() {
            if (factory == null) {
                throw IllegalAccessException(
                    "Forgot to initialize KmkDownloadManager?"
                )
            }
        }
    }

    /**
     * Request to download [uri]
     * @param title is content title
     */
    data class Request(
        val contentId: String,
        val uri: Uri,
        val quality: Int,
        val title: String,
        val secret: String
    )

    /**
     * Represents a download
     */
    interface Download {
        fun getContentId(): String

        fun currentState(): State
        fun observeState(): Observable<State>
        fun getUri(): Uri
        fun pause()
        fun resume(bandwidth: Int, title: String, secret: String)
        fun remove()
    }

    /**
     * Represents download status
     */
    data class State(
        val percentDownloaded: Int,
        val bytesDownloaded: Long,
        val status: Status
    )

    /**
     * Represents the status of the download
     */
    enum class Status {
        QUEUED,
        STOPPED,
        DOWNLOADING,
        COMPLETED,
        FAILED,
        REMOVING,
        RESTARTING,

        /** DownloadManager doesn't know about this download */
        UNKNOWN
    }
}
