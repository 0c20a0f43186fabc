/*
 * Supplies the notification's title, tap target and large icon from values fixed at construction.
 * The icon is loaded from imageUrl in the background and cached after the first success.
 */
package com.jalsafen.vidioplayer.playinbackground

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap

import androidx.media3.common.Player
import androidx.media3.ui.PlayerNotificationManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import com.jalsafen.vidioplayer.internal.VidioPlayerLogger
import com.jalsafen.vidioplayer.internal.utils.safeBitwiseOrFlagImmutable

internal class VidioMediaDescriptionAdapter(
    private val context: Context,
    private val title: String,
    private val intent: Intent?,
    private val imageUrl: String?
) : PlayerNotificationManager.MediaDescriptionAdapter {

    /**
     * Cached after the first successful load. Stays null if imageUrl is null or loading fails.
     */
    private var largeIcon: Bitmap? = null

    override fun createCurrentContentIntent(player: Player): PendingIntent? {
        // Without a tap intent, tapping the notification opens nothing. The fixed request code
        // with FLAG_UPDATE_CURRENT reuses and refreshes one PendingIntent.
        val intentInfo = intent ?: return null
        return PendingIntent.getActivity(
            context,
            10270,
            intentInfo,
            PendingIntent.FLAG_UPDATE_CURRENT.safeBitwiseOrFlagImmutable()
        )
    }

    override fun getCurrentContentTitle(player: Player): CharSequence {
        return title
    }

    override fun getCurrentLargeIcon(
        player: Player,
        callback: PlayerNotificationManager.BitmapCallback
    ): Bitmap? {
        if (largeIcon != null) {
            return largeIcon
        }
        // Until the icon is cached, a call returns null at once and loads the image on the io
        // scheduler. On success, the main thread caches the bitmap and hands it to callback so the
        // manager can update the notification. A failure is only logged, so a later call tries
        // again.
        imageUrl?.let {
            BitmapCreator.createFromUrl(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { bitmap ->
                        this.largeIcon = bitmap
                        callback.onBitmap(bitmap)
                    },
                    { error ->
                        VidioPlayerLogger.e(
                            "Error when try to getCurrentLargeIcon for player notification",
                            error
                        )
                    }
                )
        }

        return null
    }

    override fun getCurrentSubText(player: Player): CharSequence? = null

    override fun getCurrentContentText(player: Player): CharSequence? = null
}
