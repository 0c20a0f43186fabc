/*
 * Shows voucher promotions as a list or as one promo's terms page, each a fragment added to
 * R.id.container, and acts on a chosen voucher. createIntent packs the page type, product id,
 * checkout flag and referrer as extras. onCreate reads the page type for the toolbar title and, on
 * a first start only, for the first page. When opened from checkout, a chosen code goes back as an
 * activity result; otherwise checkout opens with it.
 */
package com.pribetix.android.voucher.promo.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.pribetix.android.R
import com.pribetix.android.databinding.VoucherPromoBinding
import com.pribetix.android.subscription.checkout.CheckoutActivity
import com.pribetix.android.voucher.promo.presentation.VoucherPromoView
import com.pribetix.android.voucher.promo.presentation.VoucherTracker
import com.pribetix.common.ui.getReferrer
import com.pribetix.common.ui.putReferrer

import dagger.android.AndroidInjection
import dagger.android.support.DaggerAppCompatActivity

import javax.inject.Inject

class VoucherPromoActivity : DaggerAppCompatActivity(), VoucherPromoView {

  @Inject lateinit var tracker: VoucherTracker

  private lateinit var binding: VoucherPromoBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injected before super.onCreate so tracker is set before any later setup can use it.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    binding = VoucherPromoBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)
    binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    // The !! throws if the intent carries no page type, which createIntent always adds.
    updateToolbarTitle(intent.getParcelableExtra<PageType>(EXTRA_TYPE)!!)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    // After recreation the fragment manager restores the shown fragments itself, so adding the
    // first page again would duplicate it.
    if (savedInstanceState == null) {
      val type = intent.getParcelableExtra<PageType>(EXTRA_TYPE)!!
      showPage(type)
    }
  }

  private fun updateToolbarTitle(pageType: PageType) {
    binding.toolbar.title = when (pageType) {
      PageType.List -> getString(R.string.toolbar_promo)
      is PageType.TnC -> getString(R.string.toolbar_promo_detail)
    }
  }

  override fun showPage(pageType: PageType) {
    updateToolbarTitle(pageType)

    val transaction = supportFragmentManager.beginTransaction()
    val fragment = if (pageType == PageType.List) {
      // A missing product id reads as 0, the same as createIntent's default.
      PromoListFragment.newInstance(intent.getLongExtra(EXTRA_PRODUCT_ID, 0L),
                                    intent.getReferrer())
    } else {
      val (promo) = pageType as PageType.TnC
      PromoDetailFragment.newInstance(promo, intent.getReferrer())
    }
    transaction.add(R.id.container, fragment)
    // The first page stays off the back stack, so Back on it closes the activity. Each later page,
    // such as terms over the list, is stacked so Back returns to the page below.
    if (!supportFragmentManager.fragments.isEmpty()) {
      transaction.addToBackStack(null)
    }
    transaction.commit()
  }

  override fun onVoucherSelected(
      voucherCode: String,
      productId: Long
  ) {
    // Without the flag, the code is not returned to a caller but used to start checkout for
    // productId.
    if (intent.getBooleanExtra(EXTRA_FROM_CHECKOUT, false)) {
      tracker.enterVoucher(voucherCode)
      setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_VOUCHER_CODE, voucherCode))
      finish()
    } else {
      tracker.gotoCheckout(voucherCode)

      startActivity(CheckoutActivity.newVoucherIntent(context = this,
                                                      productId = productId.toString(),
                                                      referrer = "promo",
                                                      voucherCode = voucherCode))
    }
  }

  sealed class PageType : Parcelable {
    object List : PageType() {
      override fun describeContents(): Int = 0
      override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes one int so the object has a body. Its CREATOR reads that int back and returns the
        // same List object.
        parcel.writeInt(1)
      }

      @Suppress("UNUSED")
      @JvmField
      val CREATOR = object : Parcelable.Creator<List> {
        override fun createFromParcel(parcel: Parcel): List {
          // Consume the marker written by writeToParcel
          parcel.readInt()
          return List
        }
        override fun newArray(size: Int): Array<List?> = arrayOfNulls(size)
      }
    }

    data class TnC(val voucherPromo: Promo) : PageType() {
      override fun describeContents(): Int = 0
      override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parcel body is exactly Promo's layout, so CREATOR rebuilds it with Promo.CREATOR.
        voucherPromo.writeToParcel(parcel, flags)
      }

      companion object CREATOR : Parcelable.Creator<TnC> {
        override fun createFromParcel(parcel: Parcel): TnC = TnC(Promo.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<TnC?> = arrayOfNulls(size)
      }
    }
  }

  companion object {
    private const val EXTRA_TYPE = "extra.type"
    private const val EXTRA_VOUCHER_CODE = "extra.voucher_code"
    private const val EXTRA_PRODUCT_ID = "product_id"
    private const val EXTRA_FROM_CHECKOUT = "extra.from_checkout"

    fun createIntent(context: Context,
                     pageType: PageType,
                     referrer: String,
                     productId: Long = 0,
                     fromCheckout: Boolean = false): Intent {

      val intent = Intent(context, VoucherPromoActivity::class.java).apply {
        putExtra(EXTRA_PRODUCT_ID, productId)
        putExtra(EXTRA_FROM_CHECKOUT, fromCheckout)
      }

      // onCreate requires EXTRA_TYPE, while the product id and checkout flag fall back to defaults
      // when read.
      return intent.putReferrer(referrer).putExtra(EXTRA_TYPE, pageType)
    }
  }
}
