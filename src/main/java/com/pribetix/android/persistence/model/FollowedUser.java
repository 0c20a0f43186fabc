/*
 * ORMLite entity holding one followed user's id, which is its primary key.
 */
package com.pribetix.android.persistence.model;

import com.j256.ormlite.field.DatabaseField;

public class FollowedUser {

    @DatabaseField(id = true)
    public int userId;
}
