/*
 * Shows one notification as a list row and opens its target when the row is tapped.
 * bindNotification fills in the message text, the avatar, the relative time and the unread marker
 * from a Notification, and keeps that notification for onClick. onClick reads the trackable type
 * to open either the owner's profile or a video. The compact flag is fixed by which constructor is
 * used and drops the video title from the message.
 */
package com.pribetix.android.ui.view.notification;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pribetix.android.R;
import com.pribetix.android.ViewUtils;
import com.pribetix.android.model.Notification;
import com.pribetix.android.model.User;
import com.pribetix.android.util.ImageLoader;
import com.pribetix.android.util.TagFormatter;
import com.pribetix.android.v2.SessionStore;
import com.pribetix.android.user.UserActivity;

import org.joda.time.DateTime;

public class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @Bind(R.id.default_avatar) ImageView defaultAvatar;
    @Bind(R.id.custom_avatar) ImageView customAvatar;
    @Bind(R.id.unread_indicator) View unreadIndicator;
    @Bind(R.id.notified_at) TextView notifiedAt;
    @Bind(R.id.message) TextView message;
    Context context;
    private Notification notification;
    Boolean compact = false;

    public NotificationViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        context = view.getContext();
        view.setOnClickListener(this);
    }

    /**
     * Works like the one-argument constructor except that it sets compact; the byte value itself
     * is never read.
     */
    public NotificationViewHolder(View view, byte b) {
        super(view);
        ButterKnife.bind(this, view);
        context = view.getContext();
        view.setOnClickListener(this);
        compact = true;
    }

    /**
     * RecyclerView reuses holders, so every call sets both avatar views and the indicator
     * explicitly instead of relying on what a previous bind left.
     */
    public final void bindNotification(Notification notification) {
        this.notification = notification;
        // The text is the formatted owner name, a space and the formatted message. For a Video in
        // the full layout, a space and the formatted title follow, so owner N, message M and title
        // T read as N M T.
        SpannableStringBuilder msgBuilder = new SpannableStringBuilder()
                .append(TagFormatter.format((CharSequence) this.notification.owner.name))
                .append(" ")
                .append(TagFormatter.format(this.notification.message));

        // the compact layout leaves out the video title
        if (!compact && "Video".equalsIgnoreCase(this.notification.trackableType)) {
            msgBuilder.append(" ")
                    .append(TagFormatter.format((CharSequence) this.notification.trackableName));
        }
        message.setText(msgBuilder);

        User owner = notification.owner;
        // A custom image is loaded into its own view, and the initials view is hidden so that only
        // one avatar shows.
        if (owner.hasCustomAvatar()) {
            ImageLoader.load(itemView.getContext(), customAvatar, owner.avatar);
            ViewUtils.show(customAvatar);
            ViewUtils.hide(defaultAvatar);
        } else {
            // Without a custom image, draws the owner's initials on the avatar_background colour
            // at the initial_height pixel size.
            defaultAvatar.setImageDrawable(TagFormatter.initialsDrawable(TagFormatter.initials(owner.name),
                    defaultAvatar.getResources().getColor(R.color.avatar_background),
                    defaultAvatar.getResources()
                            .getDimensionPixelSize(R.dimen.initial_height)));

            ViewUtils.show(defaultAvatar);
            ViewUtils.hide(customAvatar);
        }

        // Joda-Time parses createdAt as an ISO-8601 timestamp, and the value is shown relative to
        // now, so a notification three hours old reads like "3 hours ago". A string that does not
        // parse throws here.
        notifiedAt.setText(DateUtils.getRelativeTimeSpanString(
                DateTime.parse(this.notification.createdAt).getMillis()));

        if (!this.notification.read) {
            unreadIndicator.setVisibility(View.VISIBLE);
        } else {
            unreadIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Acts on whichever notification was bound last; types other than User and Video do nothing.
     */
    @Override public void onClick(View v) {
        if ("User".equalsIgnoreCase(notification.trackableType)) {
            if (notification.owner != null) {
                Intent intent = new Intent(context, UserActivity.class);
                // A User notification opens the profile of the notification's owner, passing its
                // id as a long under the ".user_id" extra.
                intent.putExtra(".user_id", notification.owner.id.longValue());
                context.startActivity(intent);
            }
        } else if ("Video".equalsIgnoreCase(notification.trackableType)) {
            new SessionStore();
            // A Video notification opens the video whose id is trackableId.
            SessionStore.openVideo(context, notification.trackableId, -1);
        }
    }
}
