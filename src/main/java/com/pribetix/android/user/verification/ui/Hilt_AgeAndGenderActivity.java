package com.pribetix.android.user.verification.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import b60.a_2;
import b60.h_2;
import com.pribetix.common.ui.BaseActivity;
import e60.c_2;
import ww.BasePresenter;

public abstract class Hilt_AgeAndGenderActivity<P extends BasePresenter<?, ?>> extends BaseActivity<P> implements c_2 {
  private volatile a_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private h_2 viewModelHandle;

  Hilt_AgeAndGenderActivity() {
    // Registered in the constructor so the listener is in place before onCreate reports the
    // context as available.
    addOnContextAvailableListener(new AgeAndGenderActivityContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final a_2 componentManager() {
    if (componentManager == null) {
      // The volatile field with the second null check under the lock gives one manager per
      // activity, even when first calls race.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new a_2(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return a60.a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected final void inject() {
    if (!injected) {
      // Set before injecting, so a repeated or re-entrant call does nothing.
      injected = true;
      ((AgeAndGenderActivity_GeneratedInjector) generatedComponent()).inject((AgeAndGenderActivity) this);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewModelHandle = componentManager().b();
    if (viewModelHandle.b()) {
      viewModelHandle.c(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Only onCreate assigns the handle, so onDestroy can see null here.
    if (viewModelHandle != null) {
      viewModelHandle.a();
    }
  }
}
