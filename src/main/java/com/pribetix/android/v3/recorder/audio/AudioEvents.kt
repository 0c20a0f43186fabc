package com.pribetix.android.v3.recorder.audio

import com.pribetix.android.persistence.model.PersistedAudio

/** What changes the song list: the list loaded, a download asked for, a download's progress, a preview. */
sealed class AudioProgressEvent {
    data class Loaded(val audios: List<PersistedAudio>) : AudioProgressEvent()
    data class DownloadRequested(val audio: PersistedAudio) : AudioProgressEvent()
    data class Progress(val audioId: Long, val percentage: Int) : AudioProgressEvent()
    data class Preview(val audio: PersistedAudio) : AudioProgressEvent()
}

/** What the user does with a song in the list: download it, hear it, or use it for the video. */
sealed class AudioAdapterAction(val audio: PersistedAudio) {
    class Download(audio: PersistedAudio) : AudioAdapterAction(audio)
    class Preview(audio: PersistedAudio) : AudioAdapterAction(audio)
    class Use(audio: PersistedAudio) : AudioAdapterAction(audio)
}

/** A row of the song list. */
data class Audio(val audio: PersistedAudio, val previewing: Boolean)

/** The song list's state: loading until the list comes, then the songs and the one being heard. */
data class MediaDownloadProgress(
    val loading: Boolean = true,
    val audios: List<PersistedAudio> = emptyList(),
    val previewing: Long = -1,
)

/** Folds each event into the list's state. */
class AudioProgressScan(private val tag: String) : (MediaDownloadProgress, Any) -> MediaDownloadProgress {
    override fun invoke(state: MediaDownloadProgress, event: Any): MediaDownloadProgress = when (event) {
        is AudioProgressEvent.Loaded -> state.copy(loading = false, audios = event.audios)
        is AudioProgressEvent.DownloadRequested -> state.update(event.audio.audioId) {
            it.copy(status = DownloadStatus.DOWNLOADING, percentage = 0)
        }
        is AudioProgressEvent.Progress -> state.update(event.audioId) {
            it.copy(percentage = event.percentage.toLong(),
                status = if (event.percentage >= 100) DownloadStatus.DOWNLOADED else DownloadStatus.DOWNLOADING)
        }
        is AudioProgressEvent.Preview -> state.copy(previewing = event.audio.audioId)
        else -> state
    }

    private fun MediaDownloadProgress.update(id: Long, change: (PersistedAudio) -> PersistedAudio) =
        copy(audios = audios.map { if (it.audioId == id) change(it) else it })

    override fun toString() = tag
}
