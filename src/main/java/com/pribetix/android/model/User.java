/*
 * User record mapped from JSON by Gson and stored by ORMLite under a boxed id. Its comment and
 * video collections are filled from rows whose user points back at it. Empty() yields a
 * placeholder whose id is the EMPTY_ID sentinel.
 */
package com.pribetix.android.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

public class User {
    public static int EMPTY_ID = -1;

    @DatabaseField(id = true)
    public Integer id;

    @DatabaseField
    public String username;

    @DatabaseField
    public String name;

    @DatabaseField
    public String description;

    @SerializedName("email_verification")
    public boolean emailVerification;

    @SerializedName("phone_verification")
    public boolean phoneVerification;

    @DatabaseField
    public int videos;

    @SerializedName("verified_ugc")
    @DatabaseField
    public boolean isVerified;

    @SerializedName("woi_avatar_url")
    @DatabaseField
    public String avatar; // TODO use null if no user avatar url

    @SerializedName("cover_url")
    @DatabaseField
    public String coverUrl; // TODO use null if no user cover url

    @SerializedName("total_videos_published")
    @DatabaseField
    public int totalVideosPublished;

    @SerializedName("channels_count")
    @DatabaseField
    public int channelsCount;

    /**
     * Integer rather than int, so a missing JSON key leaves null instead of 0, and callers that
     * unbox must handle it. following below behaves the same way.
     */
    @SerializedName("follower_count")
    @DatabaseField
    public Integer followerCount;

    @SerializedName("following_count")
    @DatabaseField
    public Integer following;

    @SerializedName("last_sign_in_at")
    @DatabaseField
    public String lastLogin;

    /**
     * This JSON-supplied flag is kept separately; hasCustomAvatar ignores it and inspects the URL
     * instead.
     */
    @SerializedName("default_avatar")
    @DatabaseField
    public boolean isUsingDefaultAvatar;

    @SerializedName("is_following")
    @DatabaseField
    @Deprecated
    public boolean isFollowing;

    @ForeignCollectionField()
    public ForeignCollection<Comment> comments;

    @ForeignCollectionField()
    public ForeignCollection<Video> videoList;

    @DatabaseField
    public boolean isRecommended = false;

    @DatabaseField
    public int position = -1;

    /**
     * Only id is set; every other field keeps its Java default or initializer, such as position
     * -1.
     */
    public static User Empty() {
        User user = new User();
        user.id = EMPTY_ID;
        return user;
    }

    public boolean hasCustomAvatar() {
        return avatar != null && !avatar.contains("assets/default");
    }
}
