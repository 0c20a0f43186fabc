/*
 * Adds a single Close button to the player notification, which sends the manager's own dismiss
 * broadcast.
 */
package com.jalsafen.vidioplayer.playinbackground

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.media3.common.Player
import androidx.media3.ui.PlayerNotificationManager

import com.jalsafen.vidioplayer.R
import com.jalsafen.vidioplayer.internal.utils.safeBitwiseOrFlagImmutable

internal class VidioCustomActionReceiver : PlayerNotificationManager.CustomActionReceiver {
    override fun createCustomActions(
        context: Context,
        instanceId: Int
    ): Map<String, NotificationCompat.Action> {
        val action = "close"
        // Uses the dismiss action and INSTANCE_ID extra that PlayerNotificationManager listens
        // for, limited to this app's package. Tapping Close therefore cancels the notification as
        // a user dismissal.
        val intent = Intent("androidx.media3.ui.notification.dismiss")
            .setPackage(context.packageName)
            .putExtra("INSTANCE_ID", instanceId)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            instanceId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT.safeBitwiseOrFlagImmutable()
        )
        val customAction =
            NotificationCompat.Action(R.drawable.player_ic_close, "Close", pendingIntent)
        return mapOf(action to customAction)
    }

    /**
     * Must return the same key as the map above, or the Close button is not added.
     */
    override fun getCustomActions(player: Player) = listOf("close")

    override fun onCustomAction(
        player: Player,
        action: String,
        intent: Intent
    ) {
    }
}
