package mysubscription

/** The my-packages screen as its presenter drives it. */
interface MySubscriptionView {
    fun showLoading()
    fun hideLoading()
    fun showEmptyState()
    fun showError()
    fun hideError()
    fun showSections(sections: List<SubscriptionSection>)
    fun showActiveSubscriptionDetail(activePackage: SubscriptionItem.PackageItem)
    fun showExpiredSubscriptionDetail(expiredPackage: SubscriptionItem.PackageItem)
    fun showTransactionInfo(orderInfo: String)
}

/** What the screen does for the rows' buttons (buy a package). */
interface SubscriptionItemListener {
    fun onEmptyPlanClicked()
    fun onBuyAgainClicked()
}

/** A row of the my-packages list. */
sealed class SubscriptionItem {
    /** A package: [renewalDate] for a running one, [expiredAt] for an ended one; [orderInfo] is its purchase's order. */
    data class PackageItem(
        val id: Long,
        val title: String,
        val description: String,
        val imageUrl: String,
        val period: String,
        val price: String,
        val renewalDate: String,
        val autoRenewal: Boolean,
        val expiredAt: String,
        val expired: Boolean,
        val orderInfo: String?
    ) : SubscriptionItem()
}

/** A titled group of rows; a tap on a row goes to [onItemClick], a tap on its order to [onOrderClick]. */
class SubscriptionSection(
    val title: Int,
    val items: List<SubscriptionItem>,
    val onItemClick: (SubscriptionItem.PackageItem) -> Unit,
    val onOrderClick: (String) -> Unit
)
