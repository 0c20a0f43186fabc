package tracking

import android.content.Intent

/** Carries the page the user came from (the on-boarding source) in a screen's intent. */
fun Intent.onBoardingSourceTracker(source: String?): Intent = putExtra("on-boarding-source", source)
