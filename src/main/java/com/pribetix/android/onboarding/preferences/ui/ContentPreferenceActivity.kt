/*
 * Screen where the user picks content preferences: clicks go to the presenter, and the presenter
 * drives the screen back through the view callbacks. The options go into a list adapter whose
 * listener also talks to the presenter. Loading, the empty state, the submit label and the result
 * are all set by the presenter. Options are reloaded after login returns, on retry and on a new
 * intent.
 */
package com.pribetix.android.onboarding.preferences.ui

import adapter.ContentPreferenceAdapter
import adapter.ContentPreferenceItemDecoration
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.pribetix.android.R
import injection.ActivityInjector
import com.pribetix.android.authentication.login.LoginActivity
import com.pribetix.common.ui.BaseActivity
import databinding.ActivityContentPreferenceBinding
import model.PreferenceOption
import presentation.ContentPreferencePresenter
import presentation.ContentPreferenceView
import referrer.ReferrerExtras

class ContentPreferenceActivity : BaseActivity<ContentPreferencePresenter>(), ContentPreferenceView {

    /**
     * Lazy, so presenter() is first read when the adapter is set in onCreate, which happens after
     * injection.
     */
    private val adapter by lazy { ContentPreferenceAdapter(ContentPreferenceOptionListener(presenter())) }

    private lateinit var binding: ActivityContentPreferenceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting first means presenter() is ready before the view is attached and options are
        // requested.
        ActivityInjector.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityContentPreferenceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The view is attached before loadOptions, so the presenter can push loading and option
        // callbacks to this activity.
        presenter().attachView(this)
        presenter().loadOptions()
        with(binding) {
            rvOption.adapter = adapter
            rvOption.addItemDecoration(ContentPreferenceItemDecoration())
            submitBtn.setOnClickListener { presenter().onSaveClicked() }
            tvSkip.setOnClickListener { presenter().onSkipClicked() }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        presenter().loadOptions()
    }

    override fun setLoading(loading: Boolean) {
        binding.loading.isVisible = loading
    }

    override fun showOptions(options: List<PreferenceOption>) {
        binding.contentGroup.isVisible = true
        adapter.submitList(options)
    }

    override fun showEmptyState() {
        with(binding) {
            contentGroup.isGone = true
            emptyViewer.isVisible = true
            // Retry hides the empty view and reloads; contentGroup only becomes visible again when
            // showOptions is called.
            emptyViewer.setOnRetryListener {
                emptyViewer.isGone = true
                presenter().loadOptions()
            }
        }
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        binding.submitBtn.isEnabled = enabled
    }

    override fun updateSaveButton(count: Int) {
        // A count of zero or less shows the plain save label; a count of 3, for example, is
        // formatted into the preference save string.
        binding.submitBtn.text = if (count <= 0) {
            getString(R.string.save)
        } else {
            getString(R.string.content_preference_save_btn, count)
        }
    }

    override fun setResultOk() {
        setResult(Activity.RESULT_OK)
    }

    override fun showSaveError() {
        Toast.makeText(this, R.string.content_preference_save_error, Toast.LENGTH_SHORT).show()
    }

    /**
     * Result launchers must be registered before the activity starts, hence the field initializer;
     * any login result, OK or not, reloads the options.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        presenter().loadOptions()
    }

    override fun openLogin() {
        val referrer = presenter().referrer()
        val onBoardingSource = ReferrerExtras.getOnBoardingSource(intent)
        val loginIntent = Intent(this, LoginActivity::class.java)
        ReferrerExtras.putReferrer(loginIntent, referrer)
        loginLauncher.launch(
            loginIntent
                .putExtra("on-boarding-source", onBoardingSource)
                .putExtra("skip-cont-pref", false)
        )
    }
}
