package qn

import mr.BuyPackage

/** The live stream's bottom call-to-action bar, as its presenter drives it. */
interface SubscriptionView {
    fun showEnterTicketCode()

    fun showBuyPackage(productName: String, product: BuyPackage.Product)

    fun showPurchased()

    fun showTicketPurchase(ticketInfo: TicketInfo)

    fun showBuyButton(productName: String, product: BuyPackage.Product)

    fun show()

    fun showLoading()

    fun hide()

    fun hideLoading()
}
