// Stand-in for the media upload SDK's MediaFile (com.mediaupload, served by no registry): a file
// picked for upload, with its size and a way to read it. Only the members the app calls.
package com.mediaupload.file

import java.io.File
import java.io.InputStream

class MediaFile(private val file: File) {

    class FileInformation(val size: Long)

    val fileInformation: FileInformation?
        get() = if (file.exists()) FileInformation(file.length()) else null

    fun openInputStream(): InputStream? = if (file.exists()) file.inputStream() else null
}
