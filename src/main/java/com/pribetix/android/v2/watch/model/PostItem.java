package com.pribetix.android.v2.watch.model;

import com.pribetix.android.v2.user.model.User;

/** The row for writing a comment: who writes it (null while nobody is signed in) and the comment written. */
public class PostItem {
    public final User user;
    public final String comment;

    public PostItem(User user, String comment) {
        this.user = user;
        this.comment = comment;
    }
}
