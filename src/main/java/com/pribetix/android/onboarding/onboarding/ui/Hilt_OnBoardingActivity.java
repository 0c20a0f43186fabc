/*
 * Wires Hilt injection into OnBoardingActivity, which extends BaseActivity with a presenter type
 * bound to OnBoardingPresenter. The constructor registers a context-available listener.
 * componentManager() builds the ActivityComponentManager on first use and returns the same one
 * afterwards. inject() casts its component to the activity's injector and injects the activity
 * once. The saved-state holder is fetched in onCreate and cleared in onDestroy.
 */
package com.pribetix.android.onboarding.onboarding.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.pribetix.common.ui.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import presenter.OnBoardingPresenter;

public abstract class Hilt_OnBoardingActivity<P extends OnBoardingPresenter<?, ?>> extends BaseActivity<P> implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_OnBoardingActivity() {
        addOnContextAvailableListener(new OnBoardingActivityContextAvailableListener(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass's default factory so that view models requested from this activity
        // can be built by Hilt, with that factory as the delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected final void inject() {
        if (!injected) {
            injected = true;
            ((OnBoardingActivity_GeneratedInjector) generatedComponent()).injectOnBoardingActivity((OnBoardingActivity) this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate, so the base class finishes its own creation first. The holder
        // is kept in a field so that onDestroy can clear it.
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
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }
}
