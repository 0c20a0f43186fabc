/*
 * Reads the video with the fragment's current id from its watch repository; the id is read at call
 * time, on whichever thread runs the callable.
 */
package com.pribetix.android.v2.watch.view;

import com.pribetix.android.model.Video;

/** Reads the stored video. */
final class VideoQuery implements java.util.concurrent.Callable<Video> {
    private final VideoDetailFragment fragment;

    VideoQuery(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Video call() throws Exception {
        return fragment.watchRepository.video(fragment.getVideoId());
    }
}
