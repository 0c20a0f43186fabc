/*
 * Turns the fragment's notification list into rows: each row is inflated from notification_row and
 * filled by NotificationViewHolder.bindNotification.
 */
package com.pribetix.android.ui.view.notification;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pribetix.android.R;
import com.pribetix.android.model.Notification;

import java.util.List;

/** The rows of a notification list; the list is the fragment's own, read as it changes. */
final class NotificationAdapter extends RecyclerView.Adapter<NotificationViewHolder> {
    private final YouNotificationFragment fragment;
    private final List<Notification> notifications;

    NotificationAdapter(YouNotificationFragment fragment, List<Notification> notifications) {
        this.fragment = fragment;
        // The list is kept by reference, not copied, so NotificationsSubscriber's in-place updates
        // show here once notifyDataSetChanged is called.
        this.notifications = notifications;
    }

    @Override public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the fragment's context, and LayoutInflater.from needs that
        // context to be non-null.
        return new NotificationViewHolder(LayoutInflater.from(fragment.getContext()).inflate(R.layout.notification_row, parent, false));
    }

    @Override public void onBindViewHolder(NotificationViewHolder holder, int position) {
        holder.bindNotification(notifications.get(position));
    }

    @Override public int getItemCount() {
        return notifications.size();
    }
}
