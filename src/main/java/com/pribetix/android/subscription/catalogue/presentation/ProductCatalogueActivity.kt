/*
 * Acts as the View for ProductCatalogueContract.Presenter. onCreate injects, hooks the list to
 * ProductCatalogueAdapter and attaches the presenter with a title and a source. It then asks the
 * presenter to check geoblocking and DRM, load the packages and choose a startup snackbar. Buy,
 * active-package and info taps go to the presenter, while voucher and shop taps open
 * MyVoucherActivity and PartnerRetailActivity directly. The presenter answers through the View
 * methods below, and login returns through onActivityResult under REQUEST_LOGIN.
 */
package com.pribetix.android.subscription.catalogue.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.pribetix.android.R
import com.pribetix.android.payment.presentation.TargetPaymentParams
import com.pribetix.android.subscription.checkout.CheckoutActivity
import com.pribetix.android.subscription.checkout.CheckoutContentAccess
import com.pribetix.android.subscription.partnerretail.presentation.PartnerRetailActivity
import com.pribetix.android.subscription.presentation.MySubscriptionActivity
import com.pribetix.android.voucher.ui.MyVoucherActivity
import com.pribetix.common.ui.getReferrer
import com.pribetix.common.ui.putReferrer
import com.pribetix.identity.ui.login.LoginActivity
import dagger.android.AndroidInjection
import f10.NetworkStatusProvider
import tracking.ScreenViewTracker
import javax.inject.Inject

/**
 * The package catalogue (paywall) of [ProductCataloguePresenter]: the groups of packages on sale,
 * each package with its buy button, the user's active packages and the shops that sell vouchers.
 * Buying needs a signed-in user and goes to checkout.
 */
class ProductCatalogueActivity : AppCompatActivity(), ProductCatalogueContract.View {

  /** Where the catalogue was opened from, as the tracker names it. */
  enum class AccessSource(val value: String) {
    /**
     * The string is the tracked value; an EXTRA_SOURCE that is missing or of another type gives
     * Direct.
     */
    Direct("direct"),
    Freemium("freemium"),
    PreviewCTA("preview_cta"),
    PreviewEnd("preview_end"),
    PreviewError("preview_error")
  }

  /**
   * Read from EXTRA_SNACKBAR_MESSAGE and handed to presenter.loadSnackbar, or null when the extra
   * is absent.
   */
  enum class SnackBarMessage {
    TRANSACTION_IS_FAILED
  }

  /**
   * Filled by AndroidInjection.inject in onCreate; any read before then throws.
   */
  @Inject
  lateinit var networkStatusProvider: NetworkStatusProvider
  @Inject
  lateinit var presenter: ProductCatalogueContract.Presenter
  @Inject
  lateinit var screenViewTracker: ScreenViewTracker

  private lateinit var list: RecyclerView
  private lateinit var loader: ProgressBar
  private lateinit var targetPaymentParams: TargetPaymentParams
  /**
   * Read fresh from the intent each time; absent extras give null and 0.
   */
  private val contentType: String? get() = intent.getStringExtra(EXTRA_CONTENT_TYPE)
  private val contentId: Long get() = intent.getLongExtra(EXTRA_CONTENT_TYPE_ID, 0L)

  /**
   * Voucher and shop taps bypass the presenter; MyVoucherActivity gets an empty string as its
   * second argument.
   */
  private val adapter = ProductCatalogueAdapter(
    onBuy = { presenter.handleBuyClick(it, contentId, contentType) },
    onActivePackages = { presenter.handleActivePackagesClick() },
    onVouchers = { startActivity(MyVoucherActivity.createIntent(this, "", "product catalogue")) },
    onShops = { startActivity(PartnerRetailActivity.createIntent(this, "product catalogue")) },
    onInfo = { presenter.handleProductInfoClick(it) }
  )

  override fun onCreate(savedInstanceState: Bundle?) {
    // Runs before super.onCreate so the injected fields exist before creation continues.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_product_catalog)
    list = findViewById(R.id.product_catalog_list)!!
    loader = findViewById(R.id.product_catalog_loader)!!
    list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    list.adapter = adapter
    // Falls back to TargetPaymentParams(0) when the extra is absent.
    targetPaymentParams = intent.getParcelableExtra("target_payment_params") ?: TargetPaymentParams(0)

    val source = intent.getSerializableExtra(EXTRA_SOURCE) as? AccessSource ?: AccessSource.Direct
    presenter.attachView(this, intent.getStringExtra(EXTRA_TITLE) ?: getString(R.string.product_catalog_title), source)
    presenter.handleGeoblock()
    presenter.handleDrmSupport()
    presenter.loadData(contentType, contentId)
    presenter.loadSnackbar(intent.getSerializableExtra(EXTRA_SNACKBAR_MESSAGE) as? SnackBarMessage)
  }

