package com.pribetix.android.v2.model;

/** A piece of content to watch: the id of the video its watch page shows, and its title. */
public class ContentItem {
    public final int id;
    public final String title;

    public ContentItem(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
