package com.pribetix.android.v2.watch.view;

import com.jalsafen.videoplayer2.VideoPlayer;

/** The video could not be played: the page says why. */
final class PlayerErrorListener implements VideoPlayer.ErrorListener {
    private final VideoDetailFragment fragment;

    PlayerErrorListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception error) {
        fragment.handleError(error);
    }
}
