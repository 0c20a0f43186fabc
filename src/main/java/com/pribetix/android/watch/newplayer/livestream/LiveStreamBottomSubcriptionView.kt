/*
 * Fills one of two included panels: btnBuyTicket for buying or viewing a ticket, and
 * dlgActivateProduct for entering a code or activating a product. Each show method makes the whole
 * view visible, shows its panel, sets the panel's texts and installs a click listener class built
 * with this view. None of the show methods hides the other panel or resets texts that it does not
 * set itself. hideButtons and showButtons toggle only the close buttons of both panels.
 */
package com.pribetix.android.watch.newplayer.livestream

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.pribetix.android.R
import com.pribetix.android.databinding.LiveStreamSubscriptionBinding
import com.pribetix.domain.usecase.SubscriptionUseCase
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * A view that holds UI-elements to activate the subscription on an episode for live-stream.
 */
class LiveStreamBottomSubcriptionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = DEFAULT_STYLE
) : FrameLayout(context, attrs, defStyleAttr),
    LiveStreamSubscriptionContract {

    private val binding = LiveStreamSubscriptionBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Because this is lateinit, reading it before the host assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callback: Callback

    /**
     * These are the actions a host implements. onBuyTicket takes the same TicketInfo and
     * onActivateProduct the same nullable SingleSku that the show methods receive.
     */
    interface Callback {
        fun onContinue()

        fun onBuyTicket(ticketInfo: TicketInfo)

        fun onActivateProduct(singleSku: SubscriptionUseCase.SingleSku?)

        fun onViewTicket()
    }

    /**
     * Only the close buttons are hidden; both panel roots keep their current visibility.
     */
    override fun hideButtons() {
        binding.dlgActivateProduct.btnCloseSubscription.isVisible = false
        binding.btnBuyTicket.btnCloseSubscription.isVisible = false
    }

    override fun showButtons() {
        binding.dlgActivateProduct.btnCloseSubscription.isVisible = true
        binding.btnBuyTicket.btnCloseSubscription.isVisible = true
    }

    override fun showTicketPurchase(ticketInfo: TicketInfo) {
        with(binding) {
            // The qualified this targets the outer view, which is separate from the panel root
            // shown on the next line.
            this@LiveStreamBottomSubcriptionView.isVisible = true
            with(btnBuyTicket) {
                root.isVisible = true
                tvTitle.text = context.getString(R.string.cta_single_purchase)
                tvPrice.text = context.getString(
                    R.string.formatted_price,
                    NumberFormat.getInstance(Locale.ITALIAN).run {
                        (this as DecimalFormat)
                            .applyPattern("#,###.##")
                        format(ticketInfo.price())
                    }
                )
                btnContinue.text = resources.getString(R.string.buy_ticket)
                // The listener receives this view and the ticket it was shown for.
                btnContinue.setOnClickListener(BuyTicketClickListener(this@LiveStreamBottomSubcriptionView, ticketInfo))
            }
        }
    }

    /**
     * This shares the activation panel but leaves tvProductDescriptionUpdated untouched, so a
     * description shown by an earlier call stays visible.
     */
    override fun showEnterTicketCode() {
        with(binding) {
            this@LiveStreamBottomSubcriptionView.isVisible = true
            with(dlgActivateProduct) {
                root.isVisible = true
                tvProductTitle.text = context.getString(R.string.enter_ticket_code)
                btnContinue.text = context.getString(R.string.continue_button)
                btnContinue.setOnClickListener(EnterCodeClickListener(this@LiveStreamBottomSubcriptionView))
            }
        }
    }

    /**
     * This reuses the purchase panel. The price slot holds a title string here, and the button now
     * leads to viewing the ticket.
     */
    override fun showTicketPurchased() {
        with(binding) {
            this@LiveStreamBottomSubcriptionView.isVisible = true
            with(btnBuyTicket) {
                root.isVisible = true
                tvTitle.text = context.getString(R.string.cta_single_purchased_desc)
                tvPrice.text = context.getString(R.string.cta_single_purchased_title)
                btnContinue.text = context.getString(R.string.view_ticket)
                btnContinue.setOnClickListener(ViewTicketClickListener(this@LiveStreamBottomSubcriptionView))
            }
        }
    }

    override fun showActivateProduct(productName: String, singleSku: SubscriptionUseCase.SingleSku?) {
        with(binding) {
            this@LiveStreamBottomSubcriptionView.isVisible = true
            with(dlgActivateProduct) {
                root.isVisible = true
                // Inside this with block, dlgActivateProduct still resolves through the outer
                // binding, so this is the same panel's description line.
                dlgActivateProduct.tvProductDescriptionUpdated.isVisible = true
                tvProductTitle.text = resources.getString(R.string.activate_package, productName)
                tvProductDescriptionUpdated.text = resources.getString(R.string.continue_to_watch_this_content)
                btnContinue.text = resources.getString(R.string.activate_product_catalog)
                btnContinue.setOnClickListener(ActivateProductClickListener(this@LiveStreamBottomSubcriptionView, singleSku))
            }
        }
    }

    /**
     * This is identical to showActivateProduct except for the description text and the listener
     * class.
     */
    override fun showMismatchError(productName: String, singleSku: SubscriptionUseCase.SingleSku?) {
        with(binding) {
            this@LiveStreamBottomSubcriptionView.isVisible = true
            with(dlgActivateProduct) {
                root.isVisible = true
                dlgActivateProduct.tvProductDescriptionUpdated.isVisible = true
                tvProductTitle.text = resources.getString(R.string.activate_package, productName)
                tvProductDescriptionUpdated.text = resources.getString(R.string.missmatch_error_desc)
                btnContinue.text = resources.getString(R.string.activate_product_catalog)
                btnContinue.setOnClickListener(MismatchClickListener(this@LiveStreamBottomSubcriptionView, singleSku))
            }
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
