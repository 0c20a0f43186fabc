package com.pribetix.android.v2.watch.view;

import android.view.View;
import com.pribetix.android.R;
import com.pribetix.android.ViewUtils;

/** Cancels the next video's countdown: the suggestion goes and the replay button is back. */
final class CancelSuggestionClickListener implements View.OnClickListener {
    private final VideoControllerView view;

    CancelSuggestionClickListener(VideoControllerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        VideoControllerView.access$getSuggestionDisposable$p(view).dispose();
        ViewUtils.hide(view.findViewById(R.id.vNextPlayContainer));
        ViewUtils.show(view.findViewById(R.id.vActionContainer));
    }
}
