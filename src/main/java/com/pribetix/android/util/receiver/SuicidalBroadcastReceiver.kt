package com.pribetix.android.util.receiver

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.pribetix.android.base.SuicidalActivity

import java.lang.ref.WeakReference

class SuicidalBroadcastReceiver(activity: SuicidalActivity) : BroadcastReceiver() {

    private val activityRef = WeakReference<Activity>(activity)

    /**
     * Skips activities already finishing, then unregisters itself, so each receiver acts once.
     */
    final override fun onReceive(context: Context, intent: Intent) {
        activityRef.get()?.takeIf { !it.isFinishing }
            ?.finish()
        j6.a_2.b(context).e(this)
    }
}
