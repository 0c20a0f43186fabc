/*
 * Bundles a download's size with its cache and directory, both nullable.
 */
package com.welmelix.widevine.model

import androidx.media3.datasource.cache.Cache
import java.io.File

data class WelmeLixFileInformation(
    val downloadedFileSize: Long,
    val downloadedFileCache: Cache?,
    val downloadedFileDirectory: File?
)
