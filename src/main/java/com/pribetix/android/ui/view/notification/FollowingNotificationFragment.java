/*
 * Fills the inherited notification list from the repository's following notifications. They are
 * fetched on the io scheduler and delivered on the main thread to a NotificationsSubscriber, and
 * the subscription is kept in notificationsSubscription.
 */
package com.pribetix.android.ui.view.notification;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The notifications about the users the signed-in user follows. */
public class FollowingNotificationFragment extends YouNotificationFragment {
    @Override protected void fetchNotifications() {
        notificationsSubscription = repository.getFollowingNotifications().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new NotificationsSubscriber(this));
    }
}
