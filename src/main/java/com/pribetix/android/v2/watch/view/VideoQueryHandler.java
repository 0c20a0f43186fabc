/*
 * Shows a freshly read video detail for the given id, after carrying over the like state from the
 * detail already on screen.
 */
package com.pribetix.android.v2.watch.view;

import com.pribetix.android.v2.watch.model.WatchDetail;
import rx.functions.Action1;

/** Shows the stored video's detail, keeping whether the user likes it. */
final class VideoQueryHandler implements Action1<WatchDetail> {
    private final VideoDetailFragment fragment;
    private final int videoId;

    VideoQueryHandler(VideoDetailFragment fragment, int videoId) {
        this.fragment = fragment;
        this.videoId = videoId;
    }

    @Override
    public void call(WatchDetail detail) {
        WatchDetail shown = fragment.concatAdapter.getWatchDetail();
        // With nothing shown yet, the incoming liked flag stands; otherwise the shown flag wins,
        // so a like already displayed is not lost.
        if (shown != null) detail.liked = shown.liked;
        fragment.showWatchDetail(videoId, detail);
    }
}
