/*
 * Base receiver that injects dependencies into a ShareBroadcastReceiver the first time onReceive
 * runs, using the component looked up from the receiving Context. The volatile flag and the lock
 * make injection happen once even when broadcasts arrive on several threads. Subclasses must call
 * super.onReceive, since injection happens nowhere else.
 */
package com.pribetix.android.content.sharing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import injection.ShareBroadcastReceiver_GeneratedInjector;

public abstract class Hilt_ShareBroadcastReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    if (!injected) {
      synchronized (injectLock) {
        if (!injected) {
          ((ShareBroadcastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).inject((ShareBroadcastReceiver) this);
          // The flag is set only after inject returns, so an inject that throws leaves it false
          // and the next broadcast tries again.
          injected = true;
        }
      }
    }
  }
}
