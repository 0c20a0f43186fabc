/*
 * Stored notification row with owner and recipient users loaded with it, a read flag, and a target
 * described by trackableName, trackableType and trackableId.
 */
package com.pribetix.android.model;

import com.j256.ormlite.field.DatabaseField;

public class Notification {
    /**
     * String constants for categories and trackable kinds; nothing in this class checks that type
     * or trackableType holds one of them.
     */
    public static final String TYPE_FOLLOWING_NOTIFICATION = "TYPE_FOLLOWING_NOTIFICATION";
    public static final String TYPE_YOU_NOTIFICATION = "TYPE_YOU_NOTIFICATION";

    public static final String TRACKABLE_VIDEO_TYPE = "Video";
    public static final String TRACKABLE_USER_TYPE = "User";

    @DatabaseField(id = true)
    public int id;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public User owner;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public User recipient;

    @DatabaseField
    public String key;

    @DatabaseField
    public String message;

    @DatabaseField
    public String createdAt;

    @DatabaseField
    public String type;

    @DatabaseField
    public boolean read;

    @DatabaseField
    public String trackableName;

    @DatabaseField
    public String trackableType;

    @DatabaseField
    public int trackableId;
}
