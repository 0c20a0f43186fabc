/*
 * Builds the watch detail from a stored video, copying its title, description, uploader name, view
 * count and total likes.
 */
package com.pribetix.android.v2.watch.view;

import com.pribetix.android.model.Video;
import com.pribetix.android.v2.watch.model.WatchDetail;
import rx.functions.Func1;

/** The detail of the stored video (with its uploader as stored). */
final class VideoQueryMapper implements Func1<Video, WatchDetail> {
    private final VideoDetailFragment fragment;

    VideoQueryMapper(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public WatchDetail call(Video video) {
        // A video with no user gets an empty uploader name rather than failing.
        return new WatchDetail(video.title, video.description, video.user != null ? video.user.username : "", video.viewCount, video.totalLikes);
    }
}
