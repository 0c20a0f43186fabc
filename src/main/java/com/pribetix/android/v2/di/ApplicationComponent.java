package com.pribetix.android.v2.di;

import com.pribetix.android.v2.view.NetworkErrorDialogFragment;

/**
 * The v2 screens' application component (also named v2.d.ApplicationComponent and
 * v2.injection.AppComponent), handed out by VidioApplication.getComponent(). Written by hand with
 * only the members the built code calls; AppComponents.kt implements it.
 */
public interface ApplicationComponent extends ActivityComponent {
    void inject(NetworkErrorDialogFragment fragment);

    void inject(com.pribetix.android.v2.editvideo.EditVideoFragment fragment);

    void inject(com.pribetix.identity.ui.login.fragment.LoginFragment fragment);

    void inject(com.pribetix.identity.ui.register.phonenumber.RegistrationActivity activity);

    void inject(com.pribetix.identity.ui.resetpassword.ResetPasswordActivity activity);
    void inject(com.pribetix.android.feedback.presentation.FeedbackActivity activity);

    void inject(com.pribetix.android.user.changepassword.view.ChangePasswordActivity activity);

    // The v2 sign-in screens (landing, sign-in, registration) and their Google sign-in
    com.pribetix.android.v2.LoginRouter loginRouter();

    com.pribetix.android.domain.LoginManager2 loginManager2();

    com.jalsafen.plentylib.PlentyTracker plentyTracker();

    android.content.SharedPreferences preferences();

    // The remote config the app hands out (the feature switches and the device whitelist read it)
    com.pribetix.android.v3.RemoteConfig remoteConfig();

    void inject(com.pribetix.android.home.view.HomeSectionsFragment fragment);

    void inject(com.pribetix.android.search.SearchActivity activity);

    void inject(com.pribetix.android.content.profile.ui.ContentProfileActivity activity);

    void inject(com.pribetix.android.notification.NotificationActivity activity);

    // The videos of a tag
    void inject(com.pribetix.android.v2.search.SearchByTagActivity activity);

    void inject(com.pribetix.android.v3.search.SearchResultsFragment fragment);

    com.pribetix.android.v2.analytics.GalleryPresenter galleryPresenter();

    void inject(com.pribetix.android.feedback.v2.SendFeedbackActivity activity);

    void inject(com.pribetix.android.v3.broadcaster.BroadcastFragment fragment);

    void inject(com.pribetix.android.v2.comment.PostCommentFragment fragment);

    // The v2 watch page (v2/watch/WatchActivity with its VideoDetailFragment)
    void inject(com.pribetix.android.v2.watch.view.VideoDetailFragment fragment);

    com.pribetix.android.api.VidioService vidioService();

    com.pribetix.android.dataaccess.VideoHelper videoHelper();

    com.pribetix.database.internal.DatabaseHelper databaseHelper();

    com.pribetix.android.v3.PlayerConfig playerConfig();

    /** A new watch controller, for one watch page. */
    com.pribetix.android.v3.watch.WatchController watchController();

    com.pribetix.android.v2.watch.module.WatchComponent createWatchComponent();

    void inject(com.pribetix.android.onboarding.preferences.ui.ContentPreferenceActivity activity);

    /** The app's Gson Retrofit, whose calls carry the signed-in user's token where they ask for it. */
    retrofit2.Retrofit retrofit();

    void inject(com.pribetix.android.v2.gallery.GalleryActivity activity);

    void inject(com.pribetix.android.v2.upload.UploadActivity activity);

    // The short-video recorder's component, made from its module
    com.pribetix.android.v2.recorder.RecorderComponent plus(com.pribetix.android.v2.recorder.RecorderModule module);

    com.pribetix.android.v2.recorder.RecorderModule getModule();

    // What users do with push notifications
    analytics.tracking.push.notification.PushNotificationTracker pushNotificationTracker();
}
