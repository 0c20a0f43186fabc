package com.pribetix.android.v2;

import androidx.fragment.app.Fragment;

import com.pribetix.android.v2.comment.CommentPresenter;
import com.pribetix.android.v2.watch.api.CommentApi;
import com.pribetix.identity.ui.login.LoginActivity;

/** Tells whether someone is signed in, sends a screen to the sign-in page, and makes the presenters that need both. */
public class LoginRouter {
    /** The request code the sign-in page answers a comment screen with. */
    public static final int REQUEST_LOGIN = 444;

    private final AuthenticationManager session;
    private final CommentApi commentApi;

    public LoginRouter(AuthenticationManager session, CommentApi commentApi) {
        this.session = session;
        this.commentApi = commentApi;
    }

    public boolean isLoggedIn() {
        return session.getAuthentication() != null;
    }

    /** Opens the sign-in page for a result, when the screen is a fragment. */
    public void openLogin(Object screen) {
        if (screen instanceof Fragment) {
            Fragment fragment = (Fragment) screen;
            fragment.startActivityForResult(LoginActivity.Companion.createIntent(fragment.requireContext(), "comment", null, false), REQUEST_LOGIN);
        }
    }

    public CommentPresenter createCommentPresenter(CommentPresenter.CommentView view) {
        return new CommentPresenter(view, commentApi, this);
    }
}
