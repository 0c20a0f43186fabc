/*
 * Turns a server comment and the user list from the same answer into a display item with an
 * author, falling back to the numeric user id when no user matches.
 */
package com.pribetix.android.v2.watch.model;

import com.pribetix.android.api.model.UserResponse;
import com.pribetix.android.api.model.VideoCommentsResponse;
import com.pribetix.android.v2.user.model.User.Avatar;

import java.util.List;

/** A comment as the watch page lists it: its text, when, and who wrote it. */
public class CommentItem {
    public final String text;
    public final String date;
    public final Author author;

    public CommentItem(String text, String date, Author author) {
        this.text = text;
        this.date = date;
        this.author = author;
    }

    /** A comment as the server answered it, its author found among [users] (may be null). */
    public static CommentItem from(VideoCommentsResponse.CommentResponse comment, List<UserResponse> users) {
        if (users != null) {
            for (UserResponse user : users) {
                // The id is checked for null before it is compared; if ids repeat, the first
                // matching user wins.
                if (user.id != null && user.id == comment.userId) {
                    return new CommentItem(comment.content, comment.createdAt,
                            new Author(comment.userId, user.name, user.username, new Avatar(user.avatar)));
                }
            }
        }
        // With a null list or no match, the id as text is both name and nickname: user 42 shows as
        // "42", with an avatar made from null.
        String name = String.valueOf(comment.userId);
        return new CommentItem(comment.content, comment.createdAt, new Author(comment.userId, name, name, new Avatar(null)));
    }

    public static class Author {
        public final long id;
        public final String name;
        public final String nickname;
        public final Avatar avatar;

        public Author(long id, String name, String nickname, Avatar avatar) {
            this.id = id;
            this.name = name;
            this.nickname = nickname;
            this.avatar = avatar;
        }
    }
}
