/*
 * Wires Hilt dependency injection into BaseWatchActivity on top of SuicidalActivity. It keeps one
 * lazily created ActivityComponentManager per activity, and inject() injects the activity through
 * that component at most once. onCreate takes the saved-state holder from the manager and gives it
 * extras when it is invalid, and onDestroy clears it. Unlike the usual final versions, inject()
 * and getDefaultViewModelProviderFactory() can be overridden, so subclasses can substitute their
 * own injection.
 */
package com.pribetix.android.watch.newplayer;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.pribetix.android.base.SuicidalActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_BaseWatchActivity extends SuicidalActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the double-checked creation below publishes a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private SavedStateHandleHolder viewModelHandle;

  Hilt_BaseWatchActivity() {
    // Registers the listener before any context is attached.
    addOnContextAvailableListener(new BaseWatchActivityContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so repeated calls return at once.
      injected = true;
      ((BaseWatchActivity_GeneratedInjector) generatedComponent()).inject((BaseWatchActivity) this);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewModelHandle = componentManager().getSavedStateHandleHolder();
    // Only an invalid holder receives extras, so one that is already set up is left unchanged.
    if (viewModelHandle.isInvalid()) {
      viewModelHandle.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (viewModelHandle != null) {
      viewModelHandle.clear();
    }
  }
}
