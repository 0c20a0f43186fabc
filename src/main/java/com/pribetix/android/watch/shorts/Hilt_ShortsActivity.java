/*
 * Base activity that injects ShortsActivity once, from the context-available callback registered
 * in its constructor, through a lazily created ActivityComponentManager. When the application is a
 * GeneratedComponentManager, onCreate() takes that manager's SavedStateHandleHolder, and
 * onDestroy() clears it.
 */
package com.pribetix.android.watch.shorts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ShortsActivity extends ComponentActivity implements GeneratedComponentManager {

	/**
	 * Volatile so the double-checked locking in generatedComponent() and onCreate() sees a fully
	 * built manager from other threads.
	 */
	private volatile ActivityComponentManager componentManager;
	private final Object componentLock = new Object();
	private SavedStateHandleHolder componentHandle;
	private boolean injected = false;

	Hilt_ShortsActivity() {
		// Injects once the context is available
		addOnContextAvailableListener(new OnContextAvailableListener() {
			public void onContextAvailable(Context context) {
				injectIfNecessary();
			}
		});
	}

	/**
	 * The injected flag turns later calls into no-ops; the cast requires the concrete subclass to
	 * be ShortsActivity.
	 */
	protected final void injectIfNecessary() {
		if (!injected) {
			injected = true;
			((ShortsActivityInjector) generatedComponent()).injectShortsActivity((ShortsActivity) this);
		}
	}

	@Override
	public final Object generatedComponent() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new ActivityComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Passes the superclass factory as the fallback for Hilt's activity view-model factory.
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getApplication() instanceof GeneratedComponentManager) {
			if (componentManager == null) {
				synchronized (componentLock) {
					if (componentManager == null) {
						componentManager = new ActivityComponentManager(this);
					}
				}
			}
			componentHandle = componentManager.getSavedStateHandleHolder();
			// Skipped when the holder is already valid, which leaves its existing extras in place.
			if (componentHandle.isInvalid()) {
				componentHandle.setExtras(getDefaultViewModelCreationExtras());
			}
		}
	}

	@Override
	protected final void onDestroy() {
		super.onDestroy();
		// The holder is null when onCreate() skipped the component branch, and then there is
		// nothing to clear.
		if (componentHandle != null) {
			componentHandle.clear();
		}
	}
}
