/*
 * Routes the detail row's clicks by view id: the like button toggles the like and the share button
 * opens the share dialog. Any other id is ignored.
 */
package com.pribetix.android.v2.watch.view;

import android.view.View;
import com.pribetix.android.R;

/** The detail's buttons: like (or unlike) the video, share it. */
final class WatchDetailClickListener implements View.OnClickListener {
    private final VideoDetailFragment fragment;
    private final int videoId;

    WatchDetailClickListener(VideoDetailFragment fragment, int videoId) {
        this.fragment = fragment;
        this.videoId = videoId;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_like) {
            // The clicked view is passed on to toggleLike, and the subscription it returns joins
            // the fragment's.
            fragment.subscriptions.add(fragment.toggleLike(view, videoId));
        } else if (view.getId() == R.id.button_share && fragment.concatAdapter.getWatchDetail() != null) {
            // Sharing needs the shown detail for its title, so the button does nothing until a
            // detail is shown.
            fragment.showShareDialog(fragment.concatAdapter.getWatchDetail().title, videoId);
        }
    }
}
