/*
 * Shows a pinned chat message in a sheet that slides up over an overlay and slides away on close,
 * unpin or link tap. showPinnedMessage renders a header and a body from the message, wires the
 * close and unpin buttons, reveals the overlay and starts the slide-up. Every exit path plays the
 * slide-down animation, and its end callback hides the overlay again. The companion functions hold
 * the unpin and link handling; they take the view as an argument and call its private slide-down.
 */
package com.pribetix.android.watch.livestream.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import chatinteraction.ChatInteractionListener
import chatinteraction.ChatInteractionTracker
import chattext.ChatTextAction
import chattext.ChatTextRenderer
import chattext.ChatTextUiModel
import com.pribetix.android.R
import databinding.ViewPinnedMessageBottomSheetBinding
import pinmessage.PinMessage

class PinnedMessageBottomSheetView : FrameLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewPinnedMessageBottomSheetBinding.inflate(LayoutInflater.from(context), this)
        // Both animations are loaded once per view and reused on every show and close.
        slideUpAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up)
        slideDownAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down)
            .apply {
                setAnimationListener(
                    object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                            // no-op
                        }

                        // The overlay is hidden only when the slide-down finishes, so it stays
                        // visible while the content is still leaving.
                        override fun onAnimationEnd(animation: Animation?) {
                            binding.layoutOverlay.visibility = GONE
                        }

                        override fun onAnimationRepeat(animation: Animation?) {
                            // no-op
                        }
                    },
                )
            }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        binding = ViewPinnedMessageBottomSheetBinding.inflate(LayoutInflater.from(context), this)
        slideUpAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up)
        slideDownAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down)
            .apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        // no-op
                    }

                    // Same callback as in the two-argument constructor; the two constructors must
                    // stay in step.
                    override fun onAnimationEnd(animation: Animation?) {
                        binding.layoutOverlay.visibility = GONE
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                        // no-op
                    }
                })
            }
    }

    private val binding: ViewPinnedMessageBottomSheetBinding
    private val slideUpAnimation: Animation
    private val slideDownAnimation: Animation

    fun showPinnedMessage(pinnedMessage: PinMessage, listener: ChatInteractionListener) {
        // Header and body come from copies of the same message made with different second
        // arguments to PinMessage.copyWith.
        val headerUiModel = ChatTextUiModel.from(PinMessage.copyWith(pinnedMessage, 11))
        val contentUiModel = ChatTextUiModel.from(PinMessage.copyWith(pinnedMessage, 4))
        // The header gets no action callback, so taps on links in it are not reported.
        ChatTextRenderer.render(binding.tvHeaderTitle, context, headerUiModel, null, 20)
        ChatTextRenderer.render(
            binding.tvMessage,
            context,
            contentUiModel,
            { action: ChatTextAction -> onPinActionResult(listener, pinnedMessage, this, action) },
            12,
        )
        // LinkMovementMethod makes link spans in the message text respond to taps, which is how
        // LinkClicked actions can reach onPinActionResult.
        binding.tvMessage.movementMethod = LinkMovementMethod.getInstance()

        // Closing only animates the sheet out; it neither tracks anything nor calls the listener.
        binding.btnClose.setOnClickListener { playSlideDownAnimation() }
        // Click listeners are replaced on each call, so the buttons always act on the most
        // recently shown message.
        binding.btnUnpin.setOnClickListener { dismissPinnedMessage(listener, pinnedMessage, this) }
        // The overlay must be visible before the slide-up starts.
        binding.layoutOverlay.visibility = VISIBLE
        binding.layoutContent.startAnimation(slideUpAnimation)
    }

    private fun playSlideDownAnimation() {
        binding.layoutContent.startAnimation(slideDownAnimation)
    }

    companion object {
        /**
         * The order is: track the dismissal, tell the listener to unpin, then slide the sheet out.
         * As a companion member it can still call the private playSlideDownAnimation on the given
         * view.
         */
        fun dismissPinnedMessage(
            listener: ChatInteractionListener,
            pinMessage: PinMessage,
            view: PinnedMessageBottomSheetView,
        ) {
            (listener.chatTracker() as ChatInteractionTracker).trackPinMessageDismissed(pinMessage)
            listener.onUnpinMessage()
            view.playSlideDownAnimation()
        }

        fun onPinActionResult(
            listener: ChatInteractionListener,
            pinnedMessage: PinMessage,
            view: PinnedMessageBottomSheetView,
            result: ChatTextAction,
        ) {
            // A link tap forwards the URL and closes the sheet. Any other action leaves the sheet
            // open.
            if (result is ChatTextAction.LinkClicked) {
                listener.onLinkClicked(pinnedMessage, result.url)
                view.playSlideDownAnimation()
            }
        }
    }
}
