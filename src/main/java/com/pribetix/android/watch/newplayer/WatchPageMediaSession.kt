/*
 * A media session service whose notification target is an immutable PendingIntent to
 * BaseWatchActivity, built from the session's bundle. FLAG_UPDATE_CURRENT with request code 0
 * refreshes the extras of any existing matching intent.
 */
package com.pribetix.android.watch.newplayer

import android.app.PendingIntent
import android.os.Bundle

import com.jalsafen.vidioplayer.internal.VidioMediaSessionService

internal class WatchPageMediaSession : VidioMediaSessionService() {
    override fun getSingleTopActivity(bundle: Bundle): PendingIntent? {
        return PendingIntent.getActivity(
            this,
            0,
            BaseWatchActivity.createIntentFromBundle(this, bundle),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
