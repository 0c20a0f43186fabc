/*
 * Shows one contest video as a numbered row: thumbnail, title, play count, uploader name with a
 * verified badge, and the row's position. bind casts the adapter's item to Video2 and passes it to
 * bindVideo, which sets all six bound views on every call so a recycled row is overwritten, and
 * attaches a fresh click handler built from this holder and the video.
 */
package com.pribetix.android.v2.contest.view;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import androidx.core.content.res.ResourcesCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pribetix.android.R;
import com.pribetix.android.util.ListenerHolder;
import com.pribetix.android.model.User;
import com.pribetix.android.util.ImageLoader;
import com.pribetix.android.util.TagFormatter;
import com.pribetix.android.v2.adapter.BaseViewHolder;
import com.pribetix.android.v2.contest.adapter.ContestAdapter;
import com.pribetix.android.v2.model.Video2;

/**
 * View holder for contest video content
 */
public class NumberedVideoViewHolder extends BaseViewHolder {

  @Bind(R.id.image_video_thumbnail) public ImageView image;
  @Bind(R.id.video_title) public TextView videoTitle;
  @Bind(R.id.video_stats) public TextView videoStats;
  @Bind(R.id.layout_progress) public View layoutProgress;
  @Bind(R.id.name) public TextView name;
  @Bind(R.id.text_position) public TextView textPosition;

  final ListenerHolder<ContestAdapter.ContestItemListener> listener;

  /**
   * numbered video view holder
   */
  public NumberedVideoViewHolder(View itemView, ContestAdapter.ContestItemListener listener) {
    super(itemView);

    ButterKnife.bind(this, itemView);

    this.listener = ListenerHolder.of(listener);
  }

  @Override public void bind(Object data) {
    bindVideo((Video2) data);
  }

  public final void bindVideo(Video2 video) {
    ImageLoader.loadThumbnail(itemView.getContext(), image, video.thumbnailUrl);

    Drawable iconLeft = null;
    if (video.user.isVerified) {
      Resources res = name.getResources();
      iconLeft = ResourcesCompat.getDrawable(res, R.drawable.ic_verify_10, null);
    }
    // Passing null for an unverified user clears a badge left from a recycled row; the badge goes
    // in the right-hand slot.
    name.setCompoundDrawablesWithIntrinsicBounds(null, null, iconLeft, null);

    videoTitle.setText(video.title);
    name.setText(paramName(video.user));
    videoStats.setText(TagFormatter.format(video.playCount, itemView.getContext().getString(R.string.plays)));

    layoutProgress.setVisibility(View.GONE);

    textPosition.setVisibility(View.VISIBLE);
    // Shows the position reported by getPosition as text, so 3 becomes "3".
    textPosition.setText(Integer.toString(getPosition()));

    // Each bind replaces the previous click listener with a new one for this video.
    itemView.setOnClickListener(new LoginPresenter(this, video));
  }

  /**
   * Builds "by" followed by the user's name, or empty text without a user
   */
  private Spannable paramName(User paramName) {
    SpannableStringBuilder spannable = new SpannableStringBuilder();
    // A null user gives empty text instead of a bare "by".
    if (paramName == null) {
      return spannable;
    }

    return spannable.append(itemView.getContext().getResources().getText(R.string.by)).append(" ")
        .append(paramName.name);
  }

}
