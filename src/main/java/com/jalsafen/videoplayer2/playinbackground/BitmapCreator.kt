/*
 * Downloads an image from a URL and decodes it into a Bitmap inside a lazy Single, so the caller
 * chooses the thread and nothing runs until subscription.
 */
package com.jalsafen.videoplayer2.playinbackground

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import io.reactivex.Single
import java.net.HttpURLConnection
import java.net.URL

internal class BitmapCreator {

    companion object {

        fun createFromUrl(url: String): Single<Bitmap> {
            return Single.fromCallable {
                val connection = URL(url)
                    .openConnection()
                // The finally block disconnects HTTP connections whether decoding succeeds or
                // throws; other connection types are left as they are.
                try {
                    connection.inputStream.use {
                        BitmapFactory.decodeStream(it)
                    }
                } finally {
                    (connection as? HttpURLConnection)?.disconnect()
                }
            }
        }
    }
}
