package com.pribetix.android.v2;

import android.content.Context;

import com.pribetix.android.redirection.presentation.VidioUrlHandlerActivity;

/** The v2 session helpers; NetworkErrorDialogFragment is injected with one and calls none yet. */
public class SessionStore {

    /** [home-discovery]: opens a video's watch page through the app's link handler. */
    public static void openVideo(Context context, int videoId, int position) {
        context.startActivity(VidioUrlHandlerActivity.Companion.createIntent(context, "/watch/" + videoId, "notification", false));
    }
}
