package com.pribetix.android.redirection.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pribetix.android.v2.watch.WatchActivity
import com.pribetix.android.v2.watch.WatchUtils
import com.pribetix.android.v4.main.MainActivity

/**
 * Opens the app at a link of its own (the intent's data, "url_referrer" naming where it was tapped).
 * The screens a link can name are brought in one by one; until a link's screen is built it opens
 * the main screen when "need_open_main_activity" asks for it. A video's watch page link
 * (/watch/{id}) opens the watch page. Answers RESULT_OK once handled.
 */
class VidioUrlHandlerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val referrer = intent.getStringExtra(EXTRA_REFERRER) ?: ""
        val path = intent.data?.path.orEmpty()
        if (WatchUtils.primaryUrlMatcher().matches(path) || WatchUtils.secondaryUrlMatcher().matches(path)) {
            startActivity(Intent(this, WatchActivity::class.java).setData(intent.data).putExtra(".EXTRA_KEY_SOURCE", referrer))
        } else if (intent.getBooleanExtra(EXTRA_OPEN_MAIN, true)) {
            startActivity(MainActivity.LaunchIntentFactory.createIntent(
                this, referrer, MainActivity.LaunchIntentFactory.Destination.DefaultDestination, false))
        }
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        private const val EXTRA_REFERRER = "url_referrer"
        private const val EXTRA_OPEN_MAIN = "need_open_main_activity"

        @JvmStatic
        fun createIntent(context: Context, url: String, referrer: String, needOpenMainActivity: Boolean): Intent =
            Intent(context, VidioUrlHandlerActivity::class.java)
                .setData(Uri.parse(url))
                .putExtra(EXTRA_REFERRER, referrer)
                .putExtra(EXTRA_OPEN_MAIN, needOpenMainActivity)
    }
}
