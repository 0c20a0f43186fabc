package com.pribetix.android.v4.freetrial.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.pribetix.android.R

/**
 * The free trial offer `EXTRA_FREE_TRIAL_ID`, opened from the older package list (request 1010) or a
 * marketing link. The answer goes back in `.isUserWantActivatePackage`: true when the user activates a
 * package, false when they decline.
 */
class FreeTrialActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_free_trial)
        val id = (intent.extras?.get("EXTRA_FREE_TRIAL_ID") as? Number)?.toLong() ?: 0L
        findViewById<TextView>(R.id.free_trial_title)!!.text = getString(R.string.free_trial_title, id)
        findViewById<TextView>(R.id.free_trial_activate)!!.setOnClickListener { answer(true) }
        findViewById<TextView>(R.id.free_trial_decline)!!.setOnClickListener { answer(false) }
    }

    private fun answer(activatePackage: Boolean) {
        setResult(Activity.RESULT_OK, Intent().putExtra(".isUserWantActivatePackage", activatePackage))
        finish()
    }
}
