package emailupdate

import android.content.Intent

/** Tells the e-mail update screen which page sent the user there. */
fun setOnBoardingSource(intent: Intent, source: String?) {
    intent.putExtra("on-boarding-source", source)
}
