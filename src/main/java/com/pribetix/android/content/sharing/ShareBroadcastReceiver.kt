package com.pribetix.android.content.sharing

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import event.TrackerEvent
import javax.inject.Inject
import usecase.SendTrackerUseCase

/** Told which app the user picked to share with (the share chooser's result): the share is tracked with that app. */
@AndroidEntryPoint
class ShareBroadcastReceiver : Hilt_ShareBroadcastReceiver() {

    @Inject
    lateinit var sendTracker: SendTrackerUseCase

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        @Suppress("DEPRECATION")
        val chosen = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT) ?: return
        sendTracker.send(TrackerEvent("share", mapOf("app" to chosen.packageName)))
    }
}
