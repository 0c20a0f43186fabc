/*
 * Base activity that, on creation, sends a local broadcast and only then registers its own
 * receiver for that action, so each new instance finishes the earlier ones; finish unregisters the
 * receiver.
 */
package com.pribetix.android.base

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.pribetix.android.util.receiver.SuicidalBroadcastReceiver

import java.lang.ref.WeakReference

/**
 * On creation, tells any already running instance to finish itself,
 * so that only one such screen is running at the same time.
 * */
abstract class SuicidalActivity : BaseActivity() {

    /**
     * Must be set by onCreate before finish runs, since reading an uninitialized lateinit throws.
     */
    private lateinit var activityKillerReference: WeakReference<BroadcastReceiver>

    final override fun finish() {
        super.finish()
        activityKillerReference.get()?.also {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val broadcastReceiver = SuicidalBroadcastReceiver(this)
        activityKillerReference = WeakReference(broadcastReceiver)
        LocalBroadcastManager.getInstance(this).run {
            // Sending before registering keeps this instance from receiving its own broadcast.
            sendBroadcast(Intent(WATCH_ACTION))
            registerReceiver(broadcastReceiver, IntentFilter(WATCH_ACTION))
        }
    }

    companion object {
        private const val WATCH_ACTION = "WatchActivity"
    }
}
