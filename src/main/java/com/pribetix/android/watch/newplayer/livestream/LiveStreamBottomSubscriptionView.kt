/*
 * Shows purchase and ticket prompts beneath a livestream player. The layout is inflated once
 * during construction by bindViews, which returns a binding for two panels (subscription info and
 * ticket info) or throws an exception naming the first child view it cannot find. Each
 * SubscriptionView override fills one panel's texts and sets its button to call a method on
 * callback. So callback must be assigned before any of those buttons is tapped. show, hide,
 * showLoading and hideLoading only change visibility and leave panel texts as they are.
 */
package com.pribetix.android.watch.newplayer.livestream

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.pribetix.android.R
import com.pribetix.vidikit.VidioButton
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import androidx.viewbinding.ViewBindings
import mr.BuyPackage
import qn.SubscriptionView
import qn.TicketInfo
import th.SubscriptionBinding
import th.SubsInfoBinding
import th.TicketInfoBinding

class LiveStreamBottomSubscriptionView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = DEFAULT_STYLE_ATTR
) : FrameLayout(context, attrs, defStyleAttr), SubscriptionView {

  /**
   * Built in a property initializer, so the child layout is inflated and added while the
   * constructor runs, before any show method can be called.
   */
  private val binding = bindViews(context)

  /**
   * Read only inside click listeners; tapping a button before this is assigned throws
   * UninitializedPropertyAccessException.
   */
  lateinit var callback: Callback

  override fun showEnterTicketCode() {
    // Makes only the subscription panel visible; the ticket panel keeps whatever visibility it
    // already had.
    with(binding.subsInfo) {
      root.visibility = View.VISIBLE
      text.text = context.getString(R.string.enter_ticket_code)
      button.text = context.getString(R.string.continue_button)
      button.setOnClickListener { callback.onEnterTicketCode() }
    }
  }

  override fun showBuyPackage(
    productName: String,
    product: BuyPackage.Product
  ) {
    with(binding.subsInfo) {
      root.visibility = View.VISIBLE
      // productName is inserted into the entry-point string as its format argument.
      text.text = resources.getString(R.string.buy_package_watch_page_entry_point, productName)
      button.text = resources.getString(R.string.purchase)
      button.setOnClickListener { callback.onBuyPackage(product) }
    }
  }

  override fun showPurchased() {
    with(binding.ticketInfo) {
      container.visibility = View.VISIBLE
      desc.text = context.getString(R.string.cta_single_purchased_desc)
      title.text = context.getString(R.string.cta_single_purchased_title)
      actionButton.text = context.getString(R.string.view_ticket)
      actionButton.setOnClickListener { callback.onViewTicket() }
    }
  }

  /**
   * The description depends on whether the ticket covers several products. The title is the price
   * inside the formatted_price string.
   */
  override fun showTicketPurchase(ticketInfo: TicketInfo) {
    val string = if (ticketInfo.isMultiProduct()) {
      context.getString(R.string.cta_single_purchase_multi_products)
    } else {
      context.getString(R.string.cta_single_purchase)
    }

    with(binding.ticketInfo) {
      container.visibility = View.VISIBLE
      desc.text = string
      title.text = context.getString(
        R.string.formatted_price,
        (NumberFormat.getInstance(Locale.ITALIAN) as DecimalFormat).apply {
          applyPattern("#,###.##")
        }.format(ticketInfo.price())
      )
      actionButton.text = resources.getString(R.string.purchase)
      actionButton.setOnClickListener { callback.onTicketPurchase(ticketInfo) }
    }
  }

  /**
   * Same as showBuyPackage except for the button label (buy instead of purchase).
   */
  override fun showBuyButton(
    productName: String,
    product: BuyPackage.Product
  ) {
    with(binding.subsInfo) {
      root.visibility = View.VISIBLE
      text.text = resources.getString(R.string.buy_package_watch_page_entry_point, productName)
      button.text = resources.getString(R.string.buy)
      button.setOnClickListener { callback.onBuyPackage(product) }
    }
  }

  override fun show() {
    // Sets both this FrameLayout and the inflated root, so either one alone cannot keep the
    // content hidden.
    visibility = View.VISIBLE
    binding.root.visibility = View.VISIBLE
  }

  override fun showLoading() {
    // Makes both the subscription container and the ticket button's progress bar visible;
    // hideLoading reverses both.
    binding.subsInfo.container.visibility = View.VISIBLE
    binding.ticketInfo.progressBar.visibility = View.VISIBLE
  }

  override fun hide() {
    visibility = View.GONE
    binding.root.visibility = View.GONE
  }

  override fun hideLoading() {
    binding.subsInfo.container.visibility = View.GONE
    binding.ticketInfo.progressBar.visibility = View.GONE
  }

  // Inflates the layout and binds its child views, failing on any missing one.
  private fun bindViews(context: Context): SubscriptionBinding {
    // Inflated with attachToRoot false and then added explicitly, so view is the layout's own root
    // and not this FrameLayout.
    val view = LayoutInflater.from(context).inflate(
      R.layout.livestream_subscription_info,
      this,
      false
    )
    addView(view)
    // Reassigned to ticket_info only after subs_info is found, so the final exception names the
    // first missing top-level view.
    var missingId = R.id.subs_info
    val subsInfoView = ViewBindings.findChildViewById<View>(view, R.id.subs_info)
    if (subsInfoView != null) {
      val subsInfo = SubsInfoBinding.bind(subsInfoView)
      val ticketInfoView = ViewBindings.findChildViewById<View>(view, R.id.ticket_info)
      if (ticketInfoView != null) {
        // Updated just before each lookup, so if a lookup fails this still holds that child's id.
        // The exception therefore names the first missing child in the order: action button,
        // progress bar, desc, four guidelines, separator, title.
        var missingChildId = R.id.actionBtn
        val actionButton = ViewBindings.findChildViewById<View>(ticketInfoView, R.id.actionBtn) as VidioButton?
        if (actionButton != null) {
          missingChildId = R.id.btnProgressBar
          val progressBar = ViewBindings.findChildViewById<View>(ticketInfoView, R.id.btnProgressBar) as ProgressBar?
          if (progressBar != null) {
            missingChildId = R.id.desc
            val desc = ViewBindings.findChildViewById<View>(ticketInfoView, R.id.desc) as TextView?
            if (desc != null) {
              missingChildId = R.id.guidelineBottom
              val guidelineBottom = ViewBindings.findChildViewById<View>(ticketInfoView, R.id.guidelineBottom) as Guideline?
              if (guidelineBottom != null) {
                missingChildId = R.id.guidelineLeft
                val guidelineLeft = ViewBindings.findChildViewById<View>(ticketInfoView, R.id.guidelineLeft) as Guideline?
                if (guidelineLeft != null) {
                  missingChildId = R.id.guidelineRight
                  val guidelineRight = ViewBindings.findChildViewById<View>(ticketInfoView, R.id.guidelineRight) as Guideline?
                  if (guidelineRight != null) {
                    missingChildId = R.id.guidelineTop
                    val guidelineTop = ViewBindings.findChildViewById<View>(ticketInfoView, R.id.guidelineTop) as Guideline?
                    if (guidelineTop != null) {
                      missingChildId = R.id.separator
                      val separator = ViewBindings.findChildViewById<View>(ticketInfoView, R.id.separator)
                      if (separator != null) {
                        missingChildId = R.id.title
                        val title = ViewBindings.findChildViewById<View>(ticketInfoView, R.id.title) as TextView?
                        if (title != null) {
                          // Built only when every required child is found; the casts assume the
                          // ticket panel root is a ConstraintLayout.
                          val ticketInfo = TicketInfoBinding(
                            ticketInfoView as ConstraintLayout,
                            actionButton,
                            progressBar,
                            desc,
                            guidelineBottom,
                            guidelineLeft,
                            guidelineRight,
                            guidelineTop,
                            separator,
                            title,
                            2
                          )
                          return SubscriptionBinding(view as ConstraintLayout, subsInfo, ticketInfo, 1)
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
        // getResourceName gives the full "package:type/entry" name, which makes the missing id
        // readable in the exception message.
        val resourceName = ticketInfoView.resources.getResourceName(missingChildId)
        throw NullPointerException("Missing required view with ID: $resourceName")
      }
      missingId = R.id.ticket_info
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  companion object {
    /**
     * Zero means no default style attribute is applied.
     */
    private const val DEFAULT_STYLE_ATTR = 0
  }

  /**
   * Receives the button actions wired by the show methods; the product or ticket passed is the one
   * given to the show call that set the listener.
   */
  interface Callback {
    fun onViewTicket()
    fun onEnterTicketCode()
    fun onBuyPackage(product: BuyPackage.Product)
    fun onTicketPurchase(ticketInfo: TicketInfo)
  }
}
