/*
 * Base activity that connects a SendFeedbackWebViewActivity to its Hilt activity component.
 * generatedComponent, onCreate and the view model factory all share one lazily created component
 * manager. The constructor registers inject() to run once a Context is available. onCreate keeps a
 * SavedStateHandleHolder that onDestroy clears, and view models come from the Hilt activity
 * factory, which wraps the default factory.
 */
package com.pribetix.android.feedback;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_SendFeedbackWebViewActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_SendFeedbackWebViewActivity() {
    // Registered in the constructor, so the component lookup in inject() runs while the activity
    // is being created, as soon as a Context exists.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // Double-checked creation. The volatile field lets later calls skip the lock, and the second
    // check stops two threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected final void inject() {
    if (!injected) {
      // The flag is set before the component lookup, so a repeated context-available callback does
      // nothing, even if the lookup below threw.
      injected = true;
      // Nothing is injected into this activity; only the component and activity types are checked.
      SendFeedbackWebViewActivity_GeneratedInjector injector = (SendFeedbackWebViewActivity_GeneratedInjector) generatedComponent();
      SendFeedbackWebViewActivity activity = (SendFeedbackWebViewActivity) this;
    }
  }

  /**
   * Kept so onDestroy clears the same holder that onCreate obtained; it stays null when onCreate
   * skipped the setup.
   */
  private dagger.hilt.android.internal.managers.SavedStateHandleHolder lifecycleComponent;

  @Override
   protected void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     // Setup happens only when the application implements GeneratedComponentManager. Otherwise lifecycleComponent
     // stays null.
     if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
       dagger.hilt.android.internal.managers.SavedStateHandleHolder component = componentManager().getSavedStateHandleHolder();
       this.lifecycleComponent = component;
       // A holder that is already valid keeps its current extras; an invalid one receives this
       // activity's default view model creation extras.
       if (component.isInvalid()) {
         component.setExtras(getDefaultViewModelCreationExtras());
       }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (this.lifecycleComponent != null) {
      this.lifecycleComponent.clear();
    }
  }
}
