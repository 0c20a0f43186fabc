/*
 * Takes the loaded watch model and fans it out across the page: the detail row, the comment post
 * row, the player toolbar and playback, then the follow-up loads. The subscriptions of those
 * follow-up loads all join the fragment's.
 */
package com.pribetix.android.v2.watch.view;

import com.pribetix.android.VidioApplication;
import com.pribetix.android.model.WatchViewModel;
import com.pribetix.android.v2.AuthenticationManager;
import com.pribetix.android.v2.user.model.User;
import com.pribetix.android.v2.watch.model.PostItem;
import rx.Observable;
import rx.functions.Action1;

/** Shows the loaded video: its detail, the row for commenting on it (as the signed-in user), the player on its stream, the user's like, its contest and its collection (or related videos). */
final class WatchModelHandler implements Action1<WatchViewModel> {
    private final VideoDetailFragment fragment;
    private final int videoId;

    WatchModelHandler(VideoDetailFragment fragment, int videoId) {
        this.fragment = fragment;
        this.videoId = videoId;
    }

    @Override
    public void call(WatchViewModel model) {
        // The detail is mapped and handed on synchronously, on the caller's thread, through the
        // fragment's detail function and actions.
        Observable.just(model).map(fragment.detailFunction()).subscribe(fragment.detailAction(), fragment.detailErrorAction());
        AuthenticationManager.Authentication signedIn = new AuthenticationManager(fragment.databaseHelper).getAuthentication();
        // When the user is signed out, the user is null and the post row shows no avatar.
        User user = signedIn == null ? null : new User(signedIn.profile.username(), new User.Avatar(signedIn.profile.avatar()));
        fragment.commentAdapter.setPostItem(new PostItem(user, ""), new PostItemClickListener(fragment));
        // setPostItem does not refresh the list, so the whole combined adapter is redrawn here.
        fragment.concatAdapter.notifyDataSetChanged();
        if (fragment.playerView != null) {
            fragment.playerView.getToolbar().setTitle(model.title());
            fragment.playerView.getToolbar().setOnMenuItemClickListener(fragment.createShareMenuListener(model.title(), videoId));
        }
        String adsTag = model.getAdsTag();
        // Ads are requested only when the ads tag is non-null and non-empty.
        fragment.playVideo(model, adsTag != null && !adsTag.isEmpty());
        // The user's like status is fetched only when the user is signed in.
        if (VidioApplication.getInstance().getComponent().loginRouter().isLoggedIn()) {
            fragment.subscriptions.add(fragment.loadVideoStatus(videoId));
        }
        if (model.joinContest()) fragment.subscriptions.add(fragment.loadContest(model, videoId));
        // A positive channel id loads that channel's collection; zero or less loads related videos
        // instead.
        if (model.channelId() > 0) {
            fragment.subscriptions.add(fragment.loadCollection(videoId, (int) model.channelId()));
        } else {
            fragment.subscriptions.add(fragment.loadRelatedVideos(videoId));
        }
    }
}
