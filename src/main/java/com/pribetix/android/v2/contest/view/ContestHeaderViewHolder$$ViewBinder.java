/*
 * Fills the eight banner and countdown views of the contest header by resource id, and nulls them
 * again on unbind. Each view is found with findRequiredView and then checked against its field
 * type by castView, so a missing id or a view of another class fails during bind with the quoted
 * field name in the message, rather than later as a null or cast error inside
 * ContestHeaderViewHolder.
 */
package com.pribetix.android.v2.contest.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pribetix.android.R;

public class ContestHeaderViewHolder$$ViewBinder<T extends ContestHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookups are independent of each other; the local view only carries each result from the
    // lookup to its cast.
    view = (View) finder.findRequiredView(source, R.id.text_expired_days, "field 'textExpiredDays'");
    target.textExpiredDays = (TextView) finder.castView(view, R.id.text_expired_days, "field 'textExpiredDays'");
    view = (View) finder.findRequiredView(source, R.id.layer_transparent, "field 'layerTransparent'");
    target.layerTransparent = (ImageView) finder.castView(view, R.id.layer_transparent, "field 'layerTransparent'");
    view = (View) finder.findRequiredView(source, R.id.text_expire_hours, "field 'textExpireHours'");
    target.textExpireHours = (TextView) finder.castView(view, R.id.text_expire_hours, "field 'textExpireHours'");
    view = (View) finder.findRequiredView(source, R.id.expiry_count_down_title, "field 'expiryCountDownTitle'");
    target.expiryCountDownTitle = (TextView) finder.castView(view, R.id.expiry_count_down_title, "field 'expiryCountDownTitle'");
    view = (View) finder.findRequiredView(source, R.id.text_expire_seconds, "field 'textExpireSeconds'");
    target.textExpireSeconds = (TextView) finder.castView(view, R.id.text_expire_seconds, "field 'textExpireSeconds'");
    view = (View) finder.findRequiredView(source, R.id.text_expire_minutes, "field 'textExpireMinutes'");
    target.textExpireMinutes = (TextView) finder.castView(view, R.id.text_expire_minutes, "field 'textExpireMinutes'");
    view = (View) finder.findRequiredView(source, R.id.expiry_count_down_container, "field 'expiryCountDownContainer'");
    target.expiryCountDownContainer = (LinearLayout) finder.castView(view, R.id.expiry_count_down_container, "field 'expiryCountDownContainer'");
    view = (View) finder.findRequiredView(source, R.id.contest_header_image, "field 'contestHeaderImage'");
    target.contestHeaderImage = (ImageView) finder.castView(view, R.id.contest_header_image, "field 'contestHeaderImage'");
  }

  /**
   * Dropping the references lets the item views go; any later use of these fields, such as
   * bindContest, would meet null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.textExpiredDays = null;
    target.layerTransparent = null;
    target.textExpireHours = null;
    target.expiryCountDownTitle = null;
    target.textExpireSeconds = null;
    target.textExpireMinutes = null;
    target.expiryCountDownContainer = null;
    target.contestHeaderImage = null;
  }
}
