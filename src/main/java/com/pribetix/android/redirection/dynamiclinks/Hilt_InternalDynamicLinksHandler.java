package com.pribetix.android.redirection.dynamiclinks;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_InternalDynamicLinksHandler extends ComponentActivity
    implements o50.c_2 {

  private volatile l50.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private l50.g_2 retainedComponent;

  Hilt_InternalDynamicLinksHandler() {
    // Injection runs from the context-available callback rather than in the constructor body, so
    // it happens once a context exists.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override public final void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /** Lazily creates the component manager, guarded by double-checked locking. */
  @Override public final l50.a_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check under the lock stops two racing threads from each creating a manager.
        if (componentManager == null) {
          componentManager = new l50.a_2(this);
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
    return k50.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected final void inject() {
    // The flag makes repeated calls a no-op, so members are injected at most once per instance.
    if (!injected) {
      injected = true;
      ((InternalDynamicLinksHandler_GeneratedInjector) generatedComponent()).injectInternalDynamicLinksHandler(((InternalDynamicLinksHandler) this));
    }
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Only set when the application implements o50.b_2; otherwise retainedComponent stays null,
    // which is why onDestroy checks it before calling a().
    if (getApplication() instanceof o50.b_2) {
      retainedComponent = componentManager().b();
      if (retainedComponent.b()) {
        retainedComponent.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected final void onDestroy() {
    super.onDestroy();
    if (retainedComponent != null) {
      retainedComponent.a();
    }
  }
}
