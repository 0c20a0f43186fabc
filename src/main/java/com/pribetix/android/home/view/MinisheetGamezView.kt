/*
 * Shows a bottom minisheet announcing a game, with its text and visibility driven by a
 * GamezPresenter through the GamezView callbacks. attachPresenter must run before
 * reportVisibility, onDestroy or the announcement clicks, because presenter is lateinit and
 * reading it earlier throws. Showing and hiding both go through animateTransition, which slides
 * the sheet in from or out to the bottom. setClickListeners replaces the presenter-bound listeners
 * that showAnnouncement installs with caller callbacks, and whichever of the two runs last decides
 * what the clicks do.
 */
package com.pribetix.android.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.pribetix.android.R
import com.pribetix.android.databinding.MinisheetGamezBinding
import com.pribetix.android.gamez.GamezActivity
import com.pribetix.android.home.minisheet.GamezData
import com.pribetix.android.home.minisheet.GamezPresenter
import com.pribetix.android.home.minisheet.GamezView
import com.pribetix.android.watch.newplayer.BaseWatchActivity
import java.util.Date

class MinisheetGamezView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyle: Int = DEFAULT_FLAGS) : ConstraintLayout(context, attributeSet, defStyle), GamezView {

    enum class Origin {
        HOME, CPP
    }

    private lateinit var presenter: GamezPresenter
    /**
     * Inflates the layout and attaches it to this view during construction.
     */
    private val binding = MinisheetGamezBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Reports whether the sheet is currently VISIBLE, together with the current time; INVISIBLE
     * and GONE both count as not visible.
     */
    fun reportVisibility() {
        presenter.updateVisibility(visibility == View.VISIBLE)
        presenter.recordTime(Date())
    }

    fun attachPresenter(presenter: GamezPresenter) {
        this.presenter = presenter
        presenter.attachView(this)
    }

    /**
     * This is the only method that makes the countdown visible; the started, plural and result
     * states hide it again, while showStartingIn leaves its visibility unchanged.
     */
    override fun showCountDown(countDown: String) {
        binding.gamezStartingCountDown.visibility = View.VISIBLE
        binding.gamezStartingCountDown.text = countDown
    }

    override fun openGamez(url: String) {
        ContextCompat.startActivity(context, GamezActivity.newIntent(context, url), null)
    }

    override fun hide() {
        animateTransition {
            visibility = View.GONE
        }
    }

    /**
     * Origin picks the wording: HOME and CPP map to separate started strings.
     */
    override fun showStarted(from: Origin) {
        when (from) {
            Origin.HOME -> binding.gamezStatus.text = context.getString(R.string.gamez_has_started)
            Origin.CPP -> binding.gamezStatus.text = context.getString(R.string.gamez_has_started_cpp)
        }
        binding.gamezStartingCountDown.visibility = View.GONE
    }

    override fun showCheckResult() {
        binding.gamezStatus.text = context.getString(R.string.check_your_gamez_result)
        binding.gamezStartingCountDown.visibility = View.GONE
    }

    override fun openLiveStream(streamId: Long) {
        context.startActivity(BaseWatchActivity.createIntent(context, BaseWatchActivity.WatchData.LiveStream(streamId, "home", false)))
    }

    /**
     * Each call replaces both the sheet's click listener and the dismiss listener, binding them to
     * this data so the presenter receives it.
     */
    override fun showAnnouncement(data: GamezData) {
        binding.gamezAnnouncementTitle.text = context.getString(R.string.gamez_announcement_title)
        setOnClickListener { handleDataClick(data, it) }
        binding.gamezDismiss.setOnClickListener { handleDataDismiss(data, it) }

        animateTransition {
            visibility = View.VISIBLE
        }
    }

    /**
     * beginDelayedTransition must run before withVisibility so it captures the starting state. The
     * visibility change then animates as a 500 ms slide from or toward the bottom edge, aimed only
     * at this view but tracked within the root view.
     */
    private fun animateTransition(withVisibility: () -> Unit) {
        val transition = Slide(Gravity.BOTTOM).apply {
            duration = 500L
            addTarget(this@MinisheetGamezView)
        }

        (rootView as ViewGroup).also {
            TransitionManager.beginDelayedTransition(it, transition)
        }.also {
            withVisibility()
        }
    }

    private fun handleDataClick(data: GamezData, view: View) {
        presenter.clickData(data)
    }

    /**
     * Tells the presenter about the dismissal before sliding the sheet out.
     */
    private fun handleDataDismiss(data: GamezData, view: View) {
        presenter.dismissData(data)
        animateTransition {
            visibility = View.GONE
        }
    }

    override fun showStartingIn() {
        binding.gamezStatus.text = context.getString(R.string.starting_in)

    }

    fun onDestroy() {
        presenter.detachView()
    }

    /**
     * count fills the format argument of the plural string.
     */
    override fun showStartedPlural(count: Int) {
        binding.gamezStatus.text = context.getString(R.string.gamez_has_started_plural, count)
        binding.gamezStartingCountDown.visibility = View.GONE
    }

    fun setClickListeners(actionClick: () -> Unit, actionClose: () -> Unit) {
        setOnClickListener { actionClick() }
        binding.gamezDismiss.setOnClickListener { handleCloseClick(it, actionClose) }

    }

    /**
     * Starts the slide-out before running the caller's close action.
     */
    private fun handleCloseClick(view: View, actionClose: () -> Unit) {
        animateTransition {
            visibility = View.GONE
        }
        actionClose()
    }

    companion object {

        /**
         * Zero means that no default style attribute is applied.
         */
        const val DEFAULT_FLAGS = 0
    }
}
