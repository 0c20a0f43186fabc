/*
 * Shows a dismissible games card whose status text, countdown, visibility and navigation are all
 * set by a MinisheetGamesPresenter through the MinisheetGamesViewContract callbacks.
 * attachPresenter has to be called before onStart, reportView or any announcement click, because
 * the presenter is lateinit and those paths use it. setActions installs the host's own click and
 * close handlers, and showAnnouncement later replaces both listeners with ones bound to the
 * presenter. Every visibility change goes through animateTransition, so the card slides in or out
 * from the bottom.
 */
package com.pribetix.android.home.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.pribetix.android.R
import com.pribetix.android.gamez.GamezActivity
import com.pribetix.android.watch.newplayer.BaseWatchActivity
import databinding.ViewMinisheetGamesBinding
import java.util.Date
import minisheet.GamesAnnouncement
import minisheet.MinisheetGamesPresenter
import minisheet.MinisheetGamesViewContract

@SuppressLint("ViewConstructor")
class MinisheetGamesView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = DEFAULT_FLAG,
) : ConstraintLayout(context, attrs, defStyle), MinisheetGamesViewContract {

  /**
   * Passing this as the parent puts the inflated layout's views directly under this
   * ConstraintLayout.
   */
  private val binding: ViewMinisheetGamesBinding =
    ViewMinisheetGamesBinding.inflate(LayoutInflater.from(context), this)
  private lateinit var presenter: MinisheetGamesPresenter

  fun setActions(actionClick: () -> Unit, actionClose: () -> Unit) {
    setOnClickListener {
      actionClick()
    }
    binding.closeButton.setOnClickListener {
      // The card slides out before the host's close action runs, and the presenter is not told
      // here, unlike the announcement close path in dismiss.
      animateTransition { visibility = GONE }
      actionClose()
    }
  }

  fun onStart() {
    presenter.start()
  }

  fun reportView(){
    // The current visibility is reported first, then the current time is passed as the moment the
    // card was viewed.
    presenter.onVisibilityChecked(isVisible)
    presenter.onViewed(Date())
  }

  fun attachPresenter(presenter: MinisheetGamesPresenter) {
    this.presenter = presenter
    presenter.attachView(this)
  }

  override fun openUrl(url: String) {
    ContextCompat.startActivity(
        context,
        GamezActivity.newIntent(context, url),
        null,
    )
  }

  @SuppressLint("SetTextI18n")
  override fun showMode(from: Mode) {
    when (from) {
      Mode.HOME -> {
        binding.gamesStatus.text = context.getString(R.string.games_has_started)
      }
      Mode.CPP -> {
        binding.gamesStatus.text = context.getString(R.string.games_has_started_cpp)
      }
    }
    // Both modes hide the countdown, so a countdown shown earlier by showCountDown disappears once
    // the started text is set.
    binding.gamesStartingCountDown.isVisible = false
  }

  override fun showStartingIn() {
    binding.gamesStatus.text = context.getString(R.string.starting_in)
  }

  override fun showStartedCount(count: Int) {
    // count is used twice, once to pick the plural form and once as the format argument, so count
    // = 3 picks the plural form filled with 3.
    binding.gamesStatus.text =
      context.resources.getQuantityString(R.plurals.games_has_started_plural, count, count)
    binding.gamesStartingCountDown.isVisible = false
  }

  @SuppressLint("SetTextI18n")
  override fun showCountDown(countDown: String) {
    // Only this method makes the countdown visible, while showMode, showStartedCount and
    // showCheckResults hide it again and showStartingIn leaves it as is.
    binding.gamesStartingCountDown.isVisible = true
    binding.gamesStartingCountDown.text = countDown
  }

  override fun showCheckResults() {
    binding.gamesStatus.text = context.getString(R.string.check_your_games_result)
    binding.gamesStartingCountDown.isVisible = false
  }

  override fun hideView() {
    animateTransition { visibility = GONE }
  }

  override fun openLiveStream(streamId: Long) {
    context.startActivity(
        BaseWatchActivity.createIntent(
            context,
            BaseWatchActivity.WatchData.LiveStream(streamId, "home", false),
        ),
    )
  }

  override fun showAnnouncement(data: GamesAnnouncement) {
    binding.gamesTitle.text = context.getString(R.string.games_announcement_title)
    // These listeners replace any set by setActions, so after an announcement, clicks and closes
    // go to the presenter instead of the host lambdas.
    setOnClickListener {
      presenter.onAnnouncementClicked(data)
    }

    binding.closeButton.setOnClickListener {
      dismiss(data)
    }
    animateTransition { visibility = VISIBLE }
  }

  private fun dismiss(data: GamesAnnouncement) {
    presenter.onCloseClicked(data)
    animateTransition { visibility = GONE }
  }

  /**
   * The delayed transition must begin before action changes visibility so the change is captured
   * and animated, and the 500 ms bottom slide targets only this view inside the root.
   */
  private fun animateTransition(action: () -> Unit) {
    val transition = Slide(Gravity.BOTTOM).apply {
      duration = 500
      addTarget(this@MinisheetGamesView)
    }
    TransitionManager.beginDelayedTransition(rootView as ViewGroup, transition)
    action()
  }

  enum class Mode {
    HOME,
    CPP
  }

  internal companion object {
    const val DEFAULT_FLAG = 0
  }
}
