package com.pribetix.android.v2.watch.model;

import com.pribetix.android.model.WatchViewModel;

/** The watch page's detail of a video: what it is, who made it, how watched and liked. */
public class WatchDetail {
    public final String title;
    public final String description;
    public final String username;
    public final int viewCount;
    public int totalLikes;
    public boolean liked;

    public WatchDetail(String title, String description, String username, int viewCount, int totalLikes) {
        this.title = title;
        this.description = description;
        this.username = username;
        this.viewCount = viewCount;
        this.totalLikes = totalLikes;
    }

    public static WatchDetail from(WatchViewModel model) {
        return new WatchDetail(model.title(), model.description(), model.username(), model.viewCount(), (int) model.totalLikes());
    }
}
