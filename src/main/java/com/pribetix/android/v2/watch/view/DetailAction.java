/*
 * Takes the loaded watch detail, hides the detail spinner, and has the fragment show the detail
 * for the video it holds.
 */
package com.pribetix.android.v2.watch.view;

import com.pribetix.android.v2.watch.model.WatchDetail;
import rx.functions.Action1;

/** Shows the video's detail. */
final class DetailAction implements Action1<WatchDetail> {
    private final VideoDetailFragment fragment;

    DetailAction(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(WatchDetail detail) {
        fragment.progressVideoDetali.setVisibility(android.view.View.GONE);
        // The video id comes from the fragment, not from the detail itself.
        fragment.showWatchDetail(fragment.getVideoId(), detail);
    }
}
