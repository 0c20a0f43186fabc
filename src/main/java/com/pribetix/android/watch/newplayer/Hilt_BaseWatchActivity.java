package com.pribetix.android.watch.newplayer;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import b60.a_2;
import b60.h_2;
import com.pribetix.android.base.BaseActivity;
import e60.c_2;

public abstract class Hilt_BaseWatchActivity extends BaseActivity implements c_2 {
  private volatile a_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private h_2 viewModelHandle;

  Hilt_BaseWatchActivity() {
    // Registered in the constructor so the listener exists before onCreate reports the context as
    // available.
    addOnContextAvailableListener(new BaseWatchActivityContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final a_2 componentManager() {
    // Volatile read plus the locked recheck make sure only one manager is ever created.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new a_2(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return a60.a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Left non-final so a subclass can replace it with its own injector.
   */
  protected void inject() {
    if (!injected) {
      // Flag set first, so a repeat or re-entrant call skips injection.
      injected = true;
      ((BaseWatchActivity_GeneratedInjector) generatedComponent()).inject((BaseWatchActivity) this);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewModelHandle = componentManager().b();
    if (viewModelHandle.b()) {
      viewModelHandle.c(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The handle is assigned only in onCreate.
    if (viewModelHandle != null) {
      viewModelHandle.a();
    }
  }
}
