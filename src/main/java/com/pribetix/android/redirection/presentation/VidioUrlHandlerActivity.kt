/*
 * Routes an incoming link by its path alone; the host and query are ignored. It tries the patterns
 * in a fixed order and starts only the first screen that matches. Most targets receive the
 * original link as intent data and read their own id from it; only the content profile gets an
 * already parsed number. createIntent builds the intent this screen expects, and
 * NotificationActionHandler uses it to open push links.
 */
package com.pribetix.android.redirection.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pribetix.android.content.profile.ui.ContentProfileActivity
import com.pribetix.android.navigation.deeplink.FilmDeepLinkPattern
import com.pribetix.android.v2.search.SearchByTagActivity
import com.pribetix.android.v2.search.SearchByTagArgs
import com.pribetix.android.v2.user.SubscriptionBinder
import com.pribetix.android.v2.user.UserActivity
import com.pribetix.android.v2.watch.WatchActivity
import com.pribetix.android.v2.watch.WatchUtils
import com.pribetix.android.v3.live.LiveStreamingActivity
import com.pribetix.android.v3.live.LiveStreamingKeys
import com.pribetix.android.v4.main.MainActivity
import com.pribetix.android.v4.movieprofile.ui.MovieProfileActivity
import com.pribetix.common.ui.putReferrer
import com.pribetix.feature.subscription.mypackage.MyPackageActivity

/**
 * Opens the app at a link of its own (the intent's data, "url_referrer" naming where it was tapped):
 * a video's watch page (/watch/{id}), a content profile (/content_profiles/{id}), a film
 * (/films/{id}), a live stream (/live/{id}), a tag's videos (/tags/{id}-{words}), my packages
 * (/users/subscriptions) or a user's page (/@{name}). Any other link opens the main screen when
 * "need_open_main_activity" asks for it. Answers RESULT_OK once handled.
 */
class VidioUrlHandlerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val referrer = intent.getStringExtra(EXTRA_REFERRER) ?: ""
        // With no intent data the path is empty, so it cannot match CONTENT_PROFILE or
        // MY_PACKAGES.
        val path = intent.data?.path.orEmpty()
        // Computed before the branches so that the content-profile branch can use the captured id
        // directly.
        val contentProfileId = CONTENT_PROFILE.find(path)?.groupValues?.get(1)
        // The order of the branches matters: a path that fits several patterns goes to the
        // earliest one.
        if (WatchUtils.primaryUrlMatcher().matches(path) || WatchUtils.secondaryUrlMatcher().matches(path)) {
            startActivity(Intent(this, WatchActivity::class.java).setData(intent.data).putExtra(".EXTRA_KEY_SOURCE", referrer))
        } else if (contentProfileId != null) {
            startActivity(ContentProfileActivity.Launcher.createIntent(contentProfileId.toLong(), referrer, this))
        } else if (FilmDeepLinkPattern.regex.containsMatchIn(path)) {
            // Any path that contains /films/ followed by an id character matches, wherever it
            // sits; for example, /en/films/12 matches.
            startActivity(Intent(this, MovieProfileActivity::class.java).setData(intent.data).putExtra("ExtraScreenName", referrer))
        } else if (LiveStreamingKeys.deepLinkPattern().containsMatchIn(path)) {
            startActivity(Intent(this, LiveStreamingActivity::class.java).setData(intent.data).putExtra(".EXTRA_KEY_SOURCE", referrer))
        } else if (SearchByTagArgs.tagPattern().containsMatchIn(path)) {
            startActivity(Intent(this, SearchByTagActivity::class.java).setData(intent.data))
        } else if (path == MY_PACKAGES) {
            // The path must equal MY_PACKAGES exactly, so a trailing slash or an extra segment
            // skips this branch.
            startActivity(Intent(this, MyPackageActivity::class.java).putReferrer(referrer))
        } else if (SubscriptionBinder.userIdPattern().containsMatchIn(path)) {
            startActivity(Intent(this, UserActivity::class.java).setData(intent.data))
        } else if (intent.getBooleanExtra(EXTRA_OPEN_MAIN, true)) {
            // The extra defaults to true, so an intent without it still opens the main screen; a
            // caller that passes false gets no screen started.
            startActivity(MainActivity.LaunchIntentFactory.createIntent(
                this, referrer, MainActivity.LaunchIntentFactory.Destination.DefaultDestination, false))
        }
        // RESULT_OK is set whether or not a screen was started.
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        private const val EXTRA_REFERRER = "url_referrer"
        private const val EXTRA_OPEN_MAIN = "need_open_main_activity"
        private const val MY_PACKAGES = "/users/subscriptions"
        /**
         * Anchored at the start and capturing digits only; for example, /content_profiles/42abc
         * yields "42".
         */
        private val CONTENT_PROFILE = Regex("^/content_profiles/(\\d+)")

        /**
         * JvmStatic lets Java callers call createIntent without going through Companion. The url
         * is parsed exactly as given.
         */
        @JvmStatic
        fun createIntent(context: Context, url: String, referrer: String, needOpenMainActivity: Boolean): Intent =
            Intent(context, VidioUrlHandlerActivity::class.java)
                .setData(Uri.parse(url))
                .putExtra(EXTRA_REFERRER, referrer)
                .putExtra(EXTRA_OPEN_MAIN, needOpenMainActivity)
    }
}
