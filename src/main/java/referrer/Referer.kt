package referrer

import android.content.Intent
import android.os.Bundle
import com.pribetix.common.ui.putReferrer
import com.pribetix.common.ui.referrer

/** The screen a user came from, in an intent's extras or a fragment's arguments. */
fun putReferer(intent: Intent, referer: String) {
    intent.putReferrer(referer)
}

fun putReferer(arguments: Bundle, referer: String) {
    arguments.referrer(referer)
}
