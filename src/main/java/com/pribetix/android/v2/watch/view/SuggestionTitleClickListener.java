/*
 * A click on the suggested title stops the countdown and asks the controls' callback to change to
 * that video at once.
 */
package com.pribetix.android.v2.watch.view;

import android.view.View;
import com.pribetix.android.api.model.NextVideo;

/** The suggested video's title changes to it at once. */
final class SuggestionTitleClickListener implements View.OnClickListener {
    private final NextVideo video;
    private final VideoControllerView view;

    SuggestionTitleClickListener(NextVideo video, VideoControllerView view) {
        this.video = video;
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        // Disposing first keeps the countdown from firing its own change afterwards.
        VideoControllerView.access$getSuggestionDisposable$p(view).dispose();
        // The flag is false here, while the countdown's own end passes true.
        VideoControllerView.access$getCallback$p(view).invoke(new VideoControllerView.Event.ChangeVideo(false, video));
    }
}
