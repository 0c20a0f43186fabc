/*
 * Handles the comment row's send click: with no one signed in it opens the landing screen;
 * otherwise it posts the item's comment for the fragment's video through a presenter that reports
 * back to this same object.
 */
package com.pribetix.android.v2.watch.view;

import android.widget.Toast;

import com.pribetix.android.R;
import com.pribetix.android.VidioApplication;
import com.pribetix.android.v2.LoginRouter;
import com.pribetix.android.v2.adapter.BaseViewHolder;
import com.pribetix.android.v2.comment.CommentPresenter;
import com.pribetix.android.v2.landing.LandingScreenActivity;
import com.pribetix.android.v2.watch.model.PostItem;

/**
 * Posts the comment sent from the comment row on the video (it then joins the list as a posted
 * comment); nobody signed in, the sign-in opens instead.
 */
final class PostItemClickListener implements BaseViewHolder.ItemClickListener<PostItem>, CommentPresenter.CommentView {
    private final VideoDetailFragment fragment;
    /**
     * Taken from the app component once, when the listener is built.
     */
    private final LoginRouter router = VidioApplication.getInstance().getComponent().loginRouter();

    PostItemClickListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(PostItem item) {
        if (!router.isLoggedIn()) {
            // requireActivity throws if the fragment is detached; the return keeps the post from
            // running while signed out.
            fragment.startActivity(LandingScreenActivity.createIntent(fragment.requireActivity()));
            return;
        }
        // The presenter gets this object as its view, so the outcome comes back to onCommentPosted
        // or onPostFailed; the id goes as a string, 42 becoming "42".
        router.createCommentPresenter(this).postComment(String.valueOf(fragment.getVideoId()), item.comment);
    }

    @Override
    public void onCommentPosted() {
    }

    @Override
    public void onPostFailed() {
        // The failure may arrive after the fragment has left its activity; no toast is shown then.
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), R.string.cannot_post_comment, Toast.LENGTH_SHORT).show();
        }
    }
}
