/*
 * Gson model for a full profile reply: one profile object plus channel, video and clip lists.
 * ProfileResponse maps each snake_case key to a field and exposes getters that box or widen its
 * primitives.
 */
package com.pribetix.android.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetProfileResponse {

  /**
   * These four fields carry no SerializedName, so their JSON keys are the field names profile,
   * channels, videos and clips; an absent one stays null.
   */
  public ProfileResponse profile;

  public List<CollectionResponse> channels;

  public List<VideoResponse> videos;

  public List<ClipResponse> clips;

  public static class ProfileResponse {

    /**
     * Every int and boolean here reads 0 or false when its key is missing, and every String reads
     * null.
     */
    @SerializedName(value = "default_avatar")
    public boolean defaultAvatar;

    @SerializedName(value = "total_videos_published")
    public int totalVideosPublished;

    @SerializedName(value = "broadcaster")
    public boolean broadcaster;

    @SerializedName(value = "email_verification")
    public boolean emailVerification;

    @SerializedName(value = "id")
    public int id;

    @SerializedName(value = "birthdate")
    public String birthdate;

    @SerializedName(value = "channels_count")
    public int channelsCount;

    @SerializedName(value = "woi_avatar_url")
    public String woiAvatarUrl;

    @SerializedName(value = "name")
    public String name;

    @SerializedName(value = "last_sign_in_at")
    public String lastSignInAt;

    @SerializedName(value = "follower_count")
    public int followerCount;

    @SerializedName(value = "phone")
    public String phone;

    @SerializedName(value = "description")
    public String description;

    @SerializedName(value = "default_cover")
    public boolean defaultCover;

    @SerializedName(value = "email")
    public String email;

    @SerializedName(value = "following_count")
    public int followingCount;

    @SerializedName(value = "current_sign_in_at")
    public String currentSignInAt;

    @SerializedName(value = "verified_ugc")
    public boolean verifiedUgc;

    @SerializedName(value = "phone_verification")
    public boolean phoneVerification;

    @SerializedName(value = "gender")
    public String gender;

    @SerializedName(value = "full_name")
    public String fullName;

    @SerializedName(value = "cover_url")
    public String coverUrl;

    @SerializedName(value = "username")
    public String username;

    /**
     * Boxed Boolean, unlike the other flags, so an absent is_password_set stays null instead of
     * turning false.
     */
    @SerializedName(value = "is_password_set")
    public Boolean passwordSet;

    // Getters in the shape GetProfileResponseKt (the newer mapper) reads them.
    public long getId() { return id; }
    public String getFullName() { return fullName; }
    public String getName() { return name; }
    public String getUsername() { return username; }
    public String getDescription() { return description; }
    public String getEmail() { return email; }
    /**
     * Named getBirthDate although the field and key are birthdate.
     */
    public String getBirthDate() { return birthdate; }
    public String getPhone() { return phone; }
    public String getGender() { return gender; }
    /**
     * These Integer and Boolean getters box primitive fields, so they are never null, and getId
     * above widens the int id to long.
     */
    public Integer getFollowerCount() { return followerCount; }
    public Integer getFollowingCount() { return followingCount; }
    public Integer getChannelsCount() { return channelsCount; }
    public Integer getTotalVideosPublished() { return totalVideosPublished; }
    public Boolean getVerifiedUgc() { return verifiedUgc; }
    public Boolean getEmailVerification() { return emailVerification; }
    public Boolean getPhoneVerification() { return phoneVerification; }
    public String getWoiAvatarUrl() { return woiAvatarUrl; }
    public String getCoverUrl() { return coverUrl; }
    public String getLastSignInAt() { return lastSignInAt; }
    public String getCurrentSignInAt() { return currentSignInAt; }
    public Boolean getBroadcaster() { return broadcaster; }
    /**
     * Returns the boxed field as it is, so it is the only boxed getter that can return null.
     */
    public Boolean isPasswordSet() { return passwordSet; }
  }
}
