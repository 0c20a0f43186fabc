package com.pribetix.android.v2.comment;

import com.pribetix.android.VidioApplication;

/** Injects the comment screen from the application's v2 component. */
final class PostCommentFragmentInjector {
    private PostCommentFragmentInjector() {
    }

    static void inject(PostCommentFragment fragment) {
        VidioApplication.getInstance().getComponent().inject(fragment);
    }
}
