/*
 * Handles the vote button of a contest video. A user for whom voting is not enabled is sent to the
 * landing screen, and an already cast vote is ignored. Otherwise the contest id and the video id
 * go to the contest API, and its answer redraws the contest block through the fragment.
 */
package com.pribetix.android.v2.watch.view;

import android.view.View;
import com.pribetix.android.AppSchedulers;
import com.pribetix.android.VidioApplication;
import com.pribetix.android.model.WatchViewModel;
import com.pribetix.android.v2.contest.ContestApi;
import com.pribetix.android.v2.landing.LandingScreenActivity;
import com.pribetix.android.v2.related.model.ContestInfo;
import java.util.HashMap;
import java.util.Map;
import rx.android.schedulers.AndroidSchedulers;

/** Votes for the video in its contest once; signed out, it opens the sign-in. */
final class VoteClickListener implements View.OnClickListener {
    private final VideoDetailFragment fragment;
    private final WatchViewModel model;
    private final ContestInfo contest;
    private final boolean enabled;

    VoteClickListener(VideoDetailFragment fragment, WatchViewModel model, ContestInfo contest, boolean enabled) {
        this.fragment = fragment;
        this.model = model;
        this.contest = contest;
        this.enabled = enabled;
    }

    @Override
    public void onClick(View view) {
        // When voting is not enabled, the landing screen opens instead and nothing is sent.
        if (!enabled) {
            fragment.startActivity(LandingScreenActivity.createIntent(fragment.requireContext()));
            return;
        }
        // A contest already marked as voted sends nothing.
        if (contest.voted) return;
        Map<String, String> body = new HashMap<>();
        body.put("contest_id", String.valueOf(contest.id));
        body.put("video_id", String.valueOf(model.id()));
        // The request runs on the background scheduler and answers on the main thread. Its
        // subscription joins the fragment's, and failures go to the fragment's action error
        // handling.
        fragment.subscriptions.add(VidioApplication.getInstance().getComponent().retrofit().create(ContestApi.class)
                .vote(body)
                .subscribeOn(AppSchedulers.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(voted -> fragment.showContest(model, voted, enabled), fragment::handleActionError));
    }
}
