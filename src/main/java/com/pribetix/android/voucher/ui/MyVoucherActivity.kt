/*
 * Runs the voucher screen, which fills a RecyclerView with a redeem-code row and a buy-voucher row
 * and then lets the presenter replace that list with the user's vouchers and promos. Row clicks go
 * from the adapter's event stream through handleVoucherEvent, which records the code to redeem,
 * and on to the presenter. The presenter calls back into the view methods here to show dialogs or
 * open other screens. The personal data form, login, phone update and age and gender screens are
 * started for a result, and onActivityResult retries redemption with the stored voucherCode when
 * they return OK.
 */
package com.pribetix.android.voucher.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.pribetix.android.R
import com.pribetix.android.adapter.DataEvent
import com.pribetix.android.adapter.ItemViewHolder
import com.pribetix.android.adapter.MultiTypeAdapter
import com.pribetix.android.adapter.RxAdapterEvents
import com.pribetix.android.databinding.ActivityMyVoucherBinding
import com.pribetix.android.redirection.presentation.VidioUrlHandlerActivity
import com.pribetix.android.subscription.checkout.CheckoutActivity
import com.pribetix.android.subscription.checkout.CheckoutContentAccess
import com.pribetix.android.subscription.checkout.PersonalDataFormActivity
import com.pribetix.android.subscription.partnerretail.presentation.PartnerRetailActivity
import com.pribetix.android.tracker.AgeGenderUpdateDialogTracker
import com.pribetix.android.user.verification.ui.AgeAndGenderUpdateActivity
import com.pribetix.android.voucher.promo.ui.Promo
import com.pribetix.android.voucher.promo.ui.VoucherPromoActivity
import com.pribetix.android.voucher.ui.viewholder.BuyVoucherViewHolder
import com.pribetix.android.voucher.ui.viewholder.PromoListViewHolder
import com.pribetix.android.voucher.ui.viewholder.PromoTitleViewHolder
import com.pribetix.android.voucher.ui.viewholder.RedeemCodeViewHolder
import com.pribetix.android.voucher.ui.viewholder.VoucherCodeViewHolder
import com.pribetix.android.vouchers.presentation.MyVoucherPresenter
import com.pribetix.android.vouchers.presentation.MyVoucherView
import com.pribetix.common.ui.BaseActivity
import com.pribetix.common.ui.customview.VidioAlertDialog
import com.pribetix.common.ui.customview.LoadingDialog as VidioLoadingDialog
import com.pribetix.feature.identity.verification.InputPhoneNumberActivity
import com.pribetix.common.ui.putReferrer
import com.pribetix.identity.ui.login.LoginActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import dagger.android.AndroidInjection

class MyVoucherActivity : BaseActivity<MyVoucherPresenter>(), MyVoucherView {
    companion object {

        /**
         * Request code shared by the phone number and the age and gender screens: an OK result
         * retries redemption, and any other result leaves this screen open.
         */
        private const val REQUEST_CODE_PHONE_NUMBER_UPDATE = 2020

        /**
         * Key under which createIntent stores the code that onCreate reads back; a missing extra
         * becomes an empty string there.
         */
        private const val EXTRA_VOUCHER_CODE = ".voucher_code"

        /**
         * Builds the launch intent with the code to prefill and the referrer attached by
         * putReferrer.
         */
        fun createIntent(context: Context, voucherCode: String, referrer: String) = Intent(context, MyVoucherActivity::class.java)
            .putExtra(EXTRA_VOUCHER_CODE, voucherCode)
            .putReferrer(referrer)
    }

    /**
     * Set in onCreate before any view is touched, so nothing may use it earlier.
     */
    private lateinit var binding: ActivityMyVoucherBinding

    /**
     * Created in onCreate; showLoading and hideLoading touch it only while the activity is not
     * finishing.
     */
    private lateinit var vidioLoadingDialog: VidioLoadingDialog
    /**
     * Code that every redemption retry in onActivityResult uses: it is set from the intent in
     * onCreate and overwritten whenever a redeem-code or voucher row is clicked.
     */
    private var voucherCode = ""

    /**
     * Holds the subscription to adapter click events made in onCreate.
     */
    private val disposables = CompositeDisposable()

