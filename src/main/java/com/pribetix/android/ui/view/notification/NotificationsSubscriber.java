/*
 * Receives each fetched notification list and copies it into the fragment's list, then redraws the
 * adapter; errors are only logged. FollowingNotificationFragment's fetch delivers on the main
 * thread.
 */
package com.pribetix.android.ui.view.notification;

import com.pribetix.android.model.Notification;
import com.pribetix.android.logging.DebugLogger;

import java.util.List;

import rx.Subscriber;

/** Puts the fetched notifications into the fragment's list; a failed fetch leaves it as it was. */
final class NotificationsSubscriber extends Subscriber<List<Notification>> {
    private final YouNotificationFragment fragment;

    NotificationsSubscriber(YouNotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onNext(List<Notification> notifications) {
        // Clearing and refilling in place keeps the same list object the adapter holds.
        fragment.notifications.clear();
        fragment.notifications.addAll(notifications);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override public void onError(Throwable e) {
        DebugLogger.error("Notifications", e);
    }

    @Override public void onCompleted() {
    }
}
