package com.pribetix.android.v2.watch.view;

import android.view.View;
import com.jalsafen.videoplayer2.VideoPlayer;

/** Once the content plays after the ads, the ads' progress goes and the video shows. */
final class AdsPlaybackListener implements VideoPlayer.PlaybackListener {
    private final VideoDetailFragment fragment;

    AdsPlaybackListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlaybackStarted() {
        if (fragment.adProgressBar == null) return;
        fragment.adProgressBar.setVisibility(View.GONE);
        fragment.contentAnchor.setVisibility(View.VISIBLE);
    }
}
