package com.pribetix.android.v2.user.model;

/** A user as the v2 lists show one: the nickname and the avatar (whose initials stand in while it has no image). */
public class User {
    public final String nickname;
    public final Avatar avatar;

    public User(String nickname, Avatar avatar) {
        this.nickname = nickname;
        this.avatar = avatar;
    }

    public static class Avatar {
        private final String imageUrl;

        public Avatar(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public boolean hasImage() {
            return imageUrl != null && !imageUrl.isEmpty();
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
