package com.pribetix.android.v2.watch.view;

import com.pribetix.android.api.model.VideoCommentsResponse;
import rx.functions.Action1;

/**
 * A comment posted on this video: the list is loaded again, so it shows under the author the
 * server names, as the other comments do.
 */
final class CommentEventHandler implements Action1<VideoCommentsResponse.CommentResponse> {
    private final VideoDetailFragment fragment;

    CommentEventHandler(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(VideoCommentsResponse.CommentResponse comment) {
        if (comment.videoId == fragment.getVideoId()) {
            fragment.subscriptions.add(fragment.commentsApi.loadComments(fragment.getVideoId())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new CommentsHandler(fragment), new CommentsErrorHandler(fragment)));
        }
    }
}
