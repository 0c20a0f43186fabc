/*
 * inflate builds the layout without a parent and hands its root to the private constructor, whose
 * property initializers find each view once and keep it in a final field.
 */
package com.pribetix.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.ScrollView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R
import com.pribetix.android.commons.view.GamezErrorView

/** The v2 feedback screen's views (R.layout.activity_send_feedback). */
class ActivitySendFeedbackBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    /**
     * The initializers run in declaration order while the constructor runs. An id missing from the
     * layout makes !! throw NullPointerException inside inflate, and a view of another class fails
     * the typed cast.
     */
    @JvmField val toolbar: Toolbar = rootView.findViewById(R.id.toolbar)!!
    @JvmField val scrollView: ScrollView = rootView.findViewById(R.id.scroll_view)!!
    @JvmField val issueGroup: RadioGroup = rootView.findViewById(R.id.issue_group)!!
    @JvmField val vDescriptionContainer: View = rootView.findViewById(R.id.v_description_container)!!
    @JvmField val vDescription: EditText = rootView.findViewById(R.id.v_description)!!
    @JvmField val vPhoneEmailContainer: View = rootView.findViewById(R.id.v_phone_email_container)!!
    @JvmField val vPhoneEmail: EditText = rootView.findViewById(R.id.v_phone_email)!!
    @JvmField val vButtonContainer: View = rootView.findViewById(R.id.v_button_container)!!
    @JvmField val cancelButton: Button = rootView.findViewById(R.id.cancel_button)!!
    @JvmField val submitButton: Button = rootView.findViewById(R.id.submit_button)!!
    @JvmField val errorContainer: GamezErrorView = rootView.findViewById(R.id.error_container)!!

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * With a null parent, the root's layout_ attributes produce no layout params, so the
         * container it is later added to supplies its own. The cast throws if the root is not a
         * FrameLayout.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySendFeedbackBinding =
            ActivitySendFeedbackBinding(inflater.inflate(R.layout.activity_send_feedback, null, false) as FrameLayout)
    }
}
