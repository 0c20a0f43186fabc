/*
 * Butter Knife binder for RegistrationFragment. bind looks up each required view by its id in the
 * source and assigns it to the matching fragment field, casting it to the field's type where the
 * field isn't a plain View. unbind sets the same fields back to null, so the fragment stops
 * holding references to that view hierarchy. Every field written in bind is cleared in unbind.
 */
package com.pribetix.android.v2.registration;

import android.view.View;

import butterknife.ButterKnife;

import com.pribetix.android.R;

public class RegistrationFragment$$ViewBinder<T extends RegistrationFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when the id isn't in the layout,
   * and castView fails the same way when the view isn't of the field's type. The order of the
   * lookups doesn't change the result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.form_telephone, "field 'phone'");
    target.phone = finder.castView(view, R.id.form_telephone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.form_password, "field 'password'");
    target.password = finder.castView(view, R.id.form_password, "field 'password'");
    view = finder.findRequiredView(source, R.id.sign_in_google, "field 'googleLogin'");
    // googleLogin and progressBar are declared as plain View fields, so they're assigned without
    // castView.
    target.googleLogin = view;
    view = finder.findRequiredView(source, R.id.layout_form, "field 'form'");
    target.form = finder.castView(view, R.id.layout_form, "field 'form'");
    view = finder.findRequiredView(source, R.id.signin_here, "field 'signInHere'");
    target.signInHere = finder.castView(view, R.id.signin_here, "field 'signInHere'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.sign_in_facebook, "field 'fbLogin'");
    target.fbLogin = finder.castView(view, R.id.sign_in_facebook, "field 'fbLogin'");
    view = finder.findRequiredView(source, R.id.show_password, "field 'showPassword'");
    target.showPassword = finder.castView(view, R.id.show_password, "field 'showPassword'");
    view = finder.findRequiredView(source, R.id.form_email, "field 'email'");
    target.email = finder.castView(view, R.id.form_email, "field 'email'");
    view = finder.findRequiredView(source, R.id.open_sign_in_screen, "field 'openSignInScreen'");
    target.openSignInScreen = finder.castView(view, R.id.open_sign_in_screen, "field 'openSignInScreen'");
    view = finder.findRequiredView(source, R.id.layout_success, "field 'registerSuccess'");
    target.registerSuccess = finder.castView(view, R.id.layout_success, "field 'registerSuccess'");
    view = finder.findRequiredView(source, R.id.form_username, "field 'username'");
    target.username = finder.castView(view, R.id.form_username, "field 'username'");
    view = finder.findRequiredView(source, R.id.sign_up, "field 'signUp'");
    target.signUp = finder.castView(view, R.id.sign_up, "field 'signUp'");
    view = finder.findRequiredView(source, R.id.term_and_condition, "field 'term'");
    target.term = finder.castView(view, R.id.term_and_condition, "field 'term'");
  }

  /**
   * Clears exactly the fields that bind set; a field added to bind also has to be nulled here.
   */
  @Override public void unbind(T target) {
    target.phone = null;
    target.password = null;
    target.googleLogin = null;
    target.form = null;
    target.signInHere = null;
    target.progressBar = null;
    target.fbLogin = null;
    target.showPassword = null;
    target.email = null;
    target.openSignInScreen = null;
    target.registerSuccess = null;
    target.username = null;
    target.signUp = null;
    target.term = null;
  }
}
