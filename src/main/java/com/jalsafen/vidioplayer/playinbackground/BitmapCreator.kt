/*
 * Wraps a blocking image download and decode in an RxJava Single, so the work runs only when the
 * Single is subscribed, on the subscribing thread. The connection goes through Firebase
 * Performance instrumentation before its stream is read.
 */
package com.jalsafen.vidioplayer.playinbackground

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.google.firebase.perf.network.FirebasePerfUrlConnection

import io.reactivex.Single
import io.reactivex.SingleEmitter

import java.net.URL
import java.net.URLConnection

class BitmapCreator {

    companion object {

        fun createFromUrl(url: String): Single<Bitmap> =
            Single.create { emitter -> loadBitmap(url, emitter) }

        // Emits only while the subscriber is still attached.
        private fun loadBitmap(url: String, emitter: SingleEmitter<Bitmap>) {
            try {
                with(FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as URLConnection) {
                    // The use block closes the stream after decoding, even if decoding throws.
                    val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                    if (emitter.isDisposed.not()) {
                        emitter.onSuccess(bitmap)
                    }
                }
            } catch (e: Exception) {
                // Errors from parsing the URL, connecting or reading all land here, and they are
                // dropped if the subscriber has already disposed.
                if (emitter.isDisposed.not()) {
                    emitter.onError(e)
                }
            }
        }
    }
}
