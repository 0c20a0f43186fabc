/*
 * Adds one "Close" button to the player notification. The button's pending intent sends the
 * notification manager's own dismiss broadcast for this instance, so closing runs through the
 * manager's normal cancel path and its notification listener, not through onCustomAction.
 */
package com.jalsafen.videoplayer2.playinbackground

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.pribetix.android.R

internal class KmkCustomActionReceiver : PlayerNotificationManager.CustomActionReceiver {

    private companion object {

        const val ACTION_CLOSE = "close"

        // The manager's own dismiss action; ExoPlayer 2.19 keeps its constant private.
        const val ACTION_DISMISS = "com.google.android.exoplayer.dismiss"
    }

    override fun createCustomActions(context: Context, instanceId: Int): Map<String, NotificationCompat.Action> {
        val intent = Intent(ACTION_DISMISS)
            .setPackage(context.packageName)
            .putExtra(PlayerNotificationManager.EXTRA_INSTANCE_ID, instanceId)
        // The instance ID serves as the request code, so each manager instance gets its own
        // pending intent; FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
        val pendingIntent = PendingIntent.getBroadcast(context, instanceId, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        val closeAction = NotificationCompat.Action(R.drawable.player_ic_close, "Close", pendingIntent)
        return mapOf(ACTION_CLOSE to closeAction)
    }

    override fun onCustomAction(player: Player, action: String, intent: Intent) {
        // Nothing to do; the close action fires the dismiss broadcast.
    }

    /**
     * The returned name must match a key of the map from createCustomActions, or the button is not
     * shown.
     */
    override fun getCustomActions(player: Player): MutableList<String> {
        return mutableListOf(ACTION_CLOSE)
    }
}
