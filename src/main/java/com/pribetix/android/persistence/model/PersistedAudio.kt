/*
 * Holds one audio item's metadata together with its local download state, and can be built from an
 * API response. The status is stored as its enum ordinal. The factory's creator turns that number
 * back into a DownloadStatus, and any value outside the known range becomes NOT_DOWNLOADED.
 */
package com.pribetix.android.persistence.model

import com.pribetix.android.api.model.AudioResponse
import com.pribetix.android.v3.recorder.audio.DownloadStatus

data class PersistedAudio(val audioId: Long = -1,
                          val title: String = "",
                          val artist: String = "",
                          val uploader: String? = null,
                          val previewImage: String? = "",
                          val duration: Long = -1L,
                          val remoteUrl: String = "",
                          val localUrl: String? = null,
                          val percentage: Long = 0,
                          val status: DownloadStatus = DownloadStatus.NOT_DOWNLOADED) : PersistedAudioModel {

    /**
     * A fresh copy has no local file and takes its remote url from the response path. Its
     * percentage is -1, not the default 0.
     */
    constructor(copy: AudioResponse) : this(copy.audioId,
            copy.title, copy.artist,
            copy.uploader,
            copy.previewImage,
            copy.duration, copy.path,
            null, -1,
            DownloadStatus.NOT_DOWNLOADED)

    /**
     * Formatted once, on first read. For example, 125 gives "2 menit 5 detik", 45 gives "45 detik"
     * with no minutes part, and the default -1 gives "-1 detik".
     */
    val durationString by lazy {
        val seconds = duration % 60
        val minutes = duration / 60
        (if (minutes > 0) "${minutes} menit " else "") + "${seconds} detik"
    }

    override fun artist(): String = artist

    override fun audioId(): Long = audioId

    override fun duration(): Long = duration

    override fun localUrl(): String? = localUrl

    override fun percentage(): Long = percentage

    override fun previewImage(): String? = previewImage

    override fun remoteUrl(): String = remoteUrl

    /**
     * Saved as an ordinal, so reordering the DownloadStatus constants changes how stored rows are
     * read back.
     */
    override fun status(): Long = status.ordinal.toLong()

    override fun title(): String = title

    override fun uploader(): String? = uploader

    companion object Factory {
        private val CREATOR: PersistedAudioModel.Creator<PersistedAudio> = PersistedAudioModel.Creator(
                { audioId, title, artist, uploader, previewImage, duration, remoteUrl, localUrl, percentage, status ->
                    PersistedAudio(
                            audioId, title, artist, uploader, previewImage, duration, remoteUrl, localUrl, percentage,
                            // Stored ordinal outside the known range falls back to NOT_DOWNLOADED
                            DownloadStatus.values().let {
                                val value = status.toInt()
                                if (value < 0 || value > it.lastIndex) DownloadStatus.NOT_DOWNLOADED
                                else it[value]
                            }
                    )
                }
        )

        val FACTORY: PersistedAudioModel.Factory<PersistedAudio> = PersistedAudioModel.Factory(CREATOR)
    }
}
