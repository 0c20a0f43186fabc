/*
 * Profile record that works both as an ORMLite and Gson entity through public fields and as a
 * ProfileModel through accessors that return those fields. The accessors widen the int counters to
 * long, and ProfileCreator narrows them back when it builds a Profile from model values. The
 * static CREATOR, FACTORY and MAPPER form a chain built in declaration order. hasCustomAvatar
 * classifies the avatar URL.
 */
package com.pribetix.android.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.pribetix.android.persistence.model.ProfileModel;

public class Profile implements ProfileModel {
    public static final ProfileModel.Creator<Profile> CREATOR = new ProfileCreator();
    /**
     * Depends on CREATOR above being assigned first. Static initializers run top to bottom, so
     * swapping these lines would pass null, and MAPPER likewise needs FACTORY.
     */
    public static final ProfileModel.Factory<Profile> FACTORY = new ProfileModel.Factory<>(Profile.CREATOR);
    public static final ProfileModel.Mapper<Profile> MAPPER = new ProfileModel.Mapper<>(Profile.FACTORY);

    @DatabaseField
    @Deprecated
    public String email;

    @DatabaseField
    @Deprecated
    public String phone;

    @DatabaseField(id = true)
    @Deprecated
    public Integer id;

    @DatabaseField
    @Deprecated
    public String username;

    @DatabaseField
    @Deprecated
    public String description;

    @DatabaseField
    @Deprecated
    public String birthdate;

    @SerializedName("total_videos_published")
    @DatabaseField
    @Deprecated
    public int totalVideosPublished;

    @DatabaseField
    @Deprecated
    public String gender;

    @SerializedName("broadcaster")
    @Deprecated
    public boolean broadcaster;

    @SerializedName("woi_avatar_url")
    @DatabaseField
    @Deprecated
    public String avatar; // TODO use null if no user avatar url

    @SerializedName("cover_url")
    @DatabaseField
    @Deprecated
    public String coverUrl; // TODO use null if no user cover url

    @SerializedName("channels_count")
    @DatabaseField
    @Deprecated
    public int channelsCount;

    @SerializedName("following_count")
    @DatabaseField
    @Deprecated
    public int followingCount;

    /**
     * Gson reads the email_verification key into this field, while User maps the same key to its
     * own emailVerification field.
     */
    @SerializedName("email_verification")
    @DatabaseField
    @Deprecated
    public boolean isEmailVerified;

    @SerializedName("phone_verification")
    @DatabaseField
    @Deprecated
    public boolean isPhoneVerified;

    @SerializedName("last_sign_in_at")
    @DatabaseField
    @Deprecated
    public String lastSignInAt;

    @SerializedName("current_sign_in_at")
    @DatabaseField
    @Deprecated
    public String currentSignInAt;

    @SerializedName("name")
    @DatabaseField
    @Deprecated
    public String displayName;

    @SerializedName("full_name")
    @DatabaseField
    @Deprecated
    public String fullName;

    @SerializedName("follower_count")
    @DatabaseField
    @Deprecated
    public int followerCount;

    @SerializedName("verified_ugc")
    @DatabaseField
    @Deprecated
    public boolean verifiedUgc;

    @Override
    public long id() {
        // Unboxing a null id throws NullPointerException; a set id such as 42 is widened to 42L.
        return id;
    }

    @Override
    public String avatar() {
        return avatar;
    }

    @Override
    public String birthdate() {
        return birthdate;
    }

    @Override
    public boolean broadcaster() {
        return broadcaster;
    }

    /**
     * This and the other counter accessors widen an int field, so the long result always stays
     * within the int range.
     */
    @Override
    public long channelsCount() {
        return channelsCount;
    }

    @Override
    public String coverUrl() {
        return coverUrl;
    }

    @Override
    public String currentSignInAt() {
        return currentSignInAt;
    }

    @Override
    public String description() {
        return description;
    }

    @Override
    public String displayName() {
        return displayName;
    }

    @Override
    public String email() {
        return email;
    }

    @Override
    public long followerCount() {
        return followerCount;
    }

    @Override
    public long followingCount() {
        return followingCount;
    }

    @Override
    public String fullName() {
        return fullName;
    }

    @Override
    public String gender() {
        return gender;
    }

    @Override
    public boolean isEmailVerified() {
        return isEmailVerified;
    }

    @Override
    public boolean isPhoneVerified() {
        return isPhoneVerified;
    }

    @Override
    public String lastSignInAt() {
        return lastSignInAt;
    }

    @Override
    public String phone() {
        return phone;
    }

    @Override
    public long totalVideosPublished() {
        return totalVideosPublished;
    }

    @Override
    public String username() {
        return username;
    }

    @Override
    public boolean verifiedUgc() {
        return verifiedUgc;
    }

    /**
     * Returns false for a null avatar and for any URL containing assets/default anywhere in it.
     * Any other non-null string, even an empty one, counts as custom.
     */
    public boolean hasCustomAvatar() {
        return avatar != null && !avatar.contains("assets/default");
    }
}
