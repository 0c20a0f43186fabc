package com.pribetix.android.v2.comment;

import com.pribetix.android.AppSchedulers;
import com.pribetix.android.v2.LoginRouter;
import com.pribetix.android.v2.watch.api.CommentApi;

/**
 * Posts a comment for its view. Nobody signed in: the view is sent to the sign-in page first
 * (the router's request 444, after which the view loads the user and posts again).
 */
public class CommentPresenter {

    public interface CommentView {
        void onCommentPosted();

        void onPostFailed();
    }

    private final CommentView view;
    private final CommentApi commentApi;
    private final LoginRouter router;

    public CommentPresenter(CommentView view, CommentApi commentApi, LoginRouter router) {
        this.view = view;
        this.commentApi = commentApi;
        this.router = router;
    }

    public void postComment(String videoId, String content) {
        if (!router.isLoggedIn()) {
            view.onPostFailed();
            router.openLogin(view);
            return;
        }
        commentApi.post(new CommentApi.NewComment(videoId, content))
                .subscribeOn(AppSchedulers.background())
                .observeOn(AppSchedulers.mainThread())
                .subscribe(comment -> {
                    CommentApi.POSTED.onNext(comment);
                    view.onCommentPosted();
                }, error -> view.onPostFailed());
    }
}
