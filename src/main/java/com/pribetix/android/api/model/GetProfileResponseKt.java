package com.pribetix.android.api.model;

import com.pribetix.room.model.ProfileModel;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
    bv = {1, 0, 3},
    d1 = {"\u0000\f\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\u001a\n\u0010\u0000\u001a\u00020\u0001*\u00020\u0002\u00a8\u0006\u0003"},
    d2 = {"mapToEntity", "Lcom/pribetix/room/model/ProfileModel;", "Lcom/pribetix/android/api/model/GetProfileResponse$ProfileResponse;", "platform_release"},
    k = 2,
    mv = {1, 1, 15}
)
public final class GetProfileResponseKt {
   public static final ProfileModel mapToEntity(GetProfileResponse.ProfileResponse profileResponse) {
      Intrinsics.checkParameterIsNotNull(profileResponse, "$this$mapToEntity");
      long id = profileResponse.getId();
      String fullName = profileResponse.getFullName();
      String woiAvatarUrl = "";
      if(fullName == null) {
         fullName = "";
      }

      String name = profileResponse.getName();
      if(name == null) {
         name = "";
      }

      String username = profileResponse.getUsername();
      if(username == null) {
         username = "";
      }

      String description = profileResponse.getDescription();
      if(description == null) {
         description = "";
      }

      String email = profileResponse.getEmail();
      if(email == null) {
         email = "";
      }

      String birthDate = profileResponse.getBirthDate();
      if(birthDate == null) {
         birthDate = "";
      }

      String phone = profileResponse.getPhone();
      if(phone == null) {
         phone = "";
      }

      String gender = profileResponse.getGender();
      if(gender == null) {
         gender = "";
      }

      Integer followerCount = profileResponse.getFollowerCount();
      Long followers;
      if(followerCount != null) {
         followers = (long)followerCount.intValue();
      } else {
         followers = Long.valueOf(0L);
      }

      Integer followingCount = profileResponse.getFollowingCount();
      Long following;
      if(followingCount != null) {
         following = (long)followingCount.intValue();
      } else {
         following = Long.valueOf(0L);
      }

      Integer channelsCount = profileResponse.getChannelsCount();
      Long channels;
      if(channelsCount != null) {
         channels = (long)channelsCount.intValue();
      } else {
         channels = Long.valueOf(0L);
      }

      Integer totalVideosPublished = profileResponse.getTotalVideosPublished();
      Long videosPublished;
      if(totalVideosPublished != null) {
         videosPublished = (long)totalVideosPublished.intValue();
      } else {
         videosPublished = Long.valueOf(0L);
      }

      Boolean verifiedUgc = profileResponse.getVerifiedUgc();
      if(verifiedUgc == null) {
         verifiedUgc = Boolean.valueOf(false);
      }

      Boolean emailVerification = profileResponse.getEmailVerification();
      if(emailVerification == null) {
         emailVerification = Boolean.valueOf(false);
      }

      Boolean phoneVerification = profileResponse.getPhoneVerification();
      if(phoneVerification == null) {
         phoneVerification = Boolean.valueOf(false);
      }

      String avatarUrl = profileResponse.getWoiAvatarUrl();
      if(avatarUrl != null) {
         woiAvatarUrl = avatarUrl;
      }

      String coverUrl = profileResponse.getCoverUrl();
      if(coverUrl == null) {
         coverUrl = "";
      }

      String lastSignInAt = profileResponse.getLastSignInAt();
      if(lastSignInAt == null) {
         lastSignInAt = "";
      }

      String currentSignInAt = profileResponse.getCurrentSignInAt();
      if(currentSignInAt == null) {
         currentSignInAt = "";
      }

      Boolean broadcaster = profileResponse.getBroadcaster();
      if(broadcaster == null) {
         broadcaster = Boolean.valueOf(false);
      }

      Boolean passwordSet = profileResponse.isPasswordSet();
      if(passwordSet == null) {
         passwordSet = Boolean.valueOf(false);
      }

      return new ProfileModel(id, fullName, name, username, description, email, birthDate, phone, gender, followers, following, channels, videosPublished, verifiedUgc, emailVerification, phoneVerification, woiAvatarUrl, coverUrl, lastSignInAt, currentSignInAt, broadcaster, passwordSet);
   }
}
