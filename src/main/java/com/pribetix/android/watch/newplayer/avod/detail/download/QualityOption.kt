package com.pribetix.android.watch.newplayer.avod.detail.download

/** A quality the video can be downloaded in: its label, its height, its file and the file's size. */
data class QualityOption(val label: String, val quality: Int, val url: String, val size: Long)
