package com.pribetix.android.v2.watch.view;

import android.view.View;
import com.jalsafen.videoplayer2.AdsPlayer;
import rx.functions.Action1;

/** The ads' progress shows until an ad starts, and the video again once they completed. */
final class AdsEventHandler implements Action1<AdsPlayer.Event> {
    private final VideoDetailFragment fragment;

    AdsEventHandler(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(AdsPlayer.Event event) {
        if (fragment.adProgressBar == null) return;
        fragment.adProgressBar.setVisibility(View.GONE);
        fragment.contentAnchor.setVisibility(event == AdsPlayer.Event.COMPLETED ? View.VISIBLE : View.GONE);
    }
}
