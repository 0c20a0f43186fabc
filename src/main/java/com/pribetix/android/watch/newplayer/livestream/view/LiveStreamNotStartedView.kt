/*
 * Shows the countdown for a live stream event that has not begun, as hours, minutes and seconds or
 * as a day count, each pushed in by a NotStartedPresenter. attachPresenter must be called before
 * showDetail, which hands the detail to the presenter. The view registers itself with
 * LiveStreamLifecycleObserver on construction, and of the lifecycle callbacks only onDestroy acts,
 * detaching the presenter if one was attached. onCountdownFinished runs the callback set by
 * setOnFinishedListener, which replaces any earlier one, and it does nothing if none was set.
 */
package com.pribetix.android.watch.newplayer.livestream.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pribetix.android.R
import com.pribetix.android.watch.newplayer.livestream.LiveStreamLifecycleObserver
import gm.CountdownTime
import java.util.Locale
import qn.LifecycleAware
import th.NotStartedBinding
import tn.NotStartedPresenter
import tn.NotStartedView
import yq.LiveStreamDetail

class LiveStreamNotStartedView : ConstraintLayout,
  NotStartedView,
  LifecycleAware {
  private val binding: NotStartedBinding
  private lateinit var presenter: NotStartedPresenter
  private var callback: (() -> Unit)? = null

  constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context, attrs, defStyleAttr
  ) {
    // The layout is inflated without attaching and then added by hand, so its root LinearLayout
    // becomes this view's child and the two text views are looked up in it directly.
    val view =
      LayoutInflater.from(context).inflate(R.layout.vidio_blocker_livestream_event_not_started, this, false)
    addView(view)
    view as LinearLayout
    val tvCountDownId = R.id.tvCountDown
    // A missing text view fails construction at once, with an error naming its resource.
    val tvCountDown = view.findViewById<TextView>(tvCountDownId)
      ?: throw NullPointerException(
        "Missing required view with ID: ".plus(view.resources.getResourceName(tvCountDownId))
      )
    val tvTitleId = R.id.tvTitle
    val tvTitle = view.findViewById<TextView>(tvTitleId)
      ?: throw NullPointerException(
        "Missing required view with ID: ".plus(view.resources.getResourceName(tvTitleId))
      )
    binding = NotStartedBinding(view, view, tvCountDown, tvTitle)
    LiveStreamLifecycleObserver.register(this)
  }

  override fun updateCountdown(countdownValues: CountdownTime.CountdownValues) {
    // Values below 2, that is 0 and 1, take the singular label; for 1 h 5 min 0 s, the hour and
    // seconds use singular labels and the minutes plural.
    val hourLabel = if(countdownValues.hours() < 2L) context.getString(R.string.hour) else context.getString(R.string.hours)
    val hour = String.format(hourLabel, countdownValues.hours())
    val minuteLabel = if(countdownValues.minutes() < 2L) context.getString(R.string.minute) else context.getString(R.string.minutes)
    val minute = String.format(minuteLabel, countdownValues.minutes())
    val secondLabel = if(countdownValues.seconds() < 2L) context.getString(R.string.second) else context.getString(R.string.seconds)
    val second = String.format(secondLabel, countdownValues.seconds())
    // Each label is a format string filled with its own number, and the three results are then
    // joined through the countdown format with an English locale.
    val countDown = String.format(Locale.ENGLISH, context.getString(R.string.text_count_down_format), hour, minute, second)
    binding.tvCountDown.text = countDown
  }

  override fun showRemainingDays(days: Int) {
    // The day count picks the plural form and is also passed as the format argument.
    binding.tvCountDown.text = resources.getQuantityString(R.plurals.remaining_day, days, days.toString())
  }

  override fun onCountdownFinished() {
    callback?.invoke()
  }

  fun attachPresenter(presenter: NotStartedPresenter) {
    this.presenter = presenter
    presenter.attachView(this)
  }

  fun showDetail(latestDetail: LiveStreamDetail) {
    presenter.bindDetail(latestDetail)
  }

  fun setOnFinishedListener(callback: () -> Unit) {
    this.callback = callback
  }

  override fun onCreate() {
    //Do Nothing
  }

  override fun onDestroy() {
    if (::presenter.isInitialized) {
      presenter.detachView()
    }
  }

  override fun onPause() {
    //Do Nothing
  }

  override fun onResume() {
    //Do Nothing
  }

  override fun onStart() {
    //Do Nothing
  }

  override fun onStop() {
    //Do Nothing
  }
}
