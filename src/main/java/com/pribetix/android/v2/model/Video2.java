package com.pribetix.android.v2.model;

import com.pribetix.android.model.User;

/** A video in a contest's ranked list. */
public class Video2 {
    public int id;
    public String title;
    public String thumbnailUrl;
    public int playCount;
    public User user;
}
