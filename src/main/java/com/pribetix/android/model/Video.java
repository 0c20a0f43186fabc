/*
 * Video record mapped from JSON by Gson and stored by ORMLite. It holds counters, publication and
 * upload state, and links to its channel and uploader. Tag lists are stored as serialized values,
 * not as separate rows. Empty() returns an unplayable placeholder with the EMPTY_ID sentinel, and
 * Clip.getDuration reads the duration field.
 */
package com.pribetix.android.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.util.ArrayList;

public class Video {
    public static int EMPTY_ID = -1;

    @DatabaseField(id = true)
    public int id;

    @DatabaseField
    public String title;

    @DatabaseField
    public String description;

    @DatabaseField
    @SerializedName("image_url_medium")
    public String image;

    @SerializedName("total_likes")
    @DatabaseField
    public int totalLikes;

    @SerializedName("total_dislikes")
    @DatabaseField
    public int totalDislikes;

    @SerializedName("total_view_count")
    @DatabaseField
    public int viewCount;

    @SerializedName("created_at")
    @DatabaseField
    public String createdAt;

    @SerializedName("updated_at")
    @DatabaseField
    public String updatedAt;

    @SerializedName("publish_date")
    @DatabaseField
    public String publishedAt;

    /**
     * DataType.SERIALIZABLE writes the whole ArrayList into one column with Java serialization, so
     * single tags cannot be matched in SQL.
     */
    @SerializedName("tag_list")
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public ArrayList<String> tags;

    @SerializedName("tag_ids")
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public ArrayList<String> tagIds;

    @DatabaseField
    public int uploadProgress;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public Channel channel;

    @DatabaseField
    public boolean uploading;

    @DatabaseField
    public boolean published;

    @SerializedName("join_contest")
    @DatabaseField
    public boolean joinContest;

    @DatabaseField
    public int duration;

    // whether the video can be played
    @DatabaseField
    public boolean playable;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public User user;

    /**
     * Lazy collection: iterating it queries the clip rows whose video points at this one.
     */
    @Deprecated
    @ForeignCollectionField(eager = false)
    public ForeignCollection<Clip> clips;

    @Deprecated
    @ForeignCollectionField()
    public ForeignCollection<Comment> comments;

    public static Video Empty() {
        Video video = new Video();
        video.id = EMPTY_ID;
        video.playable = false;
        return video;
    }

    public int getTotalLikes() {
        return totalLikes;
    }

    public int getViewCount() {
        return viewCount;
    }

    /**
     * Returns the identity hash, the same as Object would. Because equals is not overridden
     * either, two Video objects with the same id are distinct keys in a HashMap or HashSet.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

}
