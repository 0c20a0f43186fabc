package tracking

import android.content.Intent
import com.pribetix.common.ui.putReferrer

/** Carries the page the user came from (the referrer) in a screen's intent. */
fun Intent.onBoardingSourceTracker(source: String?): Intent = putReferrer(source)
