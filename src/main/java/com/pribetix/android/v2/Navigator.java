package com.pribetix.android.v2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.pribetix.android.feedback.v2.SendFeedbackActivity;
import com.pribetix.android.ui.view.HomeActivity;
import com.pribetix.android.v2.editprofile.EditProfileActivity;

/** Where the v2 screens lead. */
public final class Navigator {

    /** Back to the home screen, closing the screens above it. */
    public static void navigateAfterLogout(Activity activity) {
        activity.startActivity(new Intent(activity, HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The app's settings (the app has no settings screen of its own: the system's page for it). */
    public static void openSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    public static void openFeedback(Activity activity) {
        activity.startActivity(SendFeedbackActivity.Companion.newIntent(activity, null));
    }

    public static void openEditProfile(Activity activity) {
        activity.startActivity(new Intent(activity, EditProfileActivity.class));
    }
}
