package extras

import android.content.Intent
import android.os.Bundle

/** What a screen was opened with: its intent's extras (empty when none). */
object IntentExtras {
    fun getInitialData(intent: Intent): Bundle = intent.extras ?: Bundle.EMPTY
}
