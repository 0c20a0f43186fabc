/*
 * Shows a feedback form whose issue list, input fields, loading, error and submit states are
 * driven by SendFeedbackPresenter through the SendFeedbackView methods. onCreate inflates the
 * layout, attaches this activity to the presenter, wires clicks and text changes to listener
 * objects that take the activity, and only then calls presenter.start with the optional focused
 * issue code from the intent. Every view method posts its UI change through runOnUiThread, so the
 * presenter may call them from any thread. The presenter stays attached until onDestroy detaches
 * it.
 */
package com.pribetix.android.feedback.v2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import androidx.core.view.isVisible
import com.pribetix.android.databinding.ActivitySendFeedbackBinding
import com.pribetix.android.databinding.ItemFeedbackIssueBinding
import com.pribetix.common.ui.customview.LoadingDialog
import dagger.android.support.DaggerAppCompatActivity

class SendFeedbackActivity : DaggerAppCompatActivity(), SendFeedbackView {

    /**
     * Must be assigned before onCreate runs, because onCreate calls attachView and start on it;
     * reading a lateinit before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: SendFeedbackPresenter

    private lateinit var loadingDialog: LoadingDialog
    private lateinit var binding: ActivitySendFeedbackBinding

    companion object {

        private const val EXTRA_FOCUSED_ISSUE_CODE = "extra.focused_issue_code"

        /**
         * focusedIssueCode may be null; the extra is still put, getStringExtra then returns null,
         * and start receives that null as is.
         */
        fun newIntent(context: Context, focusedIssueCode: String?): Intent {
            return Intent(context, SendFeedbackActivity::class.java)
                .putExtra(EXTRA_FOCUSED_ISSUE_CODE, focusedIssueCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySendFeedbackBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Attached before start so that any view call the presenter makes during start reaches
        // this activity.
        presenter.attachView(this)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        loadingDialog = LoadingDialog(this)
        binding.cancelButton.setOnClickListener(CancelClickListener(this))
        binding.submitButton.setOnClickListener(SubmitClickListener(this))
        binding.issueGroup.setOnCheckedChangeListener(IssueCheckedListener(this))
        binding.vDescription.addTextChangedListener(DescriptionWatcher(this))
        binding.vPhoneEmail.addTextChangedListener(PhoneEmailWatcher(this))

        val focusedIssueCode: String? = intent.getStringExtra(EXTRA_FOCUSED_ISSUE_CODE)
        // Runs last, once the loading dialog and every listener exist, so view methods called from
        // start find them ready.
        presenter.start(focusedIssueCode)
    }

    override fun onDestroy() {
        // Detached before super so the presenter stops calling into a view that is being torn
        // down.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun hideLoading() {
        runOnUiThread { loadingDialog.dismiss() }
    }

    override fun showLoading() {
        runOnUiThread { loadingDialog.show() }
    }

    override fun closeScreen() {
        runOnUiThread(CloseScreenRunnable(this))
    }

    override fun showError() {
        runOnUiThread {
            binding.errorContainer.isVisible = true
            // The retry listener is set again on each showError call; bringToFront draws the error
            // container above its siblings.
            binding.errorContainer.setOnRetryClickListener(ErrorRetryListener(this))
            binding.errorContainer.bringToFront()
        }
    }

    override fun showInputFields() {
        runOnUiThread {
            binding.vDescriptionContainer.isVisible = true
            binding.vPhoneEmailContainer.isVisible = true
        }
    }

    override fun showIssues(issues: List<FeedbackIssue>) {
        runOnUiThread {
            // One radio button per issue; its id is the issue's position in the list
            val radioButtons = issues.mapIndexed { i, issue ->
                val button: RadioButton = ItemFeedbackIssueBinding.inflate(layoutInflater).root
                button.id = i
                button.text = issue.label
                // The tag holds the FeedbackIssue itself, so a handler can read it back from the
                // checked button without indexing the list.
                button.tag = issue
                return@mapIndexed button
            }
            // Buttons are appended after any children already in the group; the group is not
            // cleared first.
            radioButtons.forEach { binding.issueGroup.addView(it) }
            binding.vButtonContainer.isVisible = true
            binding.errorContainer.isVisible = false
        }
    }

    override fun scrollToBottom() {
        runOnUiThread {
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }

    override fun showSubmitSuccess() {
        runOnUiThread(SubmitSuccessRunnable(this))
    }

    override fun showSubmitError() {
        runOnUiThread(SubmitErrorRunnable(this))
    }

    override fun setSubmitEnabled(enable: Boolean) {
        runOnUiThread { binding.submitButton.isEnabled = enable }
    }
}
