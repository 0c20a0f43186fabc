/*
 * Shows a card for the next episode, hidden until a NextVideoPresenter tells it what to show
 * through the NextVideoContract methods. bindPresenter stores the presenter and attaches the view
 * to it. The presenter then drives the episode details, the countdown and closing. Clicks and
 * window-focus changes are sent back to the presenter, and the view detaches from it when it
 * leaves the window.
 */
package com.pribetix.android.watch.newplayer.avod.nextvideo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.pribetix.android.R
import com.pribetix.android.databinding.NextVideoBinding
import com.pribetix.chat.util.ImageLoader
import com.pribetix.domain.entity.NextEpisode

class NextVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), NextVideoContract {

    /**
     * Inflating with attachToParent true adds the layout's children directly to this FrameLayout.
     */
    private val binding = NextVideoBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * bindPresenter must run before the view is detached or a shown card is clicked, because those
     * paths read this without checking.
     */
    private lateinit var presenter: NextVideoPresenter

    init {
        // The view stays hidden until showNextEpisode runs.
        isVisible = false
    }

    fun bindPresenter(presenter: NextVideoPresenter) {
        this.presenter = presenter

        // The view is attached only after the field is set, so calls the presenter makes back into
        // the view find it in place.
        this.presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        presenter.detachView()
        super.onDetachedFromWindow()
    }

    override fun showNextEpisode(nextEpisode: NextEpisode) {
        isVisible = true
        with(binding) {
            tvTitle.text = nextEpisode.title()
            // A null description leaves whatever text vDescription already held.
            nextEpisode.description()?.let { vDescription.text = it }
            ImageLoader.create(vBanner, nextEpisode.thumbnailUrl())
                .loadRounded(6f)
            // Each showNextEpisode call replaces both click listeners.
            container.setOnClickListener { presenter.onEvent(NextVideoEvent.OnClick) }
            btnClose.setOnClickListener { presenter.onEvent(NextVideoEvent.OnClose) }
        }
    }

    override fun showCountdown(current: Int) {
        with(binding.vCountdown) {
            isVisible = true
            // The countdown value is formatted into the next_in string, for example current 5
            // fills that string's placeholder with 5.
            text = resources.getString(R.string.next_in, current)
        }
    }

    override fun hideCountdown() {
        with(binding.vCountdown) {
            // Unlike close, this uses INVISIBLE, so the countdown keeps its layout space while
            // hidden.
            isInvisible = true
        }
    }

    override fun setDescriptionVisible(isVisible: Boolean) {
        with(binding.vDescription) {
            // The parameter shadows the view's own isVisible, so this refers to vDescription.
            this.isVisible = isVisible
        }
    }

    override fun close() {
        // Only the visibility changes; texts and listeners remain for a later showNextEpisode.
        isVisible = false
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Focus can change before bindPresenter, so the call is skipped until a presenter exists.
        // It passes the card's current visibility with the focus state.
        if (::presenter.isInitialized) {
            presenter.onWindowFocusChanged(hasWindowFocus, isVisible)
        }
    }
}
