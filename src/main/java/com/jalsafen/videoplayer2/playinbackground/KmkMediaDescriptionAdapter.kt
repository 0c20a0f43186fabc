/*
 * Supplies the notification's title, tap intent and large icon; the text line is always null. The
 * icon loads asynchronously: the first call starts a download and returns null, and when the
 * bitmap arrives it is cached in largeIcon and handed to the manager through the callback. Later
 * calls return the cached bitmap directly.
 */
package com.jalsafen.videoplayer2.playinbackground

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import shared.util.log.Logger

class KmkMediaDescriptionAdapter(
    private val context: Context,
    private val title: String,
    private val intent: Intent?,
    private val imageUrl: String?
) : PlayerNotificationManager.MediaDescriptionAdapter {
    private lateinit var largeIcon: Bitmap

    override fun createCurrentContentIntent(player: Player): PendingIntent? {
        return intent?.let {
            // With a null intent no content intent is set, so tapping the notification opens
            // nothing.
            PendingIntent.getActivity(context, 10270, it, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

    override fun getCurrentContentTitle(player: Player): CharSequence {
        return title
    }

    override fun getCurrentContentText(player: Player): CharSequence? {
        return null
    }

    override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
        if (::largeIcon.isInitialized) return largeIcon

        // With no image URL the notification simply has no large icon.
        imageUrl?.let {
            BitmapCreator.createFromUrl(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        largeIcon = it
                        callback.onBitmap(it)
                    },
                    { e -> Logger.d("getCurrentLargeIcon", "Error", e) }
                )
        }

        return null
    }
}
