/*
 * Binds the landing layout's views to LandingScreenFragment's fields: bind looks each view up by
 * id in source and stores it, casting the Facebook button to the field's LoginButton type, and
 * unbind clears all six fields so the fragment keeps no views once its view is gone. Each
 * description string names the field in the error findRequiredView raises when its view is
 * missing.
 */
package com.pribetix.android.v2.landing;

import android.view.View;

import butterknife.ButterKnife;

import com.pribetix.android.R;

public class LandingScreenFragment$$ViewBinder<T extends LandingScreenFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.open_sign_up_screen, "field 'openSignUpScreen'");
    target.openSignUpScreen = view;
    view = finder.findRequiredView(source, R.id.landing_screen_container, "field 'landingScreenContainer'");
    target.landingScreenContainer = view;
    view = finder.findRequiredView(source, R.id.sign_in_google, "field 'googleLogin'");
    target.googleLogin = view;
    view = finder.findRequiredView(source, R.id.open_sign_in_screen, "field 'openSignInScreen'");
    target.openSignInScreen = view;
    view = finder.findRequiredView(source, R.id.sign_in_facebook, "field 'fbLogin'");
    target.fbLogin = finder.castView(view, R.id.sign_in_facebook, "field 'fbLogin'");
    view = finder.findRequiredView(source, R.id.skip, "field 'skipToHome'");
    target.skipToHome = view;
  }

  @Override public void unbind(T target) {
    target.openSignUpScreen = null;
    target.landingScreenContainer = null;
    target.googleLogin = null;
    target.openSignInScreen = null;
    target.fbLogin = null;
    target.skipToHome = null;
  }
}
