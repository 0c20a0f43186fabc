package referrer

import android.content.Intent
import com.pribetix.common.ui.putReferrer

/** The referrer and onboarding source that screens pass on in their intents. */
object ReferrerExtras {
    fun getOnBoardingSource(intent: Intent): String? = intent.getStringExtra("extra.onboarding_source")

    fun putReferrer(intent: Intent, referrer: String) {
        intent.putReferrer(referrer)
    }
}
