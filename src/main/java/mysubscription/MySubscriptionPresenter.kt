/*
 * Requests the subscriptions and the transactions together and pairs each package with a
 * successful purchase of the same plan for its price and order. The result goes to the attached
 * view on the main thread: either an empty state or a running section and an ended section.
 * attachView must come before loadSubscriptions. detachView cancels the request and drops the
 * view.
 */
package mysubscription

import com.pribetix.android.R
import com.pribetix.android.api.MySubscriptionApi
import com.pribetix.platform.gateway.responses.TransactionDetail
import com.pribetix.platform.gateway.responses.mapToSubscription
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Loads the user's packages with the purchases that bought them, and shows the running ones and
 * the ended ones in their own sections.
 */
class MySubscriptionPresenter(private val api: MySubscriptionApi) {
    private var view: MySubscriptionView? = null
    private var loading: Subscription? = null
    private val dates = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())

    fun attachView(view: MySubscriptionView) {
        this.view = view
    }

    fun detachView() {
        loading?.unsubscribe()
        loading = null
        view = null
    }

    fun loadSubscriptions() {
        // Does nothing while no view is attached. The callbacks use the view captured here, and
        // detachView unsubscribes so they do not reach it afterwards.
        val view = view ?: return
        // An earlier load is cancelled so that its answer cannot overwrite this one.
        loading?.unsubscribe()
        view.hideError()
        view.showLoading()
        // zip waits for both answers. If either request fails, the error branch hides the loading
        // and shows the error.
        loading = Observable.zip(api.getUserSubscription(), api.getUserTransaction()) { subscriptions, transactions ->
            subscriptions.mapToSubscription(Date()).map { subscription ->
                // the package's purchase: the newest paid transaction of its product catalogue
                val purchase = transactions.transactions.firstOrNull { it.productCatalog.id == subscription.plan.id && it.paymentStatus == "success" }
                // The image URL is left empty, and the end date fills both the renewal date and
                // the expiry date. A package with no matching purchase gets an empty price and a
                // null order.
                SubscriptionItem.PackageItem(
                    subscription.id, subscription.plan.name, subscription.plan.description, "",
                    "${dates.format(subscription.startAt)} - ${dates.format(subscription.endAt)}",
                    purchase?.let(::price).orEmpty(), dates.format(subscription.endAt), subscription.recurring,
                    dates.format(subscription.endAt), subscription.expired, purchase?.orderInfo
                )
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ items ->
                view.hideLoading()
                // An empty package list shows the empty state instead of sections.
                if (items.isEmpty()) view.showEmptyState() else view.showSections(sections(view, items))
            }, {
                view.hideLoading()
                view.showError()
            })
    }

    /**
     * The subtotal is formatted with US thousands commas, which are then turned into dots. For
     * example, a subtotal of 150000 becomes "150,000" and then "Rp150.000".
     */
    private fun price(transaction: TransactionDetail) = "Rp${"%,d".format(Locale.US, transaction.subtotal.toLong()).replace(',', '.')}"

    /**
     * partition puts expired items first, so expired holds the ended packages. The running section
     * is listed first, and an empty section is filtered out. Row taps open the active or expired
     * detail, and order taps go to showTransactionInfo.
     */
    private fun sections(view: MySubscriptionView, items: List<SubscriptionItem.PackageItem>): List<SubscriptionSection> {
        val (expired, active) = items.partition { it.expired }
        return listOf(
            SubscriptionSection(R.string.my_package_active, active, view::showActiveSubscriptionDetail, view::showTransactionInfo),
            SubscriptionSection(R.string.my_package_expired, expired, view::showExpiredSubscriptionDetail, view::showTransactionInfo)
        ).filter { it.items.isNotEmpty() }
    }
}