  override fun onResume() {
    super.onResume()
    // Each resume tracks the screen under product_catalogue and restarts the presenter with the
    // referrer, or with an empty string when there is none.
    screenViewTracker.track("product_catalogue", this)
    presenter.startScreen(intent.getReferrer().orEmpty(), targetPaymentParams)
  }

  override fun onDestroy() {
    presenter.detachView()
    super.onDestroy()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only REQUEST_LOGIN is forwarded, as true for RESULT_OK and false otherwise.
    if (requestCode == REQUEST_LOGIN) presenter.updateLoginResult(resultCode == Activity.RESULT_OK)
  }

  override fun showList(data: List<ProductCatalogueViewObject>) = adapter.submit(data)

  override fun makeListVisible() {
    list.visibility = View.VISIBLE
  }

  override fun goToCheckoutPage(
    item: ProductCatalogueViewObject.ProductContentViewObject?,
    transactionFlowUuid: String?,
    contentAccess: CheckoutContentAccess
  ) {
    // A null item opens nothing; a null flow uuid is still put as an extra.
    item ?: return
    // CheckoutActivity.newIntent takes the id as a string and the referrer; the other extras are
    // added on top.
    startActivity(CheckoutActivity.newIntent(this, item.id.toString(), "product catalogue")
      .putExtra("extra.transaction.flow.uuid", transactionFlowUuid)
      .putExtra("extra.content_id", contentAccess)
      .putExtra("target_payment_params", targetPaymentParams))
  }

  override fun showProductInfo(item: ProductCatalogueViewObject.ProductInfo?) {
    // A null item shows no dialog.
    item ?: return
    AlertDialog.Builder(this).setTitle(item.item.name).setMessage(item.description).show()
  }

  override fun setResultOK() = setResult(Activity.RESULT_OK)

  override fun closeScreen() = finish()

  override fun goToLoginPage() =
    startActivityForResult(LoginActivity.createIntent(this, "product catalogue"), REQUEST_LOGIN)

  override fun showTransactionIsFailedOnSnackbar() =
    Snackbar.make(list, R.string.snekbar_transaction_not_found, Snackbar.LENGTH_LONG).show()

  override fun showNoNetworkError() =
    Toast.makeText(this, R.string.product_catalog_no_network, Toast.LENGTH_SHORT).show()

  override fun showGeoblockBottomSheet() {
    // It cannot be cancelled, so only the OK button closes it, and that button reports LATER.
    AlertDialog.Builder(this).setMessage(R.string.product_catalog_geoblock)
      .setPositiveButton(android.R.string.ok) { _, _ ->
        presenter.handleGeoblockClick(ProductCatalogueContract.GeoblockBottomSheetAction.LATER)
      }
      .setCancelable(false)
      .show()
  }

  override fun goToMySubscription() = startActivity(MySubscriptionActivity.createIntent(this, "product catalogue"))

  override fun showLoading(isShown: Boolean) {
    loader.visibility = if (isShown) View.VISIBLE else View.GONE
  }

  companion object {
    /**
     * The login request code, 405 here, which onActivityResult matches.
     */
    private const val REQUEST_LOGIN = 405
    const val EXTRA_CONTENT_TYPE = "EXTRA_CONTENT_TYPE"
    const val EXTRA_CONTENT_TYPE_ID = "EXTRA_CONTENT_TYPE_ID"
    const val EXTRA_SNACKBAR_MESSAGE = "EXTRA_SNACKBAR_MESSAGE"
    const val EXTRA_TITLE = "EXTRA_TITLE"
    const val EXTRA_SOURCE = "EXTRA_SOURCE"

    /**
     * Only the referrer is set; any other extras are for the caller to add.
     */
    fun createIntent(context: Context, referrer: String): Intent =
      Intent(context, ProductCatalogueActivity::class.java).putReferrer(referrer)
  }
}
