package common

import android.content.Intent
import com.pribetix.common.ui.getReferrer

/** The screen the user came from, as an intent carries it ("undefined" when it carries none). */
val Intent.referrer: String get() = getReferrer() ?: "undefined"
