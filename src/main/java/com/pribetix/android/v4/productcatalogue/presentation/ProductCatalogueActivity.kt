/*
 * Shows a product catalogue list and turns taps on its rows into navigation to checkout, free
 * trial, vouchers or login, with the presenter deciding most of the outcomes. onCreate injects
 * dependencies, builds a shared click stream from the adapter and reads the payment parameters
 * from the intent, then initView seeds the list, attaches the presenter and asks it to load data.
 * The presenter calls back through the View methods such as showList, showLoading and the goTo
 * methods. The click subscription is rebuilt on every onResume and cleared on onStop, so taps are
 * handled only while the screen is visible. Results from the login screen (request 404) and the
 * free trial screen (request 1010) decide whether this activity finishes.
 */
package com.pribetix.android.v4.productcatalogue.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.ViewUtils
import com.pribetix.android.helper.shared.ui.widget.GeoblockBottomSheet
import com.pribetix.android.v2.BaseActivity
import com.pribetix.android.v2.landing.LandingScreenActivity
import com.pribetix.android.v2.worker.AutoSubscribeItvAlarm
import com.pribetix.android.v3.commons.BeyondOmnipotenceAdapter
import com.pribetix.android.v3.commons.BeyondOmnipotenceEvent
import com.pribetix.android.v3.commons.AdapterEvents
import com.pribetix.android.voucher.ui.MyVoucherActivity
import com.pribetix.android.payment.presentation.TargetPaymentParams
import com.pribetix.android.payment.presentation.getTargetPaymentParamsExtras
import com.pribetix.android.payment.presentation.setTargetPaymentParamsExtras
import com.pribetix.android.v4.freetrial.ui.FreeTrialActivity
import com.pribetix.android.v4.view.Snekbar
import com.pribetix.chat.util.ChatHelper
import com.pribetix.common.ui.getReferrer
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlinx.android.synthetic.main.activity_product_catalogue.*
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

class ProductCatalogueActivity : BaseActivity(), ProductCatalogueContract.View {

    enum class SnackBarMessage {
        TRANSACTION_IS_FAILED
    }

    companion object {

        const val CONTENT_VIDEO = "video"
        const val CONTENT_LIVE_STREAMING = "livestreaming"

        const val EXTRA_CONTENT_TYPE = "EXTRA_CONTENT_TYPE"
        const val EXTRA_CONTENT_TYPE_ID = "EXTRA_CONTENT_TYPE_ID"
        const val EXTRA_SNACKBAR_MESSAGE = "EXTRA_SNACKBAR_MESSAGE"

        /**
         * The referrer is attached through ChatHelper, and the other values are optional; when
         * contentTypeId is left out, initView reads it back as 0.
         */
        fun createIntent(
            context: Context,
            referrer: String,
            contentType: String? = null,
            contentTypeId: Long? = null,
            snackBarMessage: SnackBarMessage? = null
        ): Intent = ChatHelper.addReferrer(Intent(context, ProductCatalogueActivity::class.java), referrer)
            .putExtra(EXTRA_CONTENT_TYPE, contentType)
            .putExtra(EXTRA_CONTENT_TYPE_ID, contentTypeId)
            .putExtra(EXTRA_SNACKBAR_MESSAGE, snackBarMessage)
    }

    @Inject
    lateinit var presenter: ProductCatalogueContract.Presenter

    private lateinit var snekbar: Snekbar

    private lateinit var targetPaymentParams: TargetPaymentParams
    private var freeTrialButtonEnable: Boolean = true

    /**
     * Must be assigned in onCreate before registerClickListener runs in onResume; reading it
     * earlier throws.
     */
    private var clicks: Observable<BeyondOmnipotenceEvent<ProductCatalogueViewObject>> by Delegates.notNull()

    private val onCreateSubscription by lazy { CompositeSubscription() }

    /**
     * Row ids come from item.id, and the stable ids let the RecyclerView keep views matched to
     * items across full data reloads.
     */
    private val productAdapter: BeyondOmnipotenceAdapter<ProductCatalogueViewObject> =
        BeyondOmnipotenceAdapter<ProductCatalogueViewObject>(
            { parent, viewType -> ProductCatalogueViewHolder.create(parent, viewType) },
            { item -> ProductCatalogueViewHolder.viewType(item) },
            { item -> item.id })
            .apply { setHasStableIds(true) }

    private fun initView() {
        // Seeds a header and a voucher banner so the screen shows something before the presenter
        // delivers data; showList later replaces this whole list.
        productAdapter.setData(listOf(ProductCatalogueViewObject.ProductCatalogueHeader(),
            ProductCatalogueViewObject.ProductCatalogueVoucherBanner()))
        product_detail_recycler.adapter = productAdapter
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        with(product_detail_recycler) {
            setLayoutManager(layoutManager)
        }
        initializeProgressBar()
        // The view is attached before any load call so the presenter can call back into this
        // activity.
        presenter.attachView(this)
        presenter.checkIsLoggedIn()
        presenter.handleGeoblock()
        presenter.loadProductCatalogue(
                intent.getStringExtra(EXTRA_CONTENT_TYPE),
                intent.getLongExtra(EXTRA_CONTENT_TYPE_ID, 0))
        // The safe cast gives null when the extra is absent or of another type.
        presenter.loadSnackbar(intent.getSerializableExtra(
                EXTRA_SNACKBAR_MESSAGE) as? SnackBarMessage)
        presenter.loadGeneralSetting()
        presenter.loadFreeTrialList()
    }


