package com.pribetix.android.v2;

/** The v2 session helpers; NetworkErrorDialogFragment is injected with one and calls none yet. */
public class SessionStore {

    /** [profile-user]: opens the image picker; the image comes back to [fragment] under [requestCode]. */
    public static void pickImage(androidx.fragment.app.Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new android.content.Intent(android.content.Intent.ACTION_PICK).setType("image/*"), requestCode);
    }
}
