/*
 * After a like succeeds, stores the server's like count in the local repository, then copies liked
 * and the count onto the detail the list shows and redraws it.
 */
package com.pribetix.android.v2.watch.view;

import com.pribetix.android.v2.watch.api.WatchApi;
import com.pribetix.android.v2.watch.model.WatchDetail;
import rx.functions.Action1;

/** Keeps the video's likes as the server counts them and shows them. */
class LikeSuccessHandler implements Action1<WatchApi.VideoStatus> {
    private final VideoDetailFragment fragment;
    private final int videoId;

    LikeSuccessHandler(VideoDetailFragment fragment, int videoId) {
        this.fragment = fragment;
        this.videoId = videoId;
    }

    @Override
    public void call(WatchApi.VideoStatus status) {
        try {
            fragment.watchRepository.updateLikes(videoId, status.totalLikes);
        } catch (java.sql.SQLException e) {
            // A failed store is reported, but the on-screen update below still runs.
            fragment.handleError(e);
        }
        WatchDetail detail = fragment.concatAdapter.getWatchDetail();
        // The detail is null until it has loaded; in that case only the store is updated.
        if (detail != null) {
            detail.liked = status.liked;
            detail.totalLikes = status.totalLikes;
            // The fields are changed in place, so the adapter must be told or the old count stays;
            // status liked=true, totalLikes=12 shows 12 and the liked state.
            fragment.concatAdapter.notifyDetailChanged();
        }
    }
}
