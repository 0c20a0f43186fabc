/*
 * On a like response, puts the active heart on the like button and tags the button with that
 * drawable id.
 */
package com.pribetix.android.v2.watch.view;

import android.view.View;
import android.widget.ImageView;
import com.pribetix.android.R;
import com.pribetix.android.v2.watch.api.WatchApi;
import rx.functions.Action1;

/** Shows the video as liked on the like button. */
final class LikeViewUpdater implements Action1<WatchApi.VideoStatus> {
    private final VideoDetailFragment fragment;
    private final View view;
    private final int videoId;

    LikeViewUpdater(VideoDetailFragment fragment, View view, int videoId) {
        this.fragment = fragment;
        this.view = view;
        this.videoId = videoId;
    }

    @Override
    public void call(WatchApi.VideoStatus status) {
        ((ImageView) view).setImageResource(R.drawable.ic_love_active);
        // The tag holds the drawable id just set, so the button's current icon can be read back
        // from the view; the icon is set whatever the response's liked value.
        view.setTag(Integer.valueOf(R.drawable.ic_love_active));
    }
}
