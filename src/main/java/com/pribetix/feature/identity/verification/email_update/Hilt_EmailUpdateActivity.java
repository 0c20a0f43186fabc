/*
 * Connects the email update screen to Hilt's activity component. componentManager builds a single
 * ActivityComponentManager on demand, and generatedComponent and onCreate share it. inject gives
 * the activity to its component for field injection, once per instance. A listener added in the
 * constructor runs when a context exists. onCreate keeps the saved-state holder under a Hilt
 * application, and onDestroy clears it.
 */
package com.pribetix.feature.identity.verification.email_update;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_EmailUpdateActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManagerInstance;
    private final Object componentLock = new Object();
    /**
     * Set on the first inject call, so repeated calls skip the component lookup.
     */
    private boolean injected = false;
    private SavedStateHandleHolder retainedComponent;

    Hilt_EmailUpdateActivity() {
		// The activity runs this listener when its context becomes available.
		addOnContextAvailableListener(new EmailUpdateActivityContextListener(this));
	}

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's helper takes the platform default factory and returns the factory used for this
        // activity's view models.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected final void inject() {
        if (!injected) {
            injected = true;
            ((EmailUpdateActivityComponent) generatedComponent()).injectEmailUpdateActivity((EmailUpdateActivity) this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-Hilt application leaves retainedComponent null.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder componentManager = componentManager().getSavedStateHandleHolder();
            retainedComponent = componentManager;
            // Only an invalid holder is given the default creation extras.
            if (componentManager.isInvalid()) {
                retainedComponent.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    // Not final: the screen detaches its presenter here
    @Override
    protected void onDestroy() {
        // Overrides must keep this super call, because the holder is cleared only after the
        // superclass destroy and only when onCreate stored one.
        super.onDestroy();
        if (retainedComponent != null) {
            retainedComponent.clear();
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking on the volatile field ensures concurrent first calls share one
        // manager.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = new ActivityComponentManager(this);
                }
            }
        }
        return componentManagerInstance;
    }
}
