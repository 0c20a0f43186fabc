/*
 * A chat input view that inflates its own layout and switches a text field between free typing and
 * a locked mode in which taps open a suggestion popup. It also toggles the progress, overlay, chip
 * and action states. The popup is built on a locked tap and reports back through four callbacks:
 * they set the field text, hide or restore the field, and forward a selection as a click on the
 * body container. Restoring the field clears the popup reference, so the next locked tap builds a
 * fresh popup. Taps only reach the lock logic after setInputLocked has installed the field's click
 * listener.
 */
package com.pribetix.android.watch.commentbox.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.IBinder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import chatsuggestion.ChatSuggestionPopup
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.chip.Chip
import com.pribetix.android.R
import com.pribetix.android.ui.view.ProgressBar
import com.pribetix.android.ui.view.VidioAnimationLoader
import com.pribetix.android.v3.commentbox.view.AjaibEditText
import databinding.ChatBoxBinding

class ChatBox : FrameLayout {

    private val binding: ChatBoxBinding

    /**
     * Each drawable is created once per view, so the != checks in the two apply methods see the
     * same instance and skip setting a background that is already in place.
     */
    private val defaultBackground by lazy { ContextCompat.getDrawable(context, R.drawable.bg_rounded_transparent_stroke) }
    private val highlightBackground by lazy {
        ContextCompat.getDrawable(
            context,
            R.drawable.bg_rounded_muted_fill_stroke
        )
    }

    private lateinit var inputField: AjaibEditText
    private lateinit var chip: Chip
    private lateinit var animationLoader: VidioAnimationLoader
    private lateinit var progressBar: ProgressBar
    private lateinit var animationView: LottieAnimationView
    private lateinit var actionView: View
    private lateinit var bodyContainer: FrameLayout
    private lateinit var overlayContainer: FrameLayout

    private var suggestions: ChatSuggestionPopup? = null