    /**
     * The three objects at the end of the class work as a set: the layout selector returns a
     * layout resource as the view type, the factory turns that type into a view holder, and the id
     * provider supplies row ids.
     */
    private val adapter = MultiTypeAdapter(
        ItemViewHolderFactory,
        ItemLayoutSelector,
        ItemIdProvider
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, as Dagger Android requires, so the presenter
        // exists by the time it is used below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        binding = ActivityMyVoucherBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener(BackNavigationListener(this))

        vidioLoadingDialog = VidioLoadingDialog(this)

        // Read once into a local so the first list and the field start from the same value.
        val voucherCode = intent.getStringExtra(EXTRA_VOUCHER_CODE).orEmpty()
        this.voucherCode = voucherCode

        // The first list shows the entry row prefilled with the code and an empty buy row, so the
        // screen has content before the loads below report back through showVoucherItems.
        adapter.setData(
            listOf(
                VoucherListItem.RedeemCode(voucherCode),
                VoucherListItem.BuyVoucher(promos = emptyList())
            )
        )

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // Attaching must come first because the load and redeem calls that follow report back
        // through this view.
        presenter.attachView(this)

        presenter.loadUserVouchers()
        presenter.loadPromos()

        // Coming from the product catalog redeems the given code right away
        if (pageReferrer.equals("product catalog", ignoreCase = true)) {
            // autoRedeem true marks this launch-time redemption; every retry in onActivityResult
            // passes false.
            presenter.redeemVoucher(this.voucherCode, autoRedeem = true)
        }

        // Click events are delivered on the main thread to handleVoucherEvent, errors go to
        // ErrorConsumer, and the subscription is kept in disposables.
        RxAdapterEvents.toObservable(adapter)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handleVoucherEvent, ErrorConsumer)
            .also { disposables.add(it) }
    }

    /**
     * Opens the form at the given URL under request code 2021: OK retries redemption, and any
     * other result closes this screen.
     */
    override fun goToPersonalDataForm(formUrl: String) {
        Intent(this, PersonalDataFormActivity::class.java)
            .apply {
                putExtra(".extra.form.url", formUrl)

                startActivityForResult(this, 2021)
            }
    }

    /**
     * The redirect intent is built before the dialog but started only from its button, after the
     * presenter is told of the confirmation; this screen then finishes.
     */
    override fun showRedeemedDialog(redirectUrl: String) {
        val redirectIntent = Intent(this, VidioUrlHandlerActivity::class.java)
            .apply {
                data = Uri.parse(redirectUrl)
                putExtra("url_referrer", "")
                putExtra("need_open_main_activity", false)
            }


        val voucherDialog = VoucherDialog(this)
        voucherDialog.showRedeemSuccess(
            title = getString(R.string.voucher_has_been_redeemed),
            subtitle = getString(R.string.redeemed_voucher_description),
            resImage = R.drawable.illustration_voucher_package_active,
            onClick = {
                presenter.onRedeemedVoucherConfirmed()
                startActivity(redirectIntent)
                finish()
            }
        )
    }

    /**
     * The button here closes this screen, unlike the general and connection error dialogs, which
     * leave it open.
     */
    override fun showSubsLimitError(errorMessage: String) {
        VidioAlertDialog(this).apply {
            setTitle(getString(R.string.exceed_subs_limit_error))
            setMessage(errorMessage)
            setImage(R.drawable.illustration_voucher_already_used)
            setPositiveButton(getString(R.string.okay)) {
                finish()
            }
        }.show()
    }

    override fun showGeneralVoucherError(message: String) {
        val voucherDialog = VoucherDialog(this)
        voucherDialog.showError(
            message = message,
            title = getString(R.string.general_voucher_error_title),
            resImage = R.drawable.ic_voucher_invalid
        )
    }

    /**
     * Checkout receives the product id as a string and the voucher code, plus null channel,
     * payment and filter extras, no content access and -1 as target user id.
     */
    override fun goToCheckout(withVoucherCode: String, withProductId: Long) {
        val intent = Intent(this, CheckoutActivity::class.java)
            .putExtra("extra.product.id", withProductId.toString())
            .putReferrer("myvoucher")
            .putExtra("voucher.code", withVoucherCode)
            .putExtra("extra.dcbchannelcode", null as String?)
            .putExtra("extra.paymentvia", null as String?)
            .putExtra("extra.content_id", CheckoutContentAccess.NoContentAccess)
            .putExtra("extra.target.user.id", -1L)
            .putExtra("extra.payment_filter", null as String?)
        startActivity(intent)
    }

    /**
     * runOnUiThread lets the presenter call this and hideLoading from any thread.
     */
    override fun showLoading() {
        runOnUiThread { showLoadingDialog() }
    }

    override fun hideLoading() {
        runOnUiThread { dismissLoadingDialog() }
    }

    override fun showConnectionError() {
        val voucherDialog = VoucherDialog(this)
        voucherDialog.showError(
            message = getString(R.string.error_connection),
            title = getString(R.string.message_server_error),
            resImage = R.drawable.ic_voucher_invalid
        )

    }

    /**
     * Replaces the whole list, including the starting rows from onCreate, and redraws every row.
     */
    override fun showVoucherItems(items: List<VoucherListItem>) {
        adapter.setData(items)
        adapter.notifyDataSetChanged()
    }

    override fun goToPartnerRetail() {
        val intent = Intent(this, PartnerRetailActivity::class.java).putReferrer("myvoucher")
        startActivity(intent)
    }

    /**
     * Login runs under request code 2018: OK retries redemption with the stored code, and a cancel
     * closes this screen.
     */
    override fun goToLoginPage() {
        Intent(this, LoginActivity::class.java)
            .putReferrer("myvoucher")
            .putExtra("on-boarding-source", null as String?)
            .putExtra("skip-cont-pref", false)
            .also {
                startActivityForResult(it, 2018)
            }
    }

    override fun goToPhoneNumberUpdate(message: String) {
        // the phone number screen, where the user enters and verifies a number
        val phoneNumberUpdateIntent = Intent(this, InputPhoneNumberActivity::class.java)
        startActivityForResult(phoneNumberUpdateIntent, REQUEST_CODE_PHONE_NUMBER_UPDATE)
    }

    /**
     * Sends the message and a tracker tagged with the profile completeness source. The request
     * code is the phone update one, so the same result branch handles this screen.
     */
    override fun goToAgeGenderUpdate(message: String) {
        Intent(this, AgeAndGenderUpdateActivity::class.java).apply {
            putExtra(
                "age-gender",
                AgeGenderUpdateDialogTracker.AgeGenderTracker(
                    AgeGenderUpdateDialogTracker.AgeGenderSource.PROFILE_COMPLETENESS,
                    ""
                )
            )
            putExtra(
                "extra.dialog_message", message
            )
            startActivityForResult(
                this, REQUEST_CODE_PHONE_NUMBER_UPDATE
            )
        }
    }

    override fun goToVoucherPromoPage() {
        startActivity(
            VoucherPromoActivity.createIntent(
                context = this,
                pageType = VoucherPromoActivity.PageType.List,
                referrer = "myvoucher"
            )
        )
    }

    override fun goToPromoTnC(promo: Promo) {
        startActivity(
            VoucherPromoActivity.createIntent(
                context = this,
                pageType = VoucherPromoActivity.PageType.TnC(promo),
                referrer = "myvoucher"
            )
        )
    }

    /**
     * The success screen runs under 2019, and its result may carry back a redirect_url that
     * onActivityResult opens.
     */
    override fun goToRedemptionSuccess(productName: String, expiredDate: String, redirectUrl: String?) {
        Intent(this, VoucherRedemptionSuccessActivity::class.java).apply {
            putExtra("package_name", productName)
            putExtra("expired_date", expiredDate)
            putExtra("redirect_url", redirectUrl)
            startActivityForResult(this, 2019)
        }
    }

    /**
     * Each screen started for a result has a request code: 2021 for the form, 2018 for login, the
     * shared constant for phone and age and gender, and 2019 for the success screen. For example,
     * when login returns OK, redeemVoucher runs again with voucherCode and autoRedeem false; when
     * login is cancelled, the activity finishes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            2021 -> {
                if (resultCode == Activity.RESULT_OK) {
                    presenter.redeemVoucher(voucherCode, autoRedeem = false)
                } else {
                    finish()
                }
            }
            2018 -> {
                if (resultCode == Activity.RESULT_OK) {
                    presenter.redeemVoucher(voucherCode, autoRedeem = false)
                } else {
                    finish()
                }
            }
            REQUEST_CODE_PHONE_NUMBER_UPDATE -> {
                if (resultCode == Activity.RESULT_OK) {
                    presenter.redeemVoucher(voucherCode, autoRedeem = false)
                }
            }
            // After a successful redemption the user goes on, either to the returned URL with this
            // page's referrer or to the category page; this screen then reports OK to its caller
            // and closes. A non-OK result does nothing.
            2019 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val redirectUrl = data?.getStringExtra("redirect_url")

                    if (data != null && redirectUrl != null) {
                        val urlReferrer = pageReferrer

                        val redirectIntent = Intent(this, VidioUrlHandlerActivity::class.java).apply {
                            this.data = Uri.parse(redirectUrl)
                            putExtra("url_referrer", urlReferrer)
                            putExtra("need_open_main_activity", false)
                        }
                        startActivity(redirectIntent)
                    } else {
                        // the category page is named by class: it is not built yet
                        val intent = Intent().setClassName(this, "com.pribetix.android.content.category.CategoryActivity")
                            .putExtra("recent_transaction", null as Parcelable?)
                            .putReferrer("myvoucher")
                        startActivity(intent)
                    }

                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    private fun handleVoucherEvent(dataEvent: DataEvent<VoucherListItem>) {
        val item = dataEvent.data

        // The code is captured before the presenter handles the click, so the retries in
        // onActivityResult use the code the user entered or the voucher the user picked.
        if (item is VoucherListItem.RedeemCode) voucherCode = item.code
        if (item is VoucherListItem.VoucherCode) voucherCode = item.voucher.voucherCode

        presenter.onItemClicked(dataEvent.data, dataEvent.position)
    }

    private fun showLoadingDialog() {
        // The isFinishing check keeps the dialog from being shown or dismissed while this activity
        // is closing.
        if (!isFinishing) {
            vidioLoadingDialog.show()
        }
    }

    private fun dismissLoadingDialog() {
        if (!isFinishing) {
            vidioLoadingDialog.dismiss()
        }
    }

    /**
     * Returns a layout resource id that doubles as the adapter view type. The when has no else, so
     * it must cover every row kind.
     */
    object ItemLayoutSelector : Function2<Int, VoucherListItem, Int> {
        override fun invoke(position: Int, item: VoucherListItem) =
            when (item) {
                is VoucherListItem.RedeemCode -> R.layout.item_redeem_voucher_code
                is VoucherListItem.VoucherCode -> R.layout.item_voucher_code
                is VoucherListItem.BuyVoucher -> R.layout.item_buy_voucher
                is VoucherListItem.PromoList -> R.layout.item_voucher_promo_list
                is VoucherListItem.PromoTitle -> R.layout.item_myvoucher_promo_title
            }
    }

    object ItemIdProvider : Function2<Int, VoucherListItem, Long> {
        /**
         * The id is the item's hashCode widened to Long, and the position is ignored.
         */
        override fun invoke(position: Int, item: VoucherListItem) = item.hashCode().toLong()
    }

    /**
     * Inflates the layout named by the view type, then picks the matching holder; an unknown type
     * falls back to the redeem-code holder.
     */
    object ItemViewHolderFactory : Function2<ViewGroup, Int, ItemViewHolder<VoucherListItem>> {
        override fun invoke(parent: ViewGroup, viewType: Int): ItemViewHolder<VoucherListItem> {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(viewType, parent, false)
            return when (viewType) {
                R.layout.item_redeem_voucher_code -> RedeemCodeViewHolder(view)
                R.layout.item_voucher_code -> VoucherCodeViewHolder(view)
                R.layout.item_buy_voucher -> BuyVoucherViewHolder(view)
                R.layout.item_myvoucher_promo_title -> PromoTitleViewHolder(view)
                R.layout.item_voucher_promo_list -> PromoListViewHolder(view)
                else -> RedeemCodeViewHolder(view)
            }
        }
    }
}
