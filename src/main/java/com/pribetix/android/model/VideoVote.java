/*
 * Stored vote linking a Profile to a Video, with a status code.
 */
package com.pribetix.android.model;

import com.j256.ormlite.field.DatabaseField;

public class VideoVote {
    public static final int STATUS_NEUTRAL = 1;
    public static final int STATUS_LIKED = 2;
    public static final int STATUS_DISLIKED = 3;

    @DatabaseField(id = true)
    public int id = -1;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public Video video;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public Profile profile;

    /**
     * Compare against the STATUS constants; a new VideoVote holds 0, which matches none of them
     * until it is assigned.
     */
    @DatabaseField
    public int status;
}
