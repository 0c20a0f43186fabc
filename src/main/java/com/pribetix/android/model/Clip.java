/*
 * Stored clip row tied to a Video, whose duration it reports.
 */
package com.pribetix.android.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

public class Clip {
    @SerializedName("video_id")
    @Deprecated
    public Integer videoId;

    @SerializedName("hls_url")
    @DatabaseField
    public String mediaUri; // usually hls m3u8

    @DatabaseField
    public Integer position;

    @DatabaseField(id = true)
    public int id;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public Video video;

    /**
     * Returns 0 when no video is linked, otherwise the linked video's duration field.
     */
    public int getDuration() {
        return video == null ? 0 : video.duration;
    }
}
