/*
 * Toolbar menu handler that opens the share dialog for the title and video id given at
 * construction.
 */
package com.pribetix.android.v2.watch.view;

import android.view.MenuItem;
import androidx.appcompat.widget.Toolbar;
import com.pribetix.android.R;

/** The toolbar's share item shares the video. */
final class ShareMenuClickListener implements Toolbar.OnMenuItemClickListener {
    private final VideoDetailFragment fragment;
    private final String title;
    private final int videoId;

    ShareMenuClickListener(VideoDetailFragment fragment, String title, int videoId) {
        this.fragment = fragment;
        this.title = title;
        this.videoId = videoId;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Any other item returns false, leaving it unconsumed for other handling.
        if (item.getItemId() != R.id.action_share) return false;
        // Title and id are fixed when the listener is made, so another video needs a new listener.
        fragment.showShareDialog(title, videoId);
        return true;
    }
}
