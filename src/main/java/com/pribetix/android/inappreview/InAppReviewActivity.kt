/*
 * Shows the Google Play in-app review prompt from an otherwise empty activity: it requests review
 * info, launches the review flow with it, and finishes itself once that flow completes or the
 * request does not succeed.
 */
package com.pribetix.android.inappreview

import android.app.Activity
import android.os.Bundle
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import timber.log.Timber

class InAppReviewActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val reviewManager = ReviewManagerFactory.create(this)
        reviewManager.requestReviewFlow().apply {
            addOnFailureListener {
                Timber.e(it)
            }
            addOnCompleteListener {
                Timber.i("task status: ${it.isComplete}")
                // The complete listener runs after a failure as well, so this check decides
                // between launching the review flow and closing right away.
                if (it.isSuccessful) {
                    Timber.i((it.result as ReviewInfo).toString())
                    reviewManager.launchReviewFlow(this@InAppReviewActivity, it.result as ReviewInfo).apply {
                        addOnCompleteListener {
                            Timber.i("Result Completed : success=${it.isSuccessful} status=${it.isComplete}")
                            finish()
                        }
                    }
                } else {
                    finish()
                }
            }
        }
    }
}
