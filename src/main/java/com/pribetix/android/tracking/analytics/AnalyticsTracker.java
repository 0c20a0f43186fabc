/*
 * Turns each screen event into one line of text, mostly of the form "screen / action", with a
 * message or username added where the method takes one. Every method passes its line to track,
 * which hands it to DebugLogger.debug under the tag "AnalyticsTracker". The class has no fields,
 * so the methods can be called in any order.
 */
package com.pribetix.android.tracking.analytics;

import com.pribetix.android.logging.DebugLogger;

/**
 * The screens' analytics (also named session.tracking.AnalyticsTracker and
 * analytics.tracking.AnalyticsTracker): the edit-video screen holds it and sends nothing; the
 * sign-in screens' events are written to the app's log.
 */
public class AnalyticsTracker {

    private void track(String event) {
        DebugLogger.debug("AnalyticsTracker", event);
    }

    /**
     * build() gives the event's parameters as a map, so the logged line is that map's toString.
     */
    public void trackEvent(com.google.android.gms.analytics.HitBuilders.EventBuilder event) {
        track(String.valueOf(event.build()));
    }

    public void trackLandingScreenView() { track("landing / view"); }

    public void trackSignUpClick() { track("landing / sign up"); }

    public void trackSignInClick() { track("landing / sign in"); }

    public void trackSkip() { track("landing / skip"); }

    public void trackLoginScreenView() { track("sign in / view"); }

    public void trackLoginSubmit() { track("sign in / submit"); }

    public void trackLoginSuccess() { track("sign in / success"); }

    /**
     * The message is concatenated as given, so a null message is logged as the text "null".
     */
    public void trackLoginFailure(String message) { track("sign in / fail / " + message); }

    public void trackScreenView() { track("register / view"); }

    public void trackRegistrationSubmitted() { track("register / submit"); }

    /**
     * The username goes after the last slash: user "u1" logs "register / success / u1".
     */
    public void trackRegistrationSucceeded(String username) { track("register / success / " + username); }

    public void trackRegistrationFailed(String message) { track("register / fail / " + message); }

    public void trackFacebookLoginStarted() { track("register / sign in"); }

    public void trackLoginSucceeded() { track("register / social sign in / success"); }

    public void trackCommentPosted() { track("comment / posted"); }
    public void trackPhoneVerified() { track("verify phone / success"); }

    public void trackPhoneVerificationFailed(String message) { track("verify phone / fail / " + message); }

    // The older notification screen
    public void trackUsername(String username) { track("register / username / " + username); }

    public void trackNotificationScreenOpened() { track("notification / open"); }

    public void trackNotificationTabsShown() { track("notification / tabs"); }

    public void trackScreen() { track("notification / list"); }

    public void trackEditProfileOpened() { track("edit profile / view"); }

    // The own profile's menu opened the edit profile screen
    public void trackEditProfile() { track("profile / edit profile"); }

    // The v2 watch page
    public void trackVideoDetail() { track("watch / view"); }

    public void trackCollectionOpened() { track("watch / collection / open"); }

    public void trackProfileUpdated() { track("edit profile / saved"); }
}