    // prepares the loading animation off the main thread
    private fun initializeProgressBar() {
        AsyncTask.execute { progress_bar.setupLoadingDrawable() }
    }

    private fun registerClickListener() {
        // Navigation is delivered on the main thread; an error is only logged and ends this
        // subscription until the next onResume registers a new one.
        onCreateSubscription.add(clicks.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bindNavigation(it) }, { Log.e("ProductCatalogueActivity", "", it) }))
    }

    private fun bindNavigation(it: BeyondOmnipotenceEvent<ProductCatalogueViewObject>) {
        // Chooses by the runtime type of the tapped item, and smart casts let each branch use the
        // concrete type; a header tap closes the screen, and unknown types are ignored.
        when (it.data) {
            is ProductCatalogueViewObject.ProductContentViewObject -> presenter.handleBuyClick(
                    it.data)
            is ProductCatalogueViewObject.ProductCatalogueHeader -> finish()
            is ProductCatalogueViewObject.ProductCatalogueFreeTrial -> {
                // Guards against launching the free trial screen twice: the first tap clears the
                // flag, and later taps are ignored until onResume sets it back to true.
                if (freeTrialButtonEnable) {
                    presenter.handleFreeTrialClick(it.data.id)
                    startActivityForResult(Intent(this, FreeTrialActivity::class.java)
                            .putExtra("EXTRA_FREE_TRIAL_ID", (it.data).id),
                            1010)
                    freeTrialButtonEnable = false
                }

                // Intent to free trial
            }
            is ProductCatalogueViewObject.ProductCatalogueVoucherBanner -> presenter.handleVoucherBannerClick()
            else -> Unit
        }
    }

    //go to myvoucher
    override fun goToMyVoucher() {
        startActivity(MyVoucherActivity.createIntent(this, "", "product catalog"))
    }

    //show geoblock bottom sheet
    override fun showGeoblockBottomSheet() {
        GeoblockBottomSheet(this).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ChatHelper.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_catalogue)

        // publish().autoConnect(1) shares one upstream adapter listener and connects on the first
        // subscriber; it stays connected, so subscribers added in later onResume calls receive the
        // events that follow.
        val assigned: Observable<BeyondOmnipotenceEvent<ProductCatalogueViewObject>> = AdapterEvents.clicks(productAdapter)
            .publish()
            .autoConnect(1)
        clicks = assigned

        // Read once here, then passed to startScreen and forwarded to checkout.
        targetPaymentParams = intent.getTargetPaymentParamsExtras()

        initView()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        freeTrialButtonEnable = true

        presenter.startScreen(intent.getReferrer(),
            targetPaymentParams)

        // Clearing first keeps at most one subscription, because onResume can run again after
        // onPause without an onStop in between.
        onCreateSubscription.clear()
        registerClickListener()
    }

    override fun onStop() {
        // Stops handling taps while the screen is not visible.
        onCreateSubscription.clear()
        super.onStop()
    }

    override fun goToCheckoutPage(item: ProductCatalogueViewObject.ProductContentViewObject, transactionFlowUuid: String) {
        val intent = Intent(this, com.pribetix.android.v4.checkout.CheckoutActivity::class.java)
        // Checkout receives the chosen item, the flow id from the presenter, its own referrer and
        // the payment parameters this screen was opened with.
        intent.putExtra("product.purchased", item)
        intent.putExtra("transaction_flow_uuid", transactionFlowUuid)
        ChatHelper.addReferrer(intent, "product catalog")
        intent.setTargetPaymentParamsExtras(targetPaymentParams)
        startActivity(intent)
    }

    override fun goToLoginPage() {
        // Request code 404 is matched in onActivityResult.
        startActivityForResult(ChatHelper.addReferrer(LandingScreenActivity.createIntent(this), "product catalogue"),
            404)
    }

    override fun showTransactionIsFailedOnSnackbar() {
        // Each call builds a new Snekbar and stores it in the field.
        snekbar = Snekbar(
                product_catalogue_container,
                getString(R.string.snekbar_transaction_not_found),
                null,
                Snekbar.SnekbarAction(R.drawable.ic_clear_16dp,
                        { }),
                ContextCompat.getColor(this,
                        R.color.snackbar_background_neon_red),
                true)
        snekbar.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The worker is stopped whatever the login result. Any result other than 200 closes this
        // screen; for example, backing out of login returns RESULT_CANCELED (0), so the screen
        // finishes.
        if (requestCode == 404) {
            AutoSubscribeItvAlarm.unstartWorker()
            if (resultCode != 200) {
                finish()
            }
        }

        // Only an OK free trial result that carries data counts. If the user chose to activate,
        // the free trial list is reloaded; otherwise this screen reports 400 to its caller and
        // closes.
        if (resultCode == Activity.RESULT_OK && requestCode == 1010 && data != null) {
            if (data.getBooleanExtra(".isUserWantActivatePackage", false)) {
                presenter.loadFreeTrialList()
            } else {
                setResult(400)
                finish()
            }
        }
    }

    override fun showList(data: List<ProductCatalogueViewObject>) {
        // Replaces everything, including the seeded header, and rebinds every row.
        productAdapter.setData(data)
        productAdapter.notifyDataSetChanged()
    }

    override fun showLoading(isShown: Boolean) {
        // The loader's visibility and its animation are switched together.
        if (isShown) {
            ViewUtils.show(product_catalogue_loader)
            progress_bar.start()
        } else {
            ViewUtils.hide(product_catalogue_loader)
            progress_bar.stop()
        }
    }
}
