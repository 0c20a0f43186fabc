/*
 * Persists notifications from a server response and reads them back by category. addNotifications
 * first hands the response to a VideoHelper, then resolves owner, recipient and trackable name
 * from stored users and videos, and writes each Notification with the caller's type label. The two
 * getters filter on that label, newest first, and markNotificationsAsRead flips the read column on
 * every row.
 */
package com.pribetix.android.dataaccess;

import com.pribetix.database.internal.DatabaseHelper;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.pribetix.android.api.model.NotificationListResponse;
import com.pribetix.android.api.model.NotificationResponse;
import com.pribetix.android.api.model.VideoListResponse;
import com.pribetix.android.logging.DebugLogger;
import com.pribetix.android.model.Notification;
import com.pribetix.android.model.User;
import com.pribetix.android.model.Video;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class NotificationHelper {
    /**
     * Column names used by the query builders below; they must match the Notification mapping.
     */
    private final String TYPE_FIELD = "type";
    private final String CREATED_AT_FIELD = "createdAt";

    private DatabaseHelper databaseHelper;
    private VideoHelper videoHelper;

    public NotificationHelper(DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
        // Built directly from the same DatabaseHelper rather than injected, so it shares this
        // helper's database.
        this.videoHelper = new VideoHelper(databaseHelper);
    }

    private User getUser(int id) throws SQLException {
        return databaseHelper.getUserDao().queryForId(id);
    }

    private Video getVideo(int id) throws SQLException {
        return databaseHelper.getVideoDao().queryForId(id);
    }

    public List<Notification> addNotifications(NotificationListResponse response, String type, boolean isRead) throws SQLException {
        List<Notification> notifications = new ArrayList<Notification>();
        // Runs before the loop, so anything it stores is visible to the user and video lookups
        // below.
        videoHelper.add(new VideoListResponse(response));

        for (NotificationResponse n : response.notifications) {
            User owner = getUser(n.ownerId);
            User recipient = getUser(n.recipientId);
            String trackName = null;
            // Matched case-insensitively. Trackable types other than User and Video leave
            // trackableName null.
            if ("User".equalsIgnoreCase(n.trackableType)) {
                trackName = getUser(n.trackableId).name;
            } else if ("Video".equalsIgnoreCase(n.trackableType)) {
                trackName = getVideo(n.trackableId).title;
            }

            Notification notification = new Notification();
            notification.id = n.id;
            notification.trackableId = n.trackableId;
            notification.trackableType = n.trackableType;
            notification.trackableName = trackName;
            notification.key = n.key;
            notification.message = n.message;
            // Non-short-circuit OR: a notification is read if the server says so or the caller
            // forces it. For example, server false with isRead true stores true, while false with
            // false stores false.
            notification.read = n.read | isRead;
            notification.type = type;
            notification.createdAt = n.createdAt;
            notification.owner = owner;
            notification.recipient = recipient;

            notifications.add(notification);
            // createOrUpdate keys on the id, so loading the same notification again overwrites the
            // stored row, type and read flag included.
            databaseHelper.getNotificationDao().createOrUpdate(notification);
        }
        return notifications;
    }

    public List<Notification> getFollowingNotification() {
        List<Notification> ret;
        try {
            QueryBuilder<Notification, Integer> qb = databaseHelper.getNotificationDao().queryBuilder();
            qb.orderBy(CREATED_AT_FIELD, false);
            Where<Notification, Integer> builder = qb.where();
            // Only rows saved with this exact type string are returned, so the type passed to
            // addNotifications must use the same literal. Failures give an empty list.
            builder.eq(TYPE_FIELD, "TYPE_FOLLOWING_NOTIFICATION");
            ret = qb.query();
        } catch (SQLException e) {
            DebugLogger.error("Error", e);
            ret = new ArrayList<Notification>();
        }

        return ret;
    }

    public List<Notification> getYouNotification() {
        List<Notification> ret;
        try {
            QueryBuilder<Notification, Integer> qb = databaseHelper.getNotificationDao().queryBuilder();
            qb.orderBy(CREATED_AT_FIELD, false);
            Where<Notification, Integer> builder = qb.where();
            // Same query as getFollowingNotification, filtered on the other type literal.
            builder.eq(TYPE_FIELD, "TYPE_YOU_NOTIFICATION");
            ret = qb.query();
        } catch (SQLException e) {
            DebugLogger.error("Error", e);
            ret = new ArrayList<Notification>();
        }

        return ret;
    }

    public void markNotificationsAsRead() {
        try {
            UpdateBuilder<Notification, Integer> ub = databaseHelper.getNotificationDao().updateBuilder();
            // No where clause is set, so every notification of both types is marked read.
            ub.updateColumnValue("read", true);
            ub.update();
        } catch (SQLException e) {
            DebugLogger.error("Error", e);
        }
    }

}
