/*
 * Adds Hilt injection to PromoterReferrerActivity, a plain AppCompatActivity. A context-available
 * listener is registered in the constructor. componentManager() lazily builds one
 * ActivityComponentManager, and generatedComponent() reads through it. inject() casts that
 * component to the activity's injector and runs it a single time. onCreate obtains the saved-state
 * holder from the manager and supplies view model creation extras when the holder is invalid.
 * onDestroy clears the holder.
 */
package com.pribetix.android.settings.promoter;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_PromoterReferrerActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Guards inject(): once the flag is set, further calls skip injection.
     */
    private boolean injected = false;

    Hilt_PromoterReferrerActivity() {
        addOnContextAvailableListener(new PromoterReferrerActivityContextAvailableListener(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The result wraps the superclass's default factory, so Hilt can supply view models for
        // this activity.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected final void inject() {
        if (!injected) {
            injected = true;
            ((PromoterReferrerActivity_GeneratedInjector) generatedComponent()).injectPromoterReferrerActivity((PromoterReferrerActivity) this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();

        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    private SavedStateHandleHolder savedStateHandleHolder;

    @Override
    protected final void onDestroy() {
        super.onDestroy();

        if (savedStateHandleHolder != null) {
            // Releases the holder set up in onCreate once the activity is destroyed.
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
