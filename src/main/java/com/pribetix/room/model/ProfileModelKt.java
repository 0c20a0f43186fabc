package com.pribetix.room.model;

import com.pribetix.android.model.Profile;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000\u000e\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u001a\n\u0010\u0000\u001a\u00020\u0001*\u00020\u0002\u001a\n\u0010\u0003\u001a\u00020\u0002*\u00020\u0001¨\u0006\u0004"}, d2 = {"mapToEntity", "Lcom/pribetix/room/model/ProfileModel;", "Lcom/pribetix/android/model/Profile;", "toOldProfile", "database_release"}, k = 2, mv = {1, 1, 15})
public final class ProfileModelKt {
    public static final ProfileModel mapToEntity(Profile $this$mapToEntity) {
        Intrinsics.checkParameterIsNotNull($this$mapToEntity, "$this$mapToEntity");
        // Nullable text fields fall back to an empty string
        String name;
        String fullName;
        String username;
        String description;
        String email;
        String birthdate;
        String phone;
        String gender;
        String avatar;
        String coverUrl;
        String lastSignInAt;
        String currentSignInAt;
        return new ProfileModel($this$mapToEntity.id(),
                (name = $this$mapToEntity.fullName()) != null ? name : "",
                (fullName = $this$mapToEntity.fullName()) != null ? fullName : "",
                (username = $this$mapToEntity.username()) != null ? username : "",
                (description = $this$mapToEntity.description()) != null ? description : "",
                (email = $this$mapToEntity.email()) != null ? email : "",
                (birthdate = $this$mapToEntity.birthdate()) != null ? birthdate : "",
                (phone = $this$mapToEntity.phone()) != null ? phone : "",
                (gender = $this$mapToEntity.gender()) != null ? gender : "",
                $this$mapToEntity.followerCount(), $this$mapToEntity.followingCount(), $this$mapToEntity.channelsCount(), $this$mapToEntity.totalVideosPublished(), $this$mapToEntity.verifiedUgc(), $this$mapToEntity.isEmailVerified(), $this$mapToEntity.isPhoneVerified(),
                (avatar = $this$mapToEntity.avatar()) != null ? avatar : "",
                (coverUrl = $this$mapToEntity.coverUrl()) != null ? coverUrl : "",
                (lastSignInAt = $this$mapToEntity.lastSignInAt()) != null ? lastSignInAt : "",
                (currentSignInAt = $this$mapToEntity.currentSignInAt()) != null ? currentSignInAt : "",
                $this$mapToEntity.broadcaster(), true);
    }

    public static final Profile toOldProfile(ProfileModel $this$toOldProfile) {
        Intrinsics.checkParameterIsNotNull($this$toOldProfile, "$this$toOldProfile");
        Profile profile = new Profile();
        profile.id = (int) $this$toOldProfile.getProfileId();
        profile.displayName = $this$toOldProfile.getName();
        profile.username = $this$toOldProfile.getUsername();
        profile.description = $this$toOldProfile.getDescription();
        profile.email = $this$toOldProfile.getEmail();
        profile.birthdate = $this$toOldProfile.getBirthDate();
        profile.phone = $this$toOldProfile.getPhone();
        profile.gender = $this$toOldProfile.getGender();
        Long followerCount = $this$toOldProfile.getFollowerCount();
        profile.followerCount = followerCount != null ? (int) followerCount.longValue() : 0;
        Long followingCount = $this$toOldProfile.getFollowingCount();
        profile.followingCount = followingCount != null ? (int) followingCount.longValue() : 0;
        Long channelsCount = $this$toOldProfile.getChannelsCount();
        profile.channelsCount = channelsCount != null ? (int) channelsCount.longValue() : 0;
        Long totalVideosPublished = $this$toOldProfile.getTotalVideosPublished();
        profile.totalVideosPublished = totalVideosPublished != null ? (int) totalVideosPublished.longValue() : 0;
        Boolean isVerifiedUgc = $this$toOldProfile.isVerifiedUgc();
        profile.verifiedUgc = isVerifiedUgc != null ? isVerifiedUgc.booleanValue() : false;
        Boolean isEmailVerified = $this$toOldProfile.isEmailVerified();
        profile.isEmailVerified = isEmailVerified != null ? isEmailVerified.booleanValue() : false;
        Boolean isPhoneVerified = $this$toOldProfile.isPhoneVerified();
        profile.isPhoneVerified = isPhoneVerified != null ? isPhoneVerified.booleanValue() : false;
        profile.avatar = $this$toOldProfile.getAvatarUrl();
        profile.coverUrl = $this$toOldProfile.getCoverUrl();
        profile.lastSignInAt = $this$toOldProfile.getLastSignInAt();
        profile.currentSignInAt = $this$toOldProfile.getCurrentSignInAt();
        Boolean isBroadcaster = $this$toOldProfile.isBroadcaster();
        profile.broadcaster = isBroadcaster != null ? isBroadcaster.booleanValue() : false;
        return profile;
    }
}
