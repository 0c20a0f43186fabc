/*
 * Hosts the login screen. createIntent packs a referrer, an optional onboarding source and a skip
 * flag into the intent, and onCreate copies them into the arguments of a LoginFragment placed in
 * the content container. The activity listens to that fragment; on success it returns RESULT_OK,
 * finishes, and launches any pending post-login intent. Toolbar clicks and the home menu item both
 * lead to back navigation.
 */
package com.pribetix.identity.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.commit
import app.core.PostLoginNavigation
import app.core.identity.ui.databinding.ActivityLoginBinding
import com.pribetix.common.ui.getReferrer
import com.pribetix.common.ui.putReferrer
import com.pribetix.common.ui.referrer
import com.pribetix.identity.ui.login.fragment.LoginFragment
import dagger.android.support.DaggerAppCompatActivity

class LoginActivity : DaggerAppCompatActivity(), LoginFragment.Listener {

	private lateinit var binding: ActivityLoginBinding

	companion object {
		private const val ON_BOARDING_SOURCE_EXTRA = "on-boarding-source"
		private const val SKIP_CONT_PREF = "skip-cont-pref"

		/**
		 * onBoardingSource may be null; the extra is then stored as a null string and read back as
		 * null in onCreate.
		 */
		fun createIntent(
			context: Context,
			referrer: String,
			onBoardingSource: String? = null,
			skipContentPref: Boolean = false
		): Intent {
			return Intent(context, LoginActivity::class.java)
				.putReferrer(referrer)
				.putExtra(ON_BOARDING_SOURCE_EXTRA, onBoardingSource)
				.putExtra(SKIP_CONT_PREF, skipContentPref)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = ActivityLoginBinding.inflate(layoutInflater)
		setContentView(binding.root)
		binding.toolbar.setOnClickListener {
			onBackPressed()
		}

		supportFragmentManager.commit {
			val contentId = binding.content.id
			val intent = intent
			val referrer = intent.getReferrer()
			val onBoardingSource =
				intent.getStringExtra(ON_BOARDING_SOURCE_EXTRA)
			// A missing flag defaults to false, matching the default in createIntent.
			val skipContentPref = intent.getBooleanExtra(SKIP_CONT_PREF, false)
			replace(
				contentId,
				LoginFragment().apply {
					arguments = Bundle().also { bundle ->
						bundle.referrer(referrer)
						bundle.putString(ON_BOARDING_SOURCE_EXTRA, onBoardingSource)
						bundle.putBoolean(SKIP_CONT_PREF, skipContentPref)
					}
				})
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// The home item triggers back navigation but still falls through to super, so the return
		// value comes from the base class.
		if (item.itemId == android.R.id.home) {
			onBackPressed()
		}
		return super.onOptionsItemSelected(item)
	}

	override fun onLoginSucceeded() {
		setResult(RESULT_OK)
		finish()
		// Calling finish does not stop this method, so a pending intent, if one is returned, is
		// still started; null starts nothing.
		PostLoginNavigation.takePendingIntent()?.also { intent ->
			startActivity(intent)
		}
	}
}
