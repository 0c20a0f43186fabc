/*
 * Binds the sign-in layout's views to LoginFragment's fields: bind looks up each of nine views by
 * id in source, casting the six whose fields have a narrower type (button, text fields, check box,
 * text view) and storing the other three as plain Views, and unbind sets all nine back to null.
 * The Facebook and Google button ids are the same ones the landing layout uses. A missing view
 * makes findRequiredView fail with the description, which names the field.
 */
package com.pribetix.android.v2.login;

import android.view.View;

import butterknife.ButterKnife;

import com.pribetix.android.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView returns the view and castView checks it against the field's type, so a
    // layout holding a different widget under sign_in fails here at bind time rather than later.
    view = finder.findRequiredView(source, R.id.sign_in, "field 'signIn'");
    target.signIn = finder.castView(view, R.id.sign_in, "field 'signIn'");
    view = finder.findRequiredView(source, R.id.sign_in_facebook, "field 'fbLogin'");
    target.fbLogin = finder.castView(view, R.id.sign_in_facebook, "field 'fbLogin'");
    view = finder.findRequiredView(source, R.id.text_forgot_password, "field 'forgotPassword'");
    target.forgotPassword = view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.form_username, "field 'username'");
    target.username = finder.castView(view, R.id.form_username, "field 'username'");
    view = finder.findRequiredView(source, R.id.form_password, "field 'password'");
    target.password = finder.castView(view, R.id.form_password, "field 'password'");
    view = finder.findRequiredView(source, R.id.show_password, "field 'showPassword'");
    target.showPassword = finder.castView(view, R.id.show_password, "field 'showPassword'");
    view = finder.findRequiredView(source, R.id.sign_in_google, "field 'googleLogin'");
    target.googleLogin = view;
    view = finder.findRequiredView(source, R.id.register_here, "field 'registerHere'");
    target.registerHere = finder.castView(view, R.id.register_here, "field 'registerHere'");
  }

  @Override public void unbind(T target) {
    target.signIn = null;
    target.fbLogin = null;
    target.forgotPassword = null;
    target.progressBar = null;
    target.username = null;
    target.password = null;
    target.showPassword = null;
    target.googleLogin = null;
    target.registerHere = null;
  }
}
