/*
 * inflate creates the layout with no parent and passes its ConstraintLayout root to the private
 * constructor. The constructor's property initializers then find each view once.
 */
package com.pribetix.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/** The native feedback form's views (R.layout.feedback). */
class FeedbackBinding private constructor(private val rootView: ConstraintLayout) : ViewBinding {
    /**
     * The initializers run in declaration order while the constructor runs. A missing id throws
     * NullPointerException from inside inflate, and a view of another class fails its typed cast.
     */
    @JvmField val feedbackCategorySpinner: Spinner = rootView.findViewById(R.id.feedback_category_spinner)!!
    @JvmField val phoneNumber: EditText = rootView.findViewById(R.id.phone_number)!!
    @JvmField val message: EditText = rootView.findViewById(R.id.message)!!
    @JvmField val feedbackDescError: TextView = rootView.findViewById(R.id.feedback_desc_error)!!
    @JvmField val uploadImage: Button = rootView.findViewById(R.id.upload_image)!!
    @JvmField val imageView: ImageView = rootView.findViewById(R.id.image_view)!!
    @JvmField val feedbackRemove: ImageView = rootView.findViewById(R.id.feedback_remove)!!
    @JvmField val imageGroup: Group = rootView.findViewById(R.id.image_group)!!
    @JvmField val cancelButton: Button = rootView.findViewById(R.id.cancel_button)!!
    @JvmField val submitButton: Button = rootView.findViewById(R.id.submit_button)!!
    @JvmField val loadingBar: ProgressBar = rootView.findViewById(R.id.loading_bar)!!

    /**
     * Callers get the root typed only as View, though the constructor holds it as a
     * ConstraintLayout.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Without a parent, the root's layout_ attributes give no layout params. The cast throws
         * if the root is not a ConstraintLayout.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FeedbackBinding =
            FeedbackBinding(inflater.inflate(R.layout.feedback, null, false) as ConstraintLayout)
    }
}
