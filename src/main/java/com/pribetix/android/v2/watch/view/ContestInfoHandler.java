/*
 * Hands each contest received for a video to the fragment, together with the model it was built
 * for and whether a user is signed in at that moment.
 */
package com.pribetix.android.v2.watch.view;

import com.pribetix.android.VidioApplication;
import com.pribetix.android.model.WatchViewModel;
import com.pribetix.android.v2.related.model.ContestInfo;
import rx.functions.Action1;

/** Shows the contest of the video; voting is open to a signed-in user. */
final class ContestInfoHandler implements Action1<ContestInfo> {
    private final VideoDetailFragment fragment;
    private final WatchViewModel model;

    ContestInfoHandler(VideoDetailFragment fragment, WatchViewModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void call(ContestInfo contest) {
        // Sign-in is read on each call, not at construction, so a sign-in made in the meantime
        // counts.
        fragment.showContest(model, contest, VidioApplication.getInstance().getComponent().loginRouter().isLoggedIn());
    }
}
