/*
 * Copies API response objects field by field into newly created model objects, with one static map
 * overload per response type. toUser and toChannel only delegate to the matching map overload.
 */
package com.pribetix.android.v2.mapper;

import com.pribetix.android.api.model.ClipResponse;
import com.pribetix.android.api.model.CollectionResponse;
import com.pribetix.android.api.model.UserResponse;
import com.pribetix.android.api.model.VideoResponse;
import com.pribetix.android.model.Channel;
import com.pribetix.android.model.Clip;
import com.pribetix.android.model.User;
import com.pribetix.android.model.Video;

/**
 * Turns API answers into the stored models. Relations (a video's user and channel, a clip's
 * video) are left for the caller to set.
 */
public final class ResponseMapper {

  /**
   * Private so the class is used only through its static methods.
   */
  private ResponseMapper() {
  }

  /**
   * Builds a new User from the copied response fields. A null r throws a NullPointerException at
   * the first field read.
   */
  public static User map(UserResponse r) {
    User user = new User();
    user.id = r.id;
    user.username = r.username;
    user.name = r.name;
    user.description = r.description;
    user.videos = r.videos;
    user.isVerified = r.isVerified;
    user.avatar = r.avatar;
    user.coverUrl = r.coverUrl;
    user.totalVideosPublished = r.totalVideosPublished;
    user.channelsCount = r.channelsCount;
    user.followerCount = r.followerCount;
    user.following = r.following;
    user.lastLogin = r.lastLogin;
    user.isUsingDefaultAvatar = r.isUsingDefaultAvatar;
    user.isFollowing = r.isFollowing;
    user.isRecommended = r.isRecommended;
    user.position = r.position;
    return user;
  }

  /**
   * Returns exactly what map(r) returns.
   */
  public static User toUser(UserResponse r) {
    return map(r);
  }

  /**
   * The owner is stored as given, while userId still comes from the response, so the two are not
   * checked against each other here.
   */
  public static Channel map(CollectionResponse r, User owner) {
    Channel channel = new Channel();
    channel.id = r.id;
    channel.name = r.name;
    channel.createdAt = r.createdAt;
    channel.updatedAt = r.updatedAt;
    channel.image = r.image;
    channel.isDefault = r.isDefault;
    channel.user = owner;
    channel.userId = r.userId;
    channel.totalViewCount = r.totalViewCount;
    channel.totalVideos = r.totalVideos;
    return channel;
  }

  public static Channel toChannel(CollectionResponse r, User owner) {
    return map(r, owner);
  }

  /**
   * Copies content, counters, timestamps and flags from the response into a fresh Video, with no
   * field checked or converted along the way.
   */
  public static Video map(VideoResponse r) {
    Video video = new Video();
    video.id = r.id;
    video.title = r.title;
    video.description = r.description;
    video.image = r.image;
    video.totalLikes = r.totalLikes;
    video.totalDislikes = r.totalDislikes;
    video.viewCount = r.viewCount;
    video.createdAt = r.createdAt;
    video.updatedAt = r.updatedAt;
    video.publishedAt = r.publishedAt;
    video.tags = r.tags;
    video.tagIds = r.tagIds;
    video.uploading = r.uploading;
    video.published = r.published;
    video.joinContest = r.joinContest;
    video.duration = r.duration;
    video.playable = r.playable;
    return video;
  }

  /**
   * Only four fields are copied: id, videoId, position and mediaUri.
   */
  public static Clip map(ClipResponse r) {
    Clip clip = new Clip();
    clip.id = r.id;
    clip.videoId = r.videoId;
    clip.position = r.position;
    clip.mediaUri = r.mediaUri;
    return clip;
  }
}
