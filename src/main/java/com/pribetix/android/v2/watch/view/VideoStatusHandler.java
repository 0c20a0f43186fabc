/*
 * Copies the server's like flag and like count into the detail already on screen, then tells the
 * adapter that the detail row changed.
 */
package com.pribetix.android.v2.watch.view;

import com.pribetix.android.v2.watch.api.WatchApi;
import com.pribetix.android.v2.watch.model.WatchDetail;
import rx.functions.Action1;

/** Shows whether the user likes the video, and its likes. */
final class VideoStatusHandler implements Action1<WatchApi.VideoStatus> {
    private final VideoDetailFragment fragment;
    private final int videoId;

    VideoStatusHandler(VideoDetailFragment fragment, int videoId) {
        this.fragment = fragment;
        this.videoId = videoId;
    }

    @Override
    public void call(WatchApi.VideoStatus status) {
        WatchDetail detail = fragment.concatAdapter.getWatchDetail();
        // If no detail is shown yet, the status is dropped; it is not kept for later.
        if (detail == null) return;
        detail.liked = status.liked;
        detail.totalLikes = status.totalLikes;
        fragment.concatAdapter.notifyDetailChanged();
    }
}
