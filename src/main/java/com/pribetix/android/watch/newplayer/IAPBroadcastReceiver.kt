/*
 * Closes the current task and restarts at SplashScreen when it receives the "iap.token.expired"
 * broadcast, but only if the receiving Context is an Activity; any other context or action is
 * ignored.
 */
package com.pribetix.android.watch.newplayer

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.pribetix.android.splash.SplashScreen

open class IAPBroadcastReceiver : BroadcastReceiver() {
  /**
   * Declared final so subclasses cannot change this handling.
   */
  final override fun onReceive(
    context: Context?,
    intent: Intent?
  ) {
    if (intent?.action == "iap.token.expired") {
      if (context is Activity) {
        // The finished Activity is still used as the Context to start the splash screen; NEW_TASK
        // lets it start in a fresh task.
        context.finishAndRemoveTask()
        Intent(context, SplashScreen::class.java).apply {
          flags = Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }.also {
          context.startActivity(
            it
          )
        }
      }
    }
  }
}
