/*
 * Gives this deeplink activity its injection setup. The constructor registers a context listener,
 * the component manager is built on first use, and inject() runs at most once through that
 * manager's component. onCreate hands view model creation extras to a retained saved-state holder,
 * which onDestroy clears.
 */
package com.pribetix.feature.subscription.deeplink;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Base activity that lazily creates its component, injects the activity once
 * and hands the view model creation extras to the retained component handle.
 */
public abstract class Hilt_BuyMainPackageDeeplinkActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so a manager written under the lock is seen fully built by threads reading it
     * without the lock.
     */
    private volatile ActivityComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * Stays null unless onCreate found a component-managing application, hence the null check in
     * onDestroy.
     */
    private SavedStateHandleHolder retainedComponentHandle;

    Hilt_BuyMainPackageDeeplinkActivity() {
        // Registered in the constructor, so the listener is in place before any context-available
        // callback fires.
        addOnContextAvailableListener(new BuyMainPackageDeeplinkContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so view models the component knows are built through it,
        // with the default factory as fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the unlocked test keeps later calls cheap, and the locked
        // recheck stops two threads from each creating a manager.
        if(this.componentManagerInstance == null) {
            synchronized(this.componentManagerLock) {
                if(this.componentManagerInstance == null) {
                    this.componentManagerInstance = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    protected final void inject() {
        if(!injected) {
            injected = true;
            ((BuyMainPackageDeeplinkActivityComponent) generatedComponent()).injectActivity((BuyMainPackageDeeplinkActivity) this);
        }
    }

    @Override
    protected void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder handle = this.componentManager().getSavedStateHandleHolder();
            this.retainedComponentHandle = handle;
            // Extras are set only when the holder reports itself invalid, so a valid holder keeps
            // what it already has.
            if(handle.isInvalid()) {
                handle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        if(retainedComponentHandle != null) {
            retainedComponentHandle.clear();
        }
    }
}
