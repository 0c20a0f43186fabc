/*
 * Base activity that gives InternalDynamicLinksHandler a Hilt activity component. One lazily
 * created component manager serves injection, generatedComponent and the view-model factory.
 * Injection runs once, when the activity's context becomes available. If the application holds a
 * Hilt component, onCreate takes the saved-state holder and onDestroy clears it.
 */
package com.pribetix.android.redirection.dynamiclinks;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_InternalDynamicLinksHandler extends ComponentActivity
    implements GeneratedComponentManagerHolder {

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject() so field injection happens at most once per instance, even if the listener
   * fires again.
   */
  private boolean injected = false;

  private SavedStateHandleHolder retainedComponent;

  Hilt_InternalDynamicLinksHandler() {
    // Registered in the constructor, so injection runs as soon as a Context exists and subclasses
    // never call inject() themselves.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override public final void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /** Lazily creates the component manager, guarded by double-checked locking. */
  @Override public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected final void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated call during injection does not inject
      // twice.
      injected = true;
      ((InternalDynamicLinksHandler_GeneratedInjector) generatedComponent()).injectInternalDynamicLinksHandler(((InternalDynamicLinksHandler) this));
    }
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Without a Hilt application, retainedComponent stays null and onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      retainedComponent = componentManager().getSavedStateHandleHolder();
      // An invalid holder is given this activity's default creation extras.
      if (retainedComponent.isInvalid()) {
        retainedComponent.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected final void onDestroy() {
    super.onDestroy();
    if (retainedComponent != null) {
      retainedComponent.clear();
    }
  }
}
