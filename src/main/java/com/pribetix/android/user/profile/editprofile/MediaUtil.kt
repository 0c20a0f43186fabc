/*
 * Resolves an image picked through an Intent to a filesystem path. A file URI yields its own path.
 * Any other URI is looked up in the MediaStore DATA column. If that column is null, the content is
 * copied into app-private storage and the copy's path is returned. An empty string means no path
 * was found: either the query found nothing or the copy failed. Copy failures are recorded to
 * Crashlytics.
 */
package com.pribetix.android.user.profile.editprofile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Random

@Suppress("ComplexCondition")
open class MediaUtil(
    private val context: Context,
    private val crashlytics: FirebaseCrashlytics
) {

    private fun downloadImage(context: Context, contentUri: Uri?): String {
        val defaultValue = ""

        var contentLocation: InputStream? = null
        lateinit var saveLocation: FileOutputStream

        try {
            contentLocation = context.contentResolver.openInputStream(contentUri!!)
            // nextInt(100) returns 0 to 99, so names range from profile-1.jpg to profile-100.jpg;
            // for example, 41 gives profile-42.jpg.
            val fileName = "profile-${Random().nextInt(100) + 1}.jpg"

            // MODE_PRIVATE keeps the file inside the app's own files directory and replaces any
            // file already there with the same name.
            saveLocation = context.openFileOutput(
                fileName,
                Context.MODE_PRIVATE
            )

            val buffer = ByteArray(10240) // allocate this much to a buffer
            var len: Int

            // read returns -1 at end of stream. Otherwise it returns the byte count, and only
            // those len bytes are written, so a short final chunk is not padded.
            while (contentLocation!!.read(buffer).also { len = it } != -1) {
                saveLocation.write(buffer, 0, len)
            }

            // The finally block below still closes both streams after this return.
            return context.getFileStreamPath(fileName).absolutePath
        } catch (ex: FileNotFoundException) {
            crashlytics.recordException(ex)
        } catch (ex: IOException) {
            crashlytics.recordException(ex)
        } finally {
            // Each close is wrapped separately, so a failure closing the input stream does not
            // stop the output stream from being closed.
            try {
                contentLocation?.close()
            } catch (e: Exception) {
            }
            try {
                saveLocation?.close()
            } catch (e: Exception) {
            }
        }

        // Reached only after one of the caught exceptions.
        return defaultValue
    }

    fun getRealPath(data: Intent): String {
        // file URIs already carry a filesystem path
        if (data.data!!.scheme!!.startsWith("file"))
            return data.data!!.path!!

        // other URIs: look the path up in the media store, copying the content if there is none
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        var cursor = context.contentResolver.query(data.data!!, proj, null, null, null)

        return when {
            // A missing cursor or one with no rows yields an empty path.
            cursor == null || cursor.count == 0 -> {
                cursor?.close()
                ""
            }
            else -> {
                cursor.moveToFirst()
                // The column is looked up by name in the one-column projection, and the first row
                // is used.
                val index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                val finalResult = cursor.getString(index)
                cursor.close()

                // When the row has no path, the content is copied locally and that copy's path is
                // returned instead.
                if (finalResult == null) {
                    downloadImage(context, data.data)
                } else finalResult
            }
        }
    }
}
