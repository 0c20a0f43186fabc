/*
 * Shows a horizontal row of capsules for one livestream and routes their actions to a presenter
 * and a parent listener. initialize must run once before other calls. It stores the reminder
 * presenter and content id, creates the adapter, and fetches the CapsulePresenter from the
 * component holder, attaching this view before starting the presenter. The presenter pushes lists
 * back through updateCapsules, and refresh, load-more and close requests go to the parent. Until
 * initialize runs, the parent calls do nothing, and loadCapsules, setAutoplay and adapter access
 * throw because their lateinit fields are unset.
 */
package com.pribetix.android.watch.newplayer.livestream.presenter.capsule

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.feedback.SendFeedbackWebViewActivity
import com.pribetix.android.gamez.PartnerWebViewActivity
import com.pribetix.android.watch.newplayer.livestream.LiveStreamLifecycleObserver
import gm.PostUtils
import on.PresenterKeys
import qn.ComponentHolder
import qn.LifecycleAware
import qn.ParentListener
import rn.CapsuleAdapter
import rn.CapsulePresenter
import rn.CapsuleView
import un.ReminderButtonPresenter
import xn.CapsuleDecoration

class CapsuleContainerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = View.NO_ID
) : RecyclerView(
  context,
  attrs,
  defStyleAttr
), CapsuleView, LifecycleAware {

  /**
   * Stays 0 until initialize; it is also sent as the content id in feedback.
   */
  private var contentId: Long = 0
  private lateinit var contentType: String
  private var parentView: ParentListener? = null
  private lateinit var presenter: CapsulePresenter
  private lateinit var reminderButtonPresenter: ReminderButtonPresenter

  /**
   * Created on first access, taking the values contentId and reminderButtonPresenter hold at that
   * moment. initialize sets both before it assigns the adapter.
   */
  private val capsuleAdapter: CapsuleAdapter by lazy {
    CapsuleAdapter(
      CapsuleItemListener(this),
      contentId,
      reminderButtonPresenter
    )
  }

  init {
    addItemDecoration(CapsuleDecoration())
    layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    LiveStreamLifecycleObserver.register(this)
    // A null item animator turns off change animations when capsule items update.
    itemAnimator = null
  }

  fun initialize(
    componentHolder: ComponentHolder,
    parentView: ParentListener,
    reminderButtonPresenter: ReminderButtonPresenter,
    contentId: Long
  ) {
    this@CapsuleContainerView.reminderButtonPresenter = reminderButtonPresenter
    this@CapsuleContainerView.contentId = contentId
    // Always "livestreaming" here; used only as the content type in openFeedback.
    this@CapsuleContainerView.contentType = "livestreaming"
    this@CapsuleContainerView.adapter = capsuleAdapter
    this@CapsuleContainerView.parentView = parentView
    // The object stored under this key must be a CapsulePresenter, or the cast throws
    // ClassCastException.
    this@CapsuleContainerView.presenter = componentHolder.get(
      PresenterKeys.Livestream.Capsule.KEY
    ) as CapsulePresenter

    // The view is attached before start.
    presenter.attachView(this)
    presenter.start()
  }

  override fun updateCapsules(items: ArrayList<CapsuleItem<CapsulePresentable>>) {
    // Hands the update to PostUtils.post with this view instead of applying it directly in this
    // call.
    PostUtils.post(this, CapsuleUpdateRunnable(this, items))
  }

  fun loadCapsules(fromRefresh: Boolean) {
    // Passes the adapter's current items along with whether the load came from a refresh.
    presenter.loadCapsules(capsuleAdapter.items(), fromRefresh)
  }

  fun setAutoplay(isAutoplayOn: Boolean) {
    presenter.setAutoplay(isAutoplayOn)
  }

  override fun showGamesEnded() {
    Toast.makeText(context, R.string.message_games_end, Toast.LENGTH_SHORT).show()
  }

  override fun openPartnerWebView(
    url: String,
    title: String
  ) {
    context.startActivity(
      PartnerWebViewActivity.newIntent(
        context,
        url,
        title
      )
    )
  }

  override fun openFeedback(playUUID: String) {
    context.startActivity(
      SendFeedbackWebViewActivity.IntentFactory.createIntentWithDetails(
        context,
        playUUID,
        contentId.toString(),
        contentType,
        SendFeedbackWebViewActivity.Source.FromGeneral,
        null
      )
    )
  }

  override fun onStart() {
  }

  override fun onResume() {
  }

  override fun onPause() {
  }

  override fun onDestroy() {
    // The check avoids an exception when the view is destroyed before initialize has run.
    if (::reminderButtonPresenter.isInitialized) {
      reminderButtonPresenter.detachView()
    }
  }

  override fun onStop() {
  }

  override fun onItemsEmpty() {
  }

  override fun onRefresh() {
    // Safe-call: does nothing if initialize has not yet set a parent.
    parentView?.refresh()
  }

  override fun onLoadMore() {
    parentView?.onLoadMore()
  }

  override fun onClose() {
    parentView?.onClose()
  }
}
