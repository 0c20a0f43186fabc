/*
 * Errors from the stream of posted comments are written to the debug log under the fragment's tag,
 * and nothing on screen changes.
 */
package com.pribetix.android.v2.watch.view;

import com.pribetix.android.logging.DebugLogger;
import rx.functions.Action1;

/** The stream of posted comments failed: logged. */
final class CommentEventErrorHandler implements Action1<Throwable> {
    private final VideoDetailFragment fragment;

    CommentEventErrorHandler(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        DebugLogger.log(VideoDetailFragment.TAG, throwable);
    }
}
