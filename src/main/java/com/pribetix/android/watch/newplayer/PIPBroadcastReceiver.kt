package com.pribetix.android.watch.newplayer

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** On "pip.should.be.closed", closes the watch page that shows in a picture-in-picture window. */
class PIPBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val page = context as? Activity ?: return
        if (page.isInPictureInPictureMode) page.finish()
    }
}
