/*
 * Connects the thirteen view fields of EditProfileFragment to views in its layout, and disconnects
 * them again. bind looks up each id under source with findRequiredView, which throws with the
 * quoted field description if the view is absent. castView then converts the view to the field's
 * declared type. unbind sets every field that bind filled back to null, so the fragment holds no
 * views after its view is gone.
 */
package com.pribetix.android.v2.editprofile;

import android.view.View;

import butterknife.ButterKnife;

import com.pribetix.android.R;

public class EditProfileFragment$$ViewBinder<T extends EditProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is stored in its field right away.
    View view;
    view = finder.findRequiredView(source, R.id.custom_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.custom_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.form_birthday, "field 'birthday'");
    target.birthday = finder.castView(view, R.id.form_birthday, "field 'birthday'");
    view = finder.findRequiredView(source, R.id.form_email, "field 'email'");
    target.email = finder.castView(view, R.id.form_email, "field 'email'");
    view = finder.findRequiredView(source, R.id.form_descriptions, "field 'description'");
    target.description = finder.castView(view, R.id.form_descriptions, "field 'description'");
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view = finder.findRequiredView(source, R.id.open_verify_phone_number, "field 'verifyPhone'");
    // verifyPhone is declared as a plain View, so the found view is stored without a cast.
    target.verifyPhone = view;
    view = finder.findRequiredView(source, R.id.form_username, "field 'username'");
    target.username = finder.castView(view, R.id.form_username, "field 'username'");
    view = finder.findRequiredView(source, R.id.cover_image, "field 'cover'");
    target.cover = finder.castView(view, R.id.cover_image, "field 'cover'");
    view = finder.findRequiredView(source, R.id.form_phone_number, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.form_phone_number, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.gender, "field 'gender'");
    target.gender = finder.castView(view, R.id.gender, "field 'gender'");
    view = finder.findRequiredView(source, R.id.user_image_header, "field 'imageHeader'");
    target.imageHeader = finder.castView(view, R.id.user_image_header, "field 'imageHeader'");
    view = finder.findRequiredView(source, R.id.form_display_name, "field 'displayName'");
    target.displayName = finder.castView(view, R.id.form_display_name, "field 'displayName'");
  }

  @Override
  public void unbind(T target) {
    // The fields nulled here match the thirteen set in bind; a field added to one method must be
    // added to the other.
    target.avatar = null;
    target.birthday = null;
    target.email = null;
    target.description = null;
    target.save = null;
    target.verifyPhone = null;
    target.username = null;
    target.cover = null;
    target.phoneNumber = null;
    target.toolbar = null;
    target.gender = null;
    target.imageHeader = null;
    target.displayName = null;
  }
}
