package com.pribetix.android.v3.recorder.audio

/** Where an audio's download stands; the ordinal is stored in persistedaudio.status. */
enum class DownloadStatus {
    NOT_DOWNLOADED,
    DOWNLOADING,
    DOWNLOADED
}
