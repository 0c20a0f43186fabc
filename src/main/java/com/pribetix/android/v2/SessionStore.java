package com.pribetix.android.v2;

import android.content.Context;

import com.pribetix.android.watch.newplayer.WatchNavigation;

/** The v2 session helpers; NetworkErrorDialogFragment is injected with one and calls none yet. */
public class SessionStore {

    /** Opens a video's watch page (see WatchNavigation). */
    public static void openVideo(Context context, int videoId, int position) {
        WatchNavigation.INSTANCE.openWatchPage(videoId, "notification", context);
    }

    /** Opens the image picker; the image comes back to [fragment] under [requestCode]. */
    public static void pickImage(androidx.fragment.app.Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new android.content.Intent(android.content.Intent.ACTION_PICK).setType("image/*"), requestCode);
    }
}
