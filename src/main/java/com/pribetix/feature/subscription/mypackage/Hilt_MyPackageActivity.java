/*
 * Supplies dependency injection for the package activity. A listener is registered at
 * construction, and the component manager is created once on demand and shared by
 * generatedComponent() and inject(). inject() runs only once. onCreate feeds view model creation
 * extras to a retained saved-state holder, and onDestroy clears that holder.
 */
package com.pribetix.feature.subscription.mypackage;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base activity that lazily creates its component, injects the activity once
 * and hands the view model creation extras to the retained component handle.
 */
public abstract class Hilt_MyPackageActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Declared volatile so the double-checked read in componentManager() sees a completely
     * constructed manager.
     */
    private volatile ActivityComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * Assigned only in onCreate, and only for a component-managing application; otherwise it stays
     * null for onDestroy to skip.
     */
    private SavedStateHandleHolder retainedComponentHandle;

    Hilt_MyPackageActivity() {
        // Added in the constructor so the listener is registered before the activity's context
        // becomes available.
        addOnContextAvailableListener(new MyPackageContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Combines Hilt's view model lookup with the superclass factory, which handles any view
        // model the component does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // A cheap unlocked check first, then a recheck under the lock, so concurrent first calls
        // create only one manager.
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
        // The flag is set before injecting, so repeated calls do nothing.
        if(!injected) {
            injected = true;
            ((MyPackageActivityComponent) generatedComponent()).injectActivity((MyPackageActivity) this);
        }
    }

    @Override
    protected void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder handle = this.componentManager().getSavedStateHandleHolder();
            this.retainedComponentHandle = handle;
            // Extras are supplied only while the holder reports itself invalid.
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
