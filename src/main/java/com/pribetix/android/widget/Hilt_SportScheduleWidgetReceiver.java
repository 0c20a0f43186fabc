/*
 * Broadcast receiver base that injects SportScheduleWidgetReceiver from the application's
 * component on its first onReceive(), before passing the broadcast on to GlanceAppWidgetReceiver.
 */
package com.pribetix.android.widget;

import dagger.hilt.android.internal.Contexts;

import di.SportScheduleWidgetReceiverInjector;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.glance.appwidget.GlanceAppWidgetReceiver;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SportScheduleWidgetReceiver
    extends GlanceAppWidgetReceiver {
  /**
   * Volatile so the unlocked first check sees a flag that another thread set under the lock.
   */
  private volatile boolean injected = false;
  private final Object lock = new Object();

  @Override
  public final void onReceive(Context context, Intent intent) {
    // Injects members once, on the first broadcast
    if (!injected) {
      synchronized (lock) {
        if (!injected) {
          Application application = Contexts.getApplication(context.getApplicationContext());
          // An application that is not a GeneratedComponentManager fails fast with an
          // IllegalArgumentException naming its class.
          if (!(application instanceof GeneratedComponentManager)) {
            throw new IllegalArgumentException(String.format(
                "Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: %s",
                application.getClass()));
          }
          ((SportScheduleWidgetReceiverInjector) ((GeneratedComponentManager)application)
              .generatedComponent()).injectSportScheduleWidgetReceiver(((SportScheduleWidgetReceiver) this));
          // Set only after injection succeeds, so a thrown exception leaves the flag false and the
          // next broadcast tries again.
          injected = true;
        }
      }
    }
    super.onReceive(context, intent);
  }
}
