/*
 * Channel record read from JSON by Gson and stored as an ORMLite row keyed by id. Its owning user
 * is loaded with it, and its videos are fetched on demand.
 */
package com.pribetix.android.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.util.ArrayList;

public class Channel {
    @DatabaseField(id = true)
    public int id;

    @DatabaseField
    public String name;

    @DatabaseField
    @SerializedName("created_at")
    public String createdAt;

    @DatabaseField
    @SerializedName("updated_at")
    public String updatedAt;

    @DatabaseField
    @SerializedName("image_url_medium")
    public String image;

    @DatabaseField
    @SerializedName("is_default")
    public boolean isDefault;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public User user;

    @SerializedName("user_id")
    public int userId;

    @DatabaseField
    @SerializedName("total_videos_view_count")
    public int totalViewCount;

    @DatabaseField
    @SerializedName("total_videos_published")
    public int totalVideos;

    @ForeignCollectionField(eager = false)
    public ForeignCollection<Video> videos;

    /**
     * Copies the whole lazy collection into a new list on each call, which queries the videos
     * again. The index follows the collection's iteration order, and one out of range throws
     * IndexOutOfBoundsException.
     */
    public Video getVideo(int index) {
        ArrayList<Video> videoList = new ArrayList<Video>(videos);
        return videoList.get(index);
    }
}
