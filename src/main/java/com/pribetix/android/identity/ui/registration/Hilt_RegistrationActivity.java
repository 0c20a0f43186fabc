/*
 * Sets up Hilt injection for RegistrationActivity on top of BaseActivityMVVM, typed by a
 * RegistrationPresenter subtype. The constructor passes a fixed string to the base class and
 * registers a context-available listener. componentManager() lazily creates a single
 * ActivityComponentManager, and inject() uses its component to fill in the activity once. onCreate
 * fetches the saved-state holder after the base class has finished creating, and onDestroy clears
 * it.
 */
package com.pribetix.android.identity.ui.registration;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.pribetix.android.misc.BaseActivityMVVM;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import mvvm.RegistrationPresenter;

public abstract class Hilt_RegistrationActivity<P extends RegistrationPresenter> extends BaseActivityMVVM<P> implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_RegistrationActivity() {
        // The base constructor receives this fixed string and runs before the listener is
        // registered.
        super("registration_activity");
        addOnContextAvailableListener(new RegistrationActivityContextAvailableListener(this));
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
            // The flag is set before the injector call, so later calls to inject() do nothing.
            injected = true;
            ((RegistrationActivity_GeneratedInjector) generatedComponent()).injectRegistrationActivity((RegistrationActivity) this);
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
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            // Double-checked locking. The lock ensures only one manager is created. The volatile
            // field lets the unlocked first check skip the lock once the manager exists.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }
}