    /**
     * Delegates with a default style of 0, so inflation and view binding happen only in the
     * three-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEFAULT_FLAG)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Inflates with this view as parent, then fills the lateinit fields; bindViews must run
        // before any method reads them, and the text watcher is attached after both.
        binding = ChatBoxBinding.inflate(LayoutInflater.from(context), this)
        bindViews()
        binding.inputField.addTextChangedListener(ChatBoxTextWatcher(this))
    }

    private fun bindViews() {
        inputField = binding.inputField
        animationView = binding.animationView
        chip = binding.chip
        progressBar = binding.progressBar
        actionView = binding.actionView
        animationLoader = binding.animationLoader
        overlayContainer = binding.overlayContainer
        bodyContainer = binding.bodyContainer
    }

    fun enableInput() = inputField.setEnabled(true)

    fun disableInput() = inputField.setEnabled(false)

    fun clearInputFocus() = inputField.clearFocus()

    fun getInputWindowToken(): IBinder = inputField.windowToken

    fun clearInput() = inputField.setText("")

    fun applyHighlightBackground() {
        if (bodyContainer.background != highlightBackground) {
            bodyContainer.background = highlightBackground
        }
    }

    fun applyDefaultBackground() {
        if (bodyContainer.background != defaultBackground) {
            bodyContainer.background = defaultBackground
        }
    }

    fun getInputText(): String = inputField.text.toString()

    /**
     * Locking makes the field unfocusable and hides the soft keyboard through the field's window
     * token; nothing is hidden while that token is null. Unlocking dismisses any open popup. In
     * both cases the click listener is replaced so that it captures the new locked value.
     */
    fun setInputLocked(locked: Boolean) = with(inputField) {
        isFocusable = !locked

        if (locked) {
            (this@ChatBox.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.also {
                windowToken?.let { token -> it.hideSoftInputFromWindow(token, 0) }
            }
        } else {
            suggestions?.dismiss()
        }

        setOnClickListener { onInputClicked(locked) }
    }

    // While locked, a tap opens the suggestion popup instead of focusing the field
    private fun onInputClicked(locked: Boolean) {
        if (locked) {
            // A popup is built and shown only when none exists, so a further locked tap while one
            // is open does nothing; the reference goes back to null only in showInputAndReset.
            if (suggestions == null) {
                suggestions = ChatSuggestionPopup(
                    context,
                    { popup, text -> applyTextFromCallback(popup, text) },
                    { hideInputOnDismiss(it) },
                    { showInputAndReset() },
                    { onSuggestionSelected(it) },
                    defaultBackground,
                    highlightBackground
                )
                // The popup starts from whatever text the field holds at tap time.
                suggestions?.show(inputField.text.toString())
            }
        } else {
            inputField.requestFocus()
        }
    }

    fun dismissSuggestions() {
        suggestions?.dismiss()
    }

    fun showContainerHideProgress() {
        progressBar.isVisible = false
        bodyContainer.isVisible = true
    }

    /**
     * Together with showContainerHideProgress, this leaves exactly one of the progress bar and the
     * body container visible.
     */
    fun showProgress() {
        progressBar.isVisible = true
        bodyContainer.isVisible = false
    }

    fun triggerAnimationClick() {
        animationView.performClick()
    }

    fun hideOverlay() {
        overlayContainer.isVisible = false
    }

    /**
     * The chip scales in over 400 ms. After 2000 ms a linear shrink is posted with a further 300
     * ms start delay and 800 ms duration, so collapsing starts about 2.3 s after the call and the
     * chip is hidden at about 3.1 s.
     */
    fun showChipAnimated() {
        with(chip) {
            ObjectAnimator
                .ofFloat(this, View.SCALE_Y, 0f, 1f)
                .setDuration(400)
                .start()
            isVisible = true
            postDelayed({
                ValueAnimator.ofFloat(1f, 0f).apply {
                    startDelay = 300
                    interpolator = LinearInterpolator()
                    addUpdateListener { animator ->
                        (animator.animatedValue as? Float)?.let { scale -> scaleY = scale }
                    }
                    addListener(
                        object : AnimatorListenerAdapter() {

                            override fun onAnimationEnd(animation: Animator) {
                                isVisible = false
                            }
                        }
                    )
                    duration = 800
                    start()
                }
            }, 2000)
        }
    }

    fun showLoadingOverlay(
        showLoader: Boolean,
        onClick: () -> Unit
    ) {
        // The overlay becomes visible and clickable whether or not the loader animation is shown.
        overlayContainer.apply {
            setOnClickListener { onClick() }
            isVisible = true
        }
        animationLoader.isVisible = showLoader
    }

    fun showInputContainer() {
        binding.inputContainer.isVisible = true
    }

    fun setAnimationClickListener(block: (View) -> Unit) =
        animationView.setOnClickListener { onActionClicked(it, block) }

    private fun applyTextFromCallback(popup: ChatSuggestionPopup, text: String) {
        inputField.setText(text)
    }

    private fun hideInputOnDismiss(popup: ChatSuggestionPopup) {
        inputField.isVisible = false
    }

    /**
     * A chosen suggestion is forwarded as a click on the body container before the popup is
     * dismissed.
     */
    private fun onSuggestionSelected(selected: ChatSuggestionPopup) {
        bodyContainer.performClick()
        selected.dismiss()
    }

    /**
     * Clearing the reference lets the next locked tap create a new popup.
     */
    private fun showInputAndReset() {
        inputField.isVisible = true
        suggestions = null
    }

    /**
     * The text is cleared and the field and animation view are swapped for the action view before
     * the caller's block runs with the clicked view.
     */
    private fun onActionClicked(
        action: View,
        actionClick: (View) -> Unit
    ) {
        clearInput()
        animationView.isVisible = false
        inputField.isVisible = false
        actionView.isVisible = true
        actionClick.invoke(action)
    }

    companion object {

        private const val DEFAULT_FLAG = 0
    }
}
