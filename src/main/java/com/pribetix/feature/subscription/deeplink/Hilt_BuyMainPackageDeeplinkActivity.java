package com.pribetix.feature.subscription.deeplink;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import components.ComponentManager;
import components.ComponentManagerHolder;
import factories.ViewModelFactories;
import managers.ActivityComponentHost;
import managers.RetainedComponentHandle;

/**
 * Base activity that lazily creates its component, injects the activity once
 * and hands the view model creation extras to the retained component handle.
 */
public abstract class Hilt_BuyMainPackageDeeplinkActivity extends AppCompatActivity implements ComponentManagerHolder {
    /**
     * Volatile so a thread that reads outside the lock sees a fully built host, not a half-written
     * reference.
     */
    private volatile ActivityComponentHost componentManagerInstance;
    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private RetainedComponentHandle retainedComponentHandle;

    Hilt_BuyMainPackageDeeplinkActivity() {
        addOnContextAvailableListener(new BuyMainPackageDeeplinkContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final ActivityComponentHost componentManager() {
        if(this.componentManagerInstance == null) {
            synchronized(this.componentManagerLock) {
                // Checked again under the lock because two threads can both pass the outer check;
                // only the first one creates the host.
                if(this.componentManagerInstance == null) {
                    this.componentManagerInstance = new ActivityComponentHost(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    protected final void inject() {
        if(!injected) {
            // Set before injecting so a repeated call never injects twice.
            injected = true;
            ((BuyMainPackageDeeplinkActivityComponent) generatedComponent()).injectActivity((BuyMainPackageDeeplinkActivity) this);
        }
    }

    @Override
    protected void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a ComponentManager application no handle is stored, so onDestroy finds null and
        // skips clearing.
        if(getApplication() instanceof ComponentManager) {
            RetainedComponentHandle handle = this.componentManager().getRetainedComponentHandle();
            this.retainedComponentHandle = handle;
            // Extras are supplied only when the handle still lacks them.
            if(handle.needsExtras()) {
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
