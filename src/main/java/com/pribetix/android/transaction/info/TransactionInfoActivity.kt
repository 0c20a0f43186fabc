/*
 * Shows one of the user's purchases. onCreate loads the user's transactions and packages together,
 * picks the transaction whose orderInfo equals the "transaction_guid" extra, and works out whether
 * its package is a single purchase. showTransaction then adds a result view chosen by payment
 * status, followed by four detail rows. openContent and openWatchList are the result views'
 * actions, and both close this screen after starting the next one.
 */
package com.pribetix.android.transaction.info

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.pribetix.android.R
import com.pribetix.android.subscription.presentation.ViewDetailProperty
import com.pribetix.android.v4.main.MainActivity
import com.pribetix.platform.api.MySubscriptionApi
import com.pribetix.platform.gateway.responses.TransactionDetail
import com.pribetix.platform.gateway.responses.mapToSubscription
import dagger.android.AndroidInjection
import domain.PaymentMethod
import domain.Transaction
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject

/** One purchase of the user (extra `transaction_guid`, its order): package, order, status, payment. */
class TransactionInfoActivity : AppCompatActivity() {
    @Inject
    lateinit var api: MySubscriptionApi

    /** The user's packages: whether the purchase's package is a single purchase. */
    @Inject
    lateinit var subscriptions: com.pribetix.android.api.MySubscriptionApi

    private var loading: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the injected apis are already set when the rest
        // of onCreate uses them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription_detail)
        setTitle(R.string.transaction_info_title)
        val orderInfo = intent.getStringExtra("transaction_guid")
        // zip waits for both responses. If either one fails, or no transaction has this order,
        // first throws and the error handler finishes the screen.
        loading = Single.zip(api.getUserTransaction(), RxJavaInterop.toV2Single(subscriptions.getUserSubscription().toSingle())) { response, packages ->
            val transaction = response.transactions.first { it.orderInfo == orderInfo }
            // The purchase counts as a single purchase when any package, built with the current
            // date, has the transaction's product id as its plan id and is flagged singlePurchase.
            transaction to packages.mapToSubscription(Date()).any { it.plan.id == transaction.productCatalog.id && it.packageData.singlePurchase }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (transaction, singlePurchase) -> showTransaction(transaction, singlePurchase) }) { finish() }
    }

    private fun showTransaction(transaction: TransactionDetail, singlePurchase: Boolean) {
        val rows = findViewById<LinearLayout>(R.id.subscription_detail)!!
        // Maps the response to the domain Transaction that the result views take. paymentVia "va"
        // gives a BankTransfer with the bank's logo and account number. Any other value gives a
        // plain PaymentMethod whose first argument depends on whether it is "cc".
        val shown = Transaction(transaction.productCatalog.name, transaction.total,
            Transaction.PackageDetail(transaction.productCatalog.name, transaction.description.orEmpty()),
            if (transaction.paymentVia == "va") PaymentMethod.BankTransfer(transaction.paymentMethod, transaction.bankLogo, transaction.bankAccountNumber.orEmpty())
            else PaymentMethod(if (transaction.paymentVia == "cc") 3 else 0, transaction.paymentMethod),
            transaction.maskedCCNumber.orEmpty(), transaction.redirectUrl.orEmpty())
        // the result on top: success, failure or a payment still awaited
        when (transaction.paymentStatus) {
            "success" -> rows.addView(
                if (singlePurchase) TransactionSinglePurchaseSuccessView(this).apply { showTransaction(shown, ::openContent, ::openWatchList) }
                else TransactionSuccessView(this).apply { showTransaction(shown, ::openContent) })
            "failed", "canceled" -> rows.addView(TransactionFailedView(this).apply { showTransaction(shown) })
            "pending" -> rows.addView(TransactionPendingView(this).apply { showTransaction(shown) })
        }
        // These rows are added after the result view, so that view stays on top. A status outside
        // the four handled ones gets only these rows.
        listOf(R.string.my_package_name to transaction.productCatalog.name, R.string.transaction_info_order to transaction.orderInfo,
            R.string.transaction_info_status to transaction.paymentStatus, R.string.transaction_info_method to transaction.paymentMethod)
            .forEach { (label, value) -> rows.addView(ViewDetailProperty(this, null).apply { setLabelRes(label); setValue(value) }) }
    }

    /** Watch now: the bought content's page opens. */
    private fun openContent(contentUrl: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(contentUrl)))
        // Finishing means Back from the content does not return to this purchase.
        finish()
    }

    /** A single purchase's watch list button: the main screen on its watch list tab. */
    private fun openWatchList() {
        startActivity(MainActivity.createIntent(this, "transaction info", MainActivity.Companion.Tab.Watchlist.Offline, false))
        finish()
    }

    override fun onDestroy() {
        // Disposing stops a late result from touching views or finishing an activity that is
        // already destroyed.
        loading?.dispose()
        super.onDestroy()
    }
}
