/*
 * Renders the header of a live stream detail screen: title, primary and secondary info lines, a
 * description with a tappable "show all" link, a live indicator, a below-player native ad and an
 * embedded not-started view. bindPresenter attaches a LiveStreamDetailPresenter, starts it and
 * asks it to load the detail, and the presenter then fills the header through the HeaderView
 * methods. Reading the presenter through the companion before binding throws, because the field is
 * lateinit.
 */
package com.pribetix.android.watch.newplayer.livestream.view

import am.StringUtils
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.pribetix.android.R
import com.pribetix.android.watch.newplayer.avod.ads.view.BelowPlayerAdsView
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import on.PresenterKeys
import qn.ComponentHolder
import sn.HeaderView
import sn.LiveStreamDetailPresenter
import th.HeaderBinding

class LiveStreamDetailHeaderView : FrameLayout, HeaderView {
  private val binding: HeaderBinding
  private lateinit var presenter: LiveStreamDetailPresenter
  private val notStartedView : LiveStreamNotStartedView

  constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, -1)
  constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
    binding = HeaderBinding.inflate(LayoutInflater.from(context), this)
    notStartedView = binding.liveNotStartedView
  }

  override fun showDescription(description: String) {
    binding.headerShortDescription.apply {
      visibility = View.VISIBLE
      // Without LinkMovementMethod, the ShowAllSpan would not receive taps.
      movementMethod = LinkMovementMethod.getInstance()
      val tooltip = context.getString(R.string.show_all)
      val initialDescription = StringUtils.concat(description, "... ")
      // The span starts at the prefix's length, so only the label is clickable; with a 9-character
      // prefix and an 8-character label, it covers 9 to 17.
      val tooltipStartPos = initialDescription.length
      val tooltipEndPos = tooltipStartPos + tooltip.length

      text = SpannableStringBuilder().apply {
        append(initialDescription).append(tooltip)
        // Exclusive-exclusive bounds keep text inserted at either edge out of the clickable span.
        setSpan(ShowAllSpan(this@LiveStreamDetailHeaderView), tooltipStartPos, tooltipEndPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
    }
  }

  fun bindPresenter(holder: ComponentHolder) {
    val p = holder.getComponent(PresenterKeys.LIVE_STREAM_DETAIL) as LiveStreamDetailPresenter
    presenter = p
    p.attachView(this)
    p.start()
    p.loadDetail()
  }
  fun getNotStartedView(): LiveStreamNotStartedView {
    return notStartedView
  }

  override fun showProgramTitle(programTitle: String) {
    binding.headerTitle.text = programTitle
  }

  override fun showViewerCount(count: Int, liveStreamStatus: Boolean) {
    binding.headerSecondaryInfo.visibility = View.VISIBLE
    val context = context
    // Italian formatting groups thousands with a dot, so 12345 viewers shows as 12.345, and
    // integer counts never get the optional fraction digits.
    val formatter = NumberFormat.getInstance(Locale.ITALIAN) as DecimalFormat
    formatter.applyPattern("#,###.##")
    val viewCount = formatter.format(count)
    val countText = context.getString(R.string.ccu_count, viewCount)
    // When liveStreamStatus is true, the count gets a "・" separator in front of it.
    binding.headerSecondaryInfo.text = if (liveStreamStatus) StringUtils.concat("・", countText) else countText
  }

  override fun hidePrimaryInfo() {
    binding.headerPrimaryInfo.visibility = View.GONE
  }

  fun showLiveIndicator() {
    binding.liveIndicator.visibility = View.VISIBLE
  }

  override fun hideSecondaryInfo() {
    binding.headerSecondaryInfo.visibility = View.GONE
  }

  override fun showAd(ad: NativeAd) {
    val adsView = BelowPlayerAdsView(context)
    adsView.bindAd(ad)
    binding.adContainer.apply {
      // Clearing first keeps at most one ad in the container when showAd runs again.
      removeAllViews()
      addView(adsView)
      visibility = View.VISIBLE
    }
  }

  override fun showPrimaryInfo(primaryInfo: String) {
    binding.headerPrimaryInfo.visibility = View.VISIBLE
    binding.headerPrimaryInfo.text = primaryInfo
  }

  companion object {
    // Gives the "show all" span access to the presenter.
    fun getPresenter(view: LiveStreamDetailHeaderView): LiveStreamDetailPresenter? {
      return view.presenter
    }
  }

}
