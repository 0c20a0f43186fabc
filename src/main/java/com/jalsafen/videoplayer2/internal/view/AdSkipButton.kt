package com.jalsafen.videoplayer2.internal.view

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import com.jalsafen.videoplayer2.internal.KmkPlayerLogger
import com.jalsafen.videoplayer2.internal.utils.dp2px
import com.pribetix.android.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

internal class AdSkipButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.style.PlayerButtonSkipAdsCountDown,
    private val adProgress: () -> Float = { 0f }
) : AppCompatButton(ContextThemeWrapper(context, defStyleAttr), attrs, defStyleAttr) {

    private var onClickListener: OnClickListener? = null
    private val countDownSubscription = CompositeDisposable()

    init {
        val layout = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        layout.bottomMargin = context.dp2px(36f).toInt()
        layout.gravity = Gravity.END or Gravity.BOTTOM
        layoutParams = layout

        contentDescription = SKIP_BUTTON_CONTENT_DESC

        // Counting starts at construction, not when the button is attached.
        startCountDownTimer()
    }

    // Holds the listener without attaching it, so taps do nothing during the countdown; it must be
    // set before the countdown reaches zero, or reading the lateinit field throws.
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        this.onClickListener = onClickListener
    }

    private fun allowSkip() {
        enableClick()
        updateText(context.getString(R.string.player_text_skip_ads))

        setPadding(
            context.dp2px(10f).toInt(),
            context.dp2px(5f).toInt(),
            context.dp2px(2f).toInt(),
            context.dp2px(5f).toInt()
        )
        setTextAppearance(context, R.style.PlayerButtonSkipAdsTextAppearance)
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.exo_icon_next, 0)
    }

    private fun enableClick() {
        super.setOnClickListener(onClickListener)
    }

    // Countdown value: 5 minus the ad progress, rounded up
    private fun getAdCurrentPosition() = ceil(5.0 - adProgress())

    private fun startCountDownTimer() {
        // Polls every 500 ms from time zero and emits only when the whole second changes; with
        // progress 2.3 it shows ceil(2.7) = 3. The first value below 1 is still emitted before
        // completion.
        Observable.interval(0, 500, TimeUnit.MILLISECONDS)
            .map { getAdCurrentPosition().toInt() }
            .distinctUntilChanged()
            .takeUntil(Predicate { it < 1 })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ time ->
                if (time != 0) {
                    isFocusable = false
                    isClickable = false
                    updateText(context.getString(R.string.player_text_skip_ads_count_down, time))
                } else {
                    allowSkip()
                    isFocusable = true
                    isFocusableInTouchMode = true
                    isClickable = true
                    requestFocus()
                }
            }, {
                // Errors are only logged, so the button stays unclickable.
                KmkPlayerLogger.d("AdSkipButton --- error on startCountDownTimer -- ${it.message}")
            }).let { countDownSubscription.add(it) }
    }

    private fun updateText(message: String) {
        text = message
    }

    // Disposing stops the interval from touching a detached view; the disposed container never
    // restarts the countdown.
    override fun onDetachedFromWindow() {
        countDownSubscription.dispose()
        super.onDetachedFromWindow()
    }

    companion object {
        const val SKIP_BUTTON_CONTENT_DESC = "Tag.custom_skip_button_on_ads"

        fun createAdSkipButton(getContext: () -> Context, requestCurrentAdPosition: () -> Float) =
            AdSkipButton(getContext(), adProgress = requestCurrentAdPosition)
    }
}
