/*
 * Wraps one inflated layout whose root is itself the radio button, so there are no child views to
 * find.
 */
package com.pribetix.android.databinding

import android.view.LayoutInflater
import android.widget.RadioButton
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/** One issue of the v2 feedback screen (R.layout.item_feedback_issue): a radio button. */
class ItemFeedbackIssueBinding private constructor(private val rootView: RadioButton) : ViewBinding {
    override fun getRoot(): RadioButton = rootView

    companion object {
        /**
         * With no parent, the root's layout_ attributes are dropped. The cast throws if the root
         * is not a RadioButton.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemFeedbackIssueBinding =
            ItemFeedbackIssueBinding(inflater.inflate(R.layout.item_feedback_issue, null, false) as RadioButton)
    }
}
