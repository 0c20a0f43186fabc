/*
 * An immutable snapshot of a collection. Each step that changes the collection builds a new one
 * rather than altering this one. The videos list is copied and made unmodifiable, so later changes
 * to the caller's list don't reach it. relatedVideos is kept exactly as given.
 */
package com.pribetix.android.v3.watch;

import com.pribetix.android.api.model.VideoResponse;
import com.pribetix.android.model.ChannelVideo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A video's collection (its channel): title, size, the videos loaded so far, and the related videos. */
public final class CollectionInfo {
    private final String title;
    private final int totalVideos;
    private final List<ChannelVideo> videos;
    private final boolean hasMore;
    private final List<VideoResponse> relatedVideos;

    public CollectionInfo(String title, int totalVideos, List<ChannelVideo> videos, boolean hasMore,
                          List<VideoResponse> relatedVideos) {
        this.title = title;
        this.totalVideos = totalVideos;
        // Because of the copy, a null videos list throws here.
        this.videos = Collections.unmodifiableList(new ArrayList<>(videos));
        this.hasMore = hasMore;
        this.relatedVideos = relatedVideos;
    }

    public String title() {
        return title;
    }

    public int totalVideos() {
        return totalVideos;
    }

    public List<ChannelVideo> videos() {
        return videos;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public List<VideoResponse> relatedVideos() {
        return relatedVideos;
    }
}
