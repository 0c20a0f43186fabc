/*
 * Hosts the age and gender form dialog. It injects the presenter, sets its success and shown
 * callbacks, reads the tracking properties and message from the intent, then shows the dialog. On
 * success it returns RESULT_OK and closes.
 */
package com.pribetix.android.user.verification.ui

import agegender.AgeGenderUpdatePresenter
import android.app.Activity
import android.os.Bundle
import com.pribetix.android.base.BaseActivity
import injection.ActivityInjector
import com.pribetix.android.tracker.AgeGenderUpdateDialogTracker
import dialog.AgeGenderUpdateDialog
import dialog.DismissListener
import javax.inject.Inject

/*
 * Activity handler for age & gender form dialog
 */
class AgeAndGenderUpdateActivity : BaseActivity() {

    @Inject
    lateinit var presenter: AgeGenderUpdatePresenter

    override fun onCreate(bundle: Bundle?) {
        // The presenter is injected before it is first used below. Reading the lateinit field
        // earlier would throw UninitializedPropertyAccessException.
        ActivityInjector.inject(this)
        super.onCreate(bundle)
        presenter.setOnSuccess {
            setResult(Activity.RESULT_OK)
            finish()
        }
        // needs for tracker purpose
        val trackerProps =
            intent.getParcelableExtra<AgeGenderUpdateDialogTracker.AgeGenderTracker>("age-gender")
        // A missing message extra becomes an empty string.
        val message = intent.getStringExtra("extra.dialog_message").orEmpty()
        presenter.setOnDialogShown {
            // The impression is tracked only when the "age-gender" extra is present, and the
            // properties are passed to the presenter before trackImpression is called.
            if (trackerProps != null) {
                presenter.setTrackerProperties(trackerProps)
                presenter.trackImpression()
            }
        }
        val dialog = AgeGenderUpdateDialog(this, presenter).apply {
            setOnDismissListener(DismissListener(this@AgeAndGenderUpdateActivity, DEFAULT_FLAG))
        }
        dialog.showWithMessage(message)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
