/*
 * Small adapters that connect SendFeedbackActivity's widgets and callbacks to its presenter. Each
 * adapter holds the activity and reads activity.presenter only when its event fires. Click,
 * checked-change and text-change events become presenter calls. The runnables close the screen or
 * show a short toast, and the success runnable does both.
 */
package com.pribetix.android.feedback.v2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RadioGroup
import android.widget.Toast
import com.pribetix.android.R

// The named listeners and runnables of SendFeedbackActivity: each hands its event to the
// screen's presenter or does the screen's step its name says.

class CancelClickListener(private val activity: SendFeedbackActivity) : View.OnClickListener {
    override fun onClick(v: View?) = activity.presenter.cancel()
}

class SubmitClickListener(private val activity: SendFeedbackActivity) : View.OnClickListener {
    override fun onClick(v: View?) = activity.presenter.submit()
}

class IssueCheckedListener(private val activity: SendFeedbackActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // A checked id that finds no view, or a view without a FeedbackIssue tag, is ignored
        // instead of reaching the presenter.
        val issue = group.findViewById<View>(checkedId)?.tag as? FeedbackIssue ?: return
        activity.presenter.onIssueChecked(issue)
    }
}

/**
 * Gives the two unused TextWatcher callbacks empty bodies, so each watcher below implements only
 * afterTextChanged.
 */
abstract class AfterTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

class DescriptionWatcher(private val activity: SendFeedbackActivity) : AfterTextWatcher() {
    /**
     * A null Editable becomes an empty string; the presenter does the trimming.
     */
    override fun afterTextChanged(s: Editable?) = activity.presenter.onDescriptionChanged(s?.toString().orEmpty())
}

class PhoneEmailWatcher(private val activity: SendFeedbackActivity) : AfterTextWatcher() {
    override fun afterTextChanged(s: Editable?) = activity.presenter.onPhoneOrEmailChanged(s?.toString().orEmpty())
}

class ErrorRetryListener(private val activity: SendFeedbackActivity) : () -> Unit {
    override fun invoke() = activity.presenter.retry()
}

class CloseScreenRunnable(private val activity: SendFeedbackActivity) : Runnable {
    override fun run() = activity.finish()
}

class SubmitSuccessRunnable(private val activity: SendFeedbackActivity) : Runnable {
    override fun run() {
        // The toast uses the activity as its context and is shown before finish closes the screen.
        Toast.makeText(activity, R.string.feedback_sent, Toast.LENGTH_SHORT).show()
        activity.finish()
    }
}

class SubmitErrorRunnable(private val activity: SendFeedbackActivity) : Runnable {
    override fun run() {
        // Unlike success, failure leaves the screen open, so the user can submit again.
        Toast.makeText(activity, R.string.feedback_failed, Toast.LENGTH_SHORT).show()
    }
}
