package com.pribetix.android.transaction.info

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.pribetix.android.R
import com.pribetix.android.subscription.presentation.ViewDetailProperty
import com.pribetix.platform.api.MySubscriptionApi
import com.pribetix.platform.gateway.responses.TransactionDetail
import dagger.android.AndroidInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/** One purchase of the user (extra `transaction_guid`, its order): package, order, status, payment. */
class TransactionInfoActivity : AppCompatActivity() {
    @Inject
    lateinit var api: MySubscriptionApi

    private var loading: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription_detail)
        setTitle(R.string.transaction_info_title)
        val orderInfo = intent.getStringExtra("transaction_guid")
        loading = api.getUserTransaction()
            .map { response -> response.transactions.first { it.orderInfo == orderInfo } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showTransaction) { finish() }
    }

    private fun showTransaction(transaction: TransactionDetail) {
        val rows = findViewById<LinearLayout>(R.id.subscription_detail)!!
        listOf(R.string.my_package_name to transaction.productCatalog.name, R.string.transaction_info_order to transaction.orderInfo,
            R.string.transaction_info_status to transaction.paymentStatus, R.string.transaction_info_method to transaction.paymentMethod)
            .forEach { (label, value) -> rows.addView(ViewDetailProperty(this, null).apply { setLabelRes(label); setValue(value) }) }
    }

    override fun onDestroy() {
        loading?.dispose()
        super.onDestroy()
    }
}
