package com.pribetix.android.v2.watch.view;

import android.view.View;
import com.pribetix.android.api.model.NextVideo;

/** The next button asks the controls' callback to change to its video. */
final class NextVideoClickListener implements View.OnClickListener {
    private final VideoControllerView view;
    private final NextVideo video;

    NextVideoClickListener(VideoControllerView view, NextVideo video) {
        this.view = view;
        this.video = video;
    }

    @Override
    public void onClick(View clicked) {
        VideoControllerView.access$getCallback$p(view).invoke(new VideoControllerView.Event.ChangeVideo(false, video));
    }
}
