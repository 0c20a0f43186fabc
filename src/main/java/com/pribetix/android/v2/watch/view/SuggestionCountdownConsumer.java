package com.pribetix.android.v2.watch.view;

import io.reactivex.functions.Consumer;
import com.pribetix.android.R;
import com.pribetix.android.api.model.NextVideo;
import com.pribetix.android.v3.watch.view.CircularCounterView;

/** Runs the next video's countdown (10 s, a tick each half second) on its ring; at its end the controls' callback changes to the video. */
final class SuggestionCountdownConsumer implements Consumer<Long> {
    private final NextVideo video;
    private final VideoControllerView view;

    SuggestionCountdownConsumer(NextVideo video, VideoControllerView view) {
        this.video = video;
        this.view = view;
    }

    @Override
    public void accept(Long tick) {
        long left = VideoControllerView.access$getSuggestionVideoCountdown$p(view) - 500L;
        VideoControllerView.access$setSuggestionVideoCountdown$p(view, left);
        ((CircularCounterView) view.findViewById(R.id.vCircularCounter)).setProgress(Math.max(left, 0L) / 10000f);
        if (left <= 0L) {
            VideoControllerView.access$getSuggestionDisposable$p(view).dispose();
            VideoControllerView.access$getCallback$p(view).invoke(new VideoControllerView.Event.ChangeVideo(true, video));
        }
    }
}
