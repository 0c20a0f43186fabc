package com.pribetix.android.v2.watch.view;

import android.content.Intent;
import com.jalsafen.share.dialog.ShareDialog;

/** Sends the video's link with the app the user picked. */
final class ShareListener implements ShareDialog.OnShareListener {
    private final VideoDetailFragment fragment;

    ShareListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShare(Intent intent) {
        fragment.startActivity(intent);
    }
}
