package com.pribetix.android.v2;

import android.content.Context;

import com.pribetix.android.redirection.presentation.VidioUrlHandlerActivity;

/** The v2 session helpers; NetworkErrorDialogFragment is injected with one and calls none yet. */
public class SessionStore {

    /** [home-discovery]: opens a video's watch page through the app's link handler. */
    public static void openVideo(Context context, int videoId, int position) {
        context.startActivity(VidioUrlHandlerActivity.Companion.createIntent(context, "/watch/" + videoId, "notification", false));
    }

    /** [profile-user]: opens the image picker; the image comes back to [fragment] under [requestCode]. */
    public static void pickImage(androidx.fragment.app.Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new android.content.Intent(android.content.Intent.ACTION_PICK).setType("image/*"), requestCode);
    }
}
