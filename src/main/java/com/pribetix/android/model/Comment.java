/*
 * Stored comment row linking an author User and a Video, both loaded with it; id stays -1 until
 * one is assigned.
 */
package com.pribetix.android.model;

import com.j256.ormlite.field.DatabaseField;

public class Comment {
    @DatabaseField(id = true)
    public int id = -1;

    @DatabaseField
    public String content;

    @DatabaseField
    public String creationDate;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public User user;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public Video video;
}
