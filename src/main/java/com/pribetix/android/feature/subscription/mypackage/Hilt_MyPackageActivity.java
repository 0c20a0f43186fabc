/*
 * Sets up Hilt dependency injection for MyPackageActivity. The constructor registers a
 * context-available listener that wraps this activity. componentManager() creates one
 * ActivityComponentManager on first use, and every later call returns that same manager. inject()
 * casts the manager's component to the activity's injector and fills in the activity once.
 * onCreate takes the saved-state holder from the manager, and onDestroy clears it.
 */
package com.pribetix.android.feature.subscription.mypackage;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_MyPackageActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the unlocked first check in componentManager() sees a fully built manager, even
     * when another thread created it.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_MyPackageActivity() {
        addOnContextAvailableListener(new MyPackageActivityContextAvailableListener(this));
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
            // Set before the injector call, so a repeated or reentrant call returns without
            // injecting a second time.
            injected = true;
            ((MyPackageActivity_GeneratedInjector) generatedComponent()).injectMyPackageActivity((MyPackageActivity) this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();

        // Extras are set only when the holder reports itself invalid, and only after
        // super.onCreate has run.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    private SavedStateHandleHolder savedStateHandleHolder;

    @Override
    protected final void onDestroy() {
        super.onDestroy();

        // The holder is still null if the activity is destroyed before onCreate assigned it, and
        // clearing is then skipped.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }
}
