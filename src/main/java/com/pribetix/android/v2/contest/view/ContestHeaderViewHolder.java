/*
 * Shows a contest's banner and, while the contest is running, a days, hours, minutes and seconds
 * countdown to its end time. The constructor binds the views and loads a fixed gradient into the
 * overlay once per holder; bind casts the adapter's item and passes it to bindContest, which
 * reloads the banner only when its url changes and shows or hides the countdown. getTimeRemaining
 * measures from the current time at the moment of binding, so the numbers shown change only when
 * the holder is bound again.
 */
package com.pribetix.android.v2.contest.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.pribetix.android.R;
import com.pribetix.android.api.model.ContestListResponse;
import com.pribetix.android.util.DateDiffUtils;
import com.pribetix.android.util.ImageLoader;
import com.pribetix.android.util.TagFormatter;
import com.pribetix.android.v2.adapter.BaseViewHolder;

import java.text.ParseException;
import java.util.Locale;

import org.joda.time.DateTime;

public class ContestHeaderViewHolder extends BaseViewHolder {

  @Bind(R.id.contest_header_image) protected ImageView contestHeaderImage;
  @Bind(R.id.layer_transparent) protected ImageView layerTransparent;
  @Bind(R.id.text_expired_days) protected TextView textExpiredDays;
  @Bind(R.id.text_expire_hours) protected TextView textExpireHours;
  @Bind(R.id.text_expire_minutes) protected TextView textExpireMinutes;
  @Bind(R.id.text_expire_seconds) protected TextView textExpireSeconds;
  @Bind(R.id.expiry_count_down_container) protected LinearLayout expiryCountDownContainer;
  @Bind(R.id.expiry_count_down_title) protected TextView expiryCountDownTitle;

  public ContestHeaderViewHolder(View itemView) {
    super(itemView);
    // Binding must come first, since layerTransparent stays null until ButterKnife fills it.
    ButterKnife.bind(this, itemView);

    Context context = itemView.getContext();
    ImageView imgLayer = layerTransparent;
    if (context != null && imgLayer != null) {
      Picasso
        .with(context) //
        .load(R.drawable.ic_gradient_bg_user) //
        .fit() //
        .centerCrop() //
        .placeholder(R.drawable.placeholder) //
        .into(imgLayer);
    }
  }

  /**
   * Any item that is not a ContestResponse throws ClassCastException here.
   */
  @Override public void bind(Object data) {
    bindContest((ContestListResponse.ContestResponse) data);
  }

  /**
   * Bind the data to view holder
   */
  public final void bindContest(ContestListResponse.ContestResponse contest) {
    // A null contest leaves whatever the recycled holder showed before.
    if (contest == null) {
      return;
    }

    // A null imageUrl never matches the stored description, so the banner is reloaded for it.
    String imageUrl = contest.imageUrl;
    CharSequence description = contestHeaderImage.getContentDescription();
    // the content description holds the loaded url, so the image only reloads when it changes
    if (description == null || !description.toString().equalsIgnoreCase(imageUrl)) {
      contestHeaderImage.setContentDescription(imageUrl);
      ImageLoader.loadBanner(itemView.getContext(), contestHeaderImage, imageUrl);
    }

    // Expired contests hide the title and the numbers together; the digit views keep their old
    // text.
    if (contest.isExpired) {
      expiryCountDownTitle.setVisibility(View.GONE);
      expiryCountDownContainer.setVisibility(View.GONE);
    } else {
      expiryCountDownTitle.setVisibility(View.VISIBLE);
      expiryCountDownContainer.setVisibility(View.VISIBLE);
      countDownTime(contest.endTime);
    }
  }

  @SuppressWarnings("WeakerAccess")
  final void countDownTime(final String timeLeft) {

    try {
      // The current time is turned into its ISO string, so both ends go through the same parse in
      // getTimeRemaining.
      String[] timeRemaining = getTimeRemaining(DateTime.now().toString(), timeLeft);

      // Indexes 0 to 3 are days, hours, minutes and seconds, in the order getTimeRemaining fills
      // them.
      textExpiredDays
              .setText(TagFormatter.format(timeRemaining[0], itemView.getContext().getString(R.string.days)));

      textExpireHours
              .setText(TagFormatter.format(timeRemaining[1], itemView.getContext().getString(R.string.hours)));

      textExpireMinutes.setText(
              TagFormatter.format(timeRemaining[2], itemView.getContext().getString(R.string.minutes)));

      textExpireSeconds.setText(
              TagFormatter.format(timeRemaining[3], itemView.getContext().getString(R.string.seconds)));

    } catch (ParseException pe) {
      // On a parse failure the four fields keep the text they had before.
      pe.printStackTrace();
    }

  }

  // days, hours, minutes and seconds between both times, each as two digits and never negative
  private static String[] getTimeRemaining(String start, String end) throws ParseException {
    DateTime startTime = start != null ? DateTime.parse(start) : DateTime.now();
    DateTime endTime = end != null ? DateTime.parse(end) : DateTime.now();

    String[] timeRemaining = new String[4];
    int days = DateDiffUtils.daysBetween(startTime, endTime);
    // Locale.ENGLISH keeps the digits ASCII on any device locale, and %02d pads single digits, so
    // 5 shows as "05".
    timeRemaining[0] = String.format(Locale.ENGLISH, "%02d", Integer.valueOf(days <= 0 ? 0 : days));
    int hours = DateDiffUtils.hoursBetween(startTime, endTime);
    // The modulo keeps only what lies below the next unit: 26 hours gives 26 % 24 = 2, shown "02",
    // and 1563 minutes gives 1563 % 60 = 3; a negative remainder after the end time becomes 0.
    timeRemaining[1] = String.format(Locale.ENGLISH, "%02d", Integer.valueOf(hours % 24 > 0 ? hours % 24 : 0));
    int minutes = DateDiffUtils.minutesBetween(startTime, endTime);
    timeRemaining[2] = String.format(Locale.ENGLISH, "%02d", Integer.valueOf(minutes % 60 > 0 ? minutes % 60 : 0));
    int seconds = DateDiffUtils.secondsBetween(startTime, endTime);
    timeRemaining[3] = String.format(Locale.ENGLISH, "%02d", Integer.valueOf(seconds % 60 > 0 ? seconds % 60 : 0));
    return timeRemaining;
  }
}
