package com.jalsafen.videoplayer2.download

import java.io.File

/**
 * Config used to initialize [KmkDownloadManager]
 */
data class KmkDownloadConfig(
    val downloadPath: File,
    val secretKey: String,
    val serviceClazz: Class<out KmkDownloadService>
)
