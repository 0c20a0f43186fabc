/*
 * Feedback form screen that collects a category, phone number, message and optionally one picked
 * image or video, then passes them to the presenter, which answers through the FeedbackView
 * callbacks. onCreate injects dependencies, binds the layout, attaches this view to the presenter,
 * turns button clicks into Rx streams held in one CompositeDisposable and fills the category
 * spinner. Picking a file goes through a chooser dialog and a system content picker.
 * onActivityResult then gives the URI to the presenter and swaps the upload button for a preview,
 * and the remove button reverses that swap.
 */
package com.pribetix.android.feedback.presentation

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.pribetix.android.R
import com.pribetix.android.base.BaseActivity
import com.pribetix.android.databinding.FeedbackBinding
import com.pribetix.android.watch.commentbox.view.DisposableUtils
import com.pribetix.chat.util.ImageLoader
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class FeedbackActivity : BaseActivity(), FeedbackView {

    /**
     * Filled by component.inject in onCreate, so it is usable only after that call.
     */
    @Inject lateinit var presenter: FeedbackPresenter

    /**
     * Image and video picks share this code, so onActivityResult handles both the same way.
     */
    private val REQUEST_CODE_PICK = 422

    private lateinit var binding: FeedbackBinding
    private val disposables by lazy { CompositeDisposable() }

    /**
     * These lazy views read binding, so they must not be touched before onCreate assigns it.
     */
    private val spinner: Spinner by lazy { binding.feedbackCategorySpinner }
    private val phoneNumber by lazy { binding.phoneNumber }
    private val message by lazy { binding.message }
    private val uploadImage by lazy { binding.uploadImage }
    private val loadingBar by lazy { binding.loadingBar }
    private val image by lazy { binding.imageView }
    private val imageGroup by lazy { binding.imageGroup }
    private val submitButton by lazy { binding.submitButton }
    private val cancelButton by lazy { binding.cancelButton }
    private val removeImageButton: ImageView by lazy { binding.feedbackRemove }

    override fun showSendFailed() {
        Toast.makeText(this, resources.getString(R.string.feedback_failed),
                Toast.LENGTH_LONG).show()
    }

    override fun onSendSuccess() {
        Toast.makeText(this, resources.getString(R.string.feedback_sent),
                Toast.LENGTH_LONG).show()
        // The screen closes only after a successful send; a failure just shows a toast and keeps
        // the form.
        finish()
    }

    override fun showCategoryError() {
        // Category and description errors share one text view, so whichever is shown last replaces
        // the other's text.
        binding.feedbackDescError.text = getText(R.string.feedback_category_error)
        binding.feedbackDescError.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loadingBar.visibility = View.GONE
    }

    override fun showDescriptionError() {
        binding.feedbackDescError.text = getText(R.string.feedback_description_error)
        binding.feedbackDescError.visibility = View.VISIBLE
    }

    override fun showLoading() {
        loadingBar.visibility = View.VISIBLE
    }

    private fun openScreenshotChooser() {
        AlertDialog.Builder(this)
                .setItems(R.array.pick_video_or_image_array) { _, which ->
                    when (which) {
                        0 -> {
                            val intent = Intent(Intent.ACTION_GET_CONTENT)
                            intent.setType("image/*")
                            startActivityForResult(Intent.createChooser(intent,
                                    resources.getString(R.string.feedback_select_image)),
                                    REQUEST_CODE_PICK)
                        }
                        1 -> {
                            val intent = Intent(Intent.ACTION_GET_CONTENT)
                            intent.setType("video/*")
                            startActivityForResult(Intent.createChooser(intent,
                                    resources.getString(R.string.feedback_select_video)),
                                    REQUEST_CODE_PICK)
                        }
                    }
                }
                .create()
                .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The returned intent or its URI can be null, for example when the picker is dismissed,
        // and then nothing changes.
        val fileUri = data?.data
        if (requestCode == REQUEST_CODE_PICK && fileUri != null) {
            // The URI is sent as a string, and the same URI loads the rounded preview.
            presenter.attachFile(fileUri.toString())
            ImageLoader.load(image, fileUri).roundCorners(16f)
            // INVISIBLE keeps the upload button's space in the layout while the preview group is
            // shown.
            uploadImage.visibility = View.INVISIBLE
            imageGroup.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        component.inject(this)
        super.onCreate(savedInstanceState)
        binding = FeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The view is attached before any click is wired, so presenter calls triggered by clicks
        // have a view to report to.
        presenter.attachView(this)

        val uploadAction = RxView.clicks(uploadImage)
        val cancelAction = RxView.clicks(cancelButton)
        val submitAction = RxView.clicks(submitButton)
        val removeAction = RxView.clicks(removeImageButton)

        DisposableUtils.addDisposable(disposables, cancelAction.subscribe { finish() })
        DisposableUtils.addDisposable(disposables, uploadAction.subscribe { openScreenshotChooser() })
        DisposableUtils.addDisposable(disposables, removeAction.subscribe {
            // Drops the attachment in the presenter and restores the upload button, undoing what
            // onActivityResult did.
            presenter.removeImage()
            uploadImage.visibility = View.VISIBLE
            imageGroup.visibility = View.GONE
        })
        DisposableUtils.addDisposable(disposables, submitAction.subscribe {
            // The spinner holds the strings from feedback_types, so the cast matches its items.
            // Both text fields are read at click time.
            presenter.sendLog(spinner.selectedItem as String,
                    phoneNumber.text.toString(), message.text.toString())
        })

        val list = resources.getStringArray(R.array.feedback_types).toList()
        // The closed spinner uses black_spinner_item, and the open list uses
        // spinner_dropdown_item.
        val adapterCategory = ArrayAdapter(this, R.layout.black_spinner_item, list)
        adapterCategory.setDropDownViewResource(R.layout.spinner_dropdown_item)
        spinner.adapter = adapterCategory
    }

}
