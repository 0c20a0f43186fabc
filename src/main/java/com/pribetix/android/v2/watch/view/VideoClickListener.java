/*
 * Opens the watch page for a fixed video id through the parent fragment manager, passing the
 * hosting fragment's default source. Each video row therefore needs its own listener instance.
 */
package com.pribetix.android.v2.watch.view;

import android.view.View;
import com.pribetix.android.v2.watch.WatchUtils;

/** Opens the watch page of a video. */
final class VideoClickListener implements View.OnClickListener {
    private final VideoDetailFragment fragment;
    private final int videoId;

    VideoClickListener(VideoDetailFragment fragment, int videoId) {
        this.fragment = fragment;
        this.videoId = videoId;
    }

    @Override
    public void onClick(View view) {
        WatchUtils.showContent(fragment.getParentFragmentManager(), videoId, fragment.defaultSource, true, true);
    }
}
