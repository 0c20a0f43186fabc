/*
 * Shows the user's subscriptions and acts as the passive view for MySubscriptionPresenter.
 * onCreate injects dependencies, inflates the binding, wires the list and listeners, then attaches
 * itself to the presenter. Each onResume asks the presenter to reload and records screen views.
 * The presenter then drives the loading, empty, error and list states through the view methods.
 * The navigation methods build intents for the detail, transaction-info or catalog screens, each
 * tagged with a referrer, and the view is detached in onDestroy.
 */
package com.pribetix.android.subscription.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pribetix.android.R
import com.pribetix.android.payment.presentation.TargetPaymentParams
import com.pribetix.android.subscription.catalog.presentation.ProductCatalogActivity
import com.pribetix.android.subscription.detail.activesubscription.ActiveSubscriptionDetail
import com.pribetix.android.subscription.detail.activesubscription.ActiveSubscriptionDetailActivity
import com.pribetix.android.subscription.detail.expiredsubscription.ExpiredSubscriptionDetail
import com.pribetix.android.subscription.detail.expiredsubscription.ExpiredSubscriptionDetailActivity
import com.pribetix.android.transaction.info.TransactionInfoActivity
import com.pribetix.common.ui.BaseActivity

import dagger.android.AndroidInjection

import databinding.ActivityMyPackageBinding

import com.pribetix.common.ui.customview.LoadingDialog

import com.pribetix.common.ui.getReferrer
import com.pribetix.common.ui.putReferrer
import extensions.putTargetPaymentParams

import javax.inject.Inject

import mysubscription.MySubscriptionPresenter
import mysubscription.MySubscriptionView
import mysubscription.SubscriptionItem
import mysubscription.SubscriptionItemListener
import mysubscription.SubscriptionSection
import mysubscription.SubscriptionSectionAdapter

import tracking.GaTracker
import tracking.ScreenViewTracker

class MySubscriptionActivity : BaseActivity<MySubscriptionPresenter>(), MySubscriptionView, SubscriptionItemListener {

    @Inject
    lateinit var screenViewTracker: ScreenViewTracker
    @Inject
    lateinit var gaTracker: GaTracker

    /**
     * Built on first access, which is in onCreate, and handed this activity when constructed.
     */
    private val sectionAdapter: SubscriptionSectionAdapter by lazy { SubscriptionSectionAdapter(this) }
    private lateinit var vidioLoading: LoadingDialog
    private lateinit var binding: ActivityMyPackageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, as dagger.android expects for activities, so the
        // injected presenter and trackers are set before anything below uses them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityMyPackageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarDaurUlang)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Attached only after binding is assigned, so any view callback from the presenter finds
        // inflated views.
        presenter.attachView(this)

        binding.listDaurUlang.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.listDaurUlang.adapter = sectionAdapter
        vidioLoading = LoadingDialog(this)

        binding.errorView.setOnRetryClickListener(RetryListener(this))
        binding.emptyPlanPackage.btnTryNow.setOnClickListener { openProductCatalog() }
        binding.emptyPlanPackage.root.setOnClickListener { onEmptyPlanClicked() }
        // Pull-to-refresh reuses the normal load path; hideLoading is what stops the spinner
        // again.
        binding.refreshContainer.setOnRefreshListener { presenter.loadSubscriptions() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressedDispatcher.onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume, not only in onCreate, shows fresh data after returning from a
        // detail or catalog screen.
        presenter.loadSubscriptions()
        screenViewTracker.track("my_package", this)
        // When the launching intent carried no referrer, the literal "undefined" is sent instead
        // of null.
        gaTracker.trackScreen(intent.getReferrer() ?: "undefined", emptyMap())
    }

    override fun onDestroy() {
        // Detach happens before super.onDestroy, so the presenter drops its reference while the
        // activity is still valid.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onEmptyPlanClicked() = openProductCatalog()

    override fun onBuyAgainClicked() = openProductCatalog()

    override fun showActiveSubscriptionDetail(activePackage: SubscriptionItem.PackageItem) {
        // Copies the package's fields, including id, renewalDate and autoRenewal, into the detail
        // object. It is passed under the extra key ".EXTRA_SUBSCRIPTION".
        val subscription =
            ActiveSubscriptionDetail(
                activePackage.id,
                activePackage.title,
                activePackage.description,
                activePackage.imageUrl,
                activePackage.period,
                activePackage.price,
                activePackage.renewalDate,
                activePackage.autoRenewal
            )
        val intent = Intent(this, ActiveSubscriptionDetailActivity::class.java).apply {
            putExtra(".EXTRA_SUBSCRIPTION", subscription)
        }
        intent.putReferrer("my subscription")
        startActivity(intent)
    }

    override fun showExpiredSubscriptionDetail(expiredPackage: SubscriptionItem.PackageItem) {
        // Unlike the active case, no id or renewal data is passed; expiredAt is sent instead.
        val subscription =
            ExpiredSubscriptionDetail(
                expiredPackage.title,
                expiredPackage.description,
                expiredPackage.imageUrl,
                expiredPackage.period,
                expiredPackage.price,
                expiredPackage.expiredAt
            )
        val intent = Intent(this, ExpiredSubscriptionDetailActivity::class.java).apply {
            putExtra(".EXTRA_SUBSCRIPTION", subscription)
        }
        intent.putReferrer("my subscription")
        startActivity(intent)
    }

    override fun showLoading() = vidioLoading.show()

    override fun hideLoading() {
        // Clears both indicators, because a load may have been started by showLoading or by the
        // swipe gesture.
        vidioLoading.dismiss()
        binding.refreshContainer.setRefreshing(false)
    }

    override fun showEmptyState() {
        // errorView is left unchanged here and in showSections, so clearing an earlier error needs
        // a separate hideError call.
        binding.emptyPlanPackage.root.isVisible = true
        binding.listDaurUlang.isVisible = false
    }

    override fun showError() {
        // Hides both the empty state and the list, so only the error view remains among the three.
        binding.emptyPlanPackage.root.isVisible = false
        binding.listDaurUlang.isVisible = false
        binding.errorView.isVisible = true
    }

    override fun hideError() {
        binding.errorView.hide()
    }

    override fun showSections(sections: List<SubscriptionSection>) {
        binding.listDaurUlang.isVisible = true
        binding.emptyPlanPackage.root.isVisible = false
        sectionAdapter.setSections(sections)
    }

    override fun showTransactionInfo(orderInfo: String) {
        val intent = Intent(this, TransactionInfoActivity::class.java).apply {
            // The order info string is passed under the extra key "transaction_guid".
            putExtra("transaction_guid", orderInfo)
        }
        intent.putReferrer("my subscription")
        startActivity(intent)
    }

    /**
     * Both the empty-state button and the empty-plan and buy-again callbacks end here, so they all
     * open the catalog with the same referrer and payment parameters.
     */
    private fun openProductCatalog() {
        val intent = ProductCatalogActivity.createIntent(this, "my subscription").apply {
            putTargetPaymentParams(TargetPaymentParams(4))
        }
        startActivity(intent)
    }

    companion object {

        /**
         * The referrer stored here is what onResume reads back with getReferrer for screen
         * tracking.
         */
        fun createIntent(context: Context, referrer: String): Intent {
            return Intent(context, MySubscriptionActivity::class.java).apply { putReferrer(referrer) }
        }
    }
}
