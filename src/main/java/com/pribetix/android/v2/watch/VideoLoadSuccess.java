/*
 * Rx callback for a loaded video list: it passes the whole list, with the activity, to
 * WatchActivity.showFirstVideo.
 */
package com.pribetix.android.v2.watch;

import java.util.List;

import rx.functions.Action1;

/** Shows the first of the loaded videos. */
final class VideoLoadSuccess implements Action1<List> {
    private final WatchActivity activity;

    VideoLoadSuccess(WatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(List list) {
        WatchActivity.showFirstVideo(activity, list);
    }
}
