/*
 * Binds the five views of a notification row onto a NotificationViewHolder and clears them again.
 * bind looks each view up by id in the source and casts it to the field's type, failing with the
 * quoted field description if a view is absent. unbind drops every reference.
 */
package com.pribetix.android.ui.view.notification;

import android.view.View;

import butterknife.ButterKnife;

import com.pribetix.android.R;

public class NotificationViewHolder$$ViewBinder<T extends NotificationViewHolder>
    implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.default_avatar, "field 'defaultAvatar'");
    target.defaultAvatar = finder.castView(view, R.id.default_avatar, "field 'defaultAvatar'");
    view = finder.findRequiredView(source, R.id.custom_avatar, "field 'customAvatar'");
    target.customAvatar = finder.castView(view, R.id.custom_avatar, "field 'customAvatar'");
    view = finder.findRequiredView(source, R.id.unread_indicator, "field 'unreadIndicator'");
    // The indicator field is a plain View, so it is assigned without a cast.
    target.unreadIndicator = view;
    view = finder.findRequiredView(source, R.id.notified_at, "field 'notifiedAt'");
    target.notifiedAt = finder.castView(view, R.id.notified_at, "field 'notifiedAt'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
  }

  @Override public void unbind(T target) {
    target.defaultAvatar = null;
    target.customAvatar = null;
    target.unreadIndicator = null;
    target.notifiedAt = null;
    target.message = null;
  }
}
