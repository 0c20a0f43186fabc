/*
 * Finishes the activity it was built with, unless that activity is gone or already finishing, then
 * unregisters itself from the local broadcast manager, so it acts at most once.
 */
package com.pribetix.android.util.receiver

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import java.lang.ref.WeakReference

class SuicidalBroadcastReceiver(activity: Activity) : BroadcastReceiver() {

    private val activityRef = WeakReference<Activity>(activity)

    final override fun onReceive(context: Context, intent: Intent) {
        activityRef.get()?.takeIf { !it.isFinishing }
            ?.finish()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
    }
}
