/*
 * Sets up injection for the merchandise deeplink activity. The constructor adds a context
 * listener, and componentManager() lazily creates the one manager that generatedComponent() and
 * inject() go through. A guard flag keeps inject() to a single run. onCreate passes view model
 * creation extras to a retained saved-state holder, and onDestroy clears it.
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
public abstract class Hilt_BuyMerchandiseDeeplinkActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so a manager published inside the synchronized block is never seen half-built by
     * an unlocked reader.
     */
    private volatile ActivityComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();

    /**
     * Flipped before the injection call, so any later call to inject() returns without injecting
     * again.
     */
    private boolean injected = false;

    /**
     * Null when the application is not a component manager, since onCreate then skips assigning
     * it.
     */
    private SavedStateHandleHolder retainedComponentHandle;

    Hilt_BuyMerchandiseDeeplinkActivity() {
        addOnContextAvailableListener(new BuyMerchandiseDeeplinkContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass default factory to Hilt's activity factory, which uses it for view
        // models the component does not supply.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The first null test avoids locking once the manager exists, and the second, under the
        // lock, keeps a racing thread from building a second instance.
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
            ((BuyMerchandiseDeeplinkActivityComponent) generatedComponent()).injectActivity((BuyMerchandiseDeeplinkActivity) this);
        }
    }

    @Override
    protected void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder handle = this.componentManager().getSavedStateHandleHolder();
            this.retainedComponentHandle = handle;
            // Only an invalid holder receives the default creation extras; a holder that is
            // already valid is left untouched.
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
