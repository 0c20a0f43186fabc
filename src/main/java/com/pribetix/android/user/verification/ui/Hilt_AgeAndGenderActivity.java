/*
 * Wires Hilt dependency injection into AgeAndGenderActivity as the class between it and
 * BaseActivity. A lazily created ActivityComponentManager holds the activity's component. inject()
 * casts that component to the activity's injector and injects the activity once. onCreate takes
 * the saved-state holder from the manager and gives it the default creation extras if it is
 * invalid, and onDestroy clears it. The default ViewModel factory is wrapped by Hilt's activity
 * factory.
 */
package com.pribetix.android.user.verification.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.pribetix.common.ui.BaseActivity;
import com.pribetix.common.ui.ViewPresenter;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_AgeAndGenderActivity<P extends ViewPresenter<?>> extends BaseActivity<P> implements GeneratedComponentManagerHolder {
  /**
   * Volatile, for double-checked locking: a thread that reads it as non-null also sees a fully
   * built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private SavedStateHandleHolder viewModelHandle;

  Hilt_AgeAndGenderActivity() {
    // Registered in the constructor, so the listener is in place before any context becomes
    // available.
    addOnContextAvailableListener(new AgeAndGenderActivityContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The second null check inside the lock keeps two threads from both creating a manager.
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
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected final void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so any repeated call does nothing.
      injected = true;
      ((AgeAndGenderActivity_GeneratedInjector) generatedComponent()).inject((AgeAndGenderActivity) this);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewModelHandle = componentManager().getSavedStateHandleHolder();
    if (viewModelHandle.isInvalid()) {
      viewModelHandle.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Guards against onDestroy running before onCreate has set the holder.
    if (viewModelHandle != null) {
      viewModelHandle.clear();
    }
  }
}
