/*
 * Runs a checkout: on creation it reads the purchase details from its launching intent and asks
 * CheckoutViewModel for a checkout, then reacts to the view model's state and one-off events.
 * State drives a loading dialog, a Compose screen shown only when Ready carries content, and
 * finishing when Ready has none. Events route to a purchase launch, login, email update, web view
 * or personal-data form screens, a paywall, an alert, or a toast and finish. Screens started for a
 * result share one launcher, and the handler stored last in resultCallback receives that result.
 */
package com.pribetix.android.subscription.checkout

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pribetix.android.R
import com.pribetix.android.base.webview.PaywallWebViewActivity
import com.pribetix.android.base.webview.WebViewActivity
import com.pribetix.android.content.tag.advance.ui.injectActivity
import com.pribetix.android.inapppurchase.PurchaseData
import com.pribetix.android.payment.presentation.TargetPaymentParams
import com.pribetix.android.payment.presentation.getPaymentFilter
import com.pribetix.android.subscription.catalog.presentation.ProductCatalogItemViewObject
import com.pribetix.android.subscription.checkout.CheckoutViewModel.CheckoutEvent
import com.pribetix.android.subscription.checkout.CheckoutViewModel.CheckoutState
import com.pribetix.feature.common.compose.CommonScaffold
import com.pribetix.feature.identity.verification.email_update.EmailUpdateActivity
import com.pribetix.android.authentication.login.LoginActivity
import dialog.CheckoutAlertDialog
import dialog.LoadingDialog
import emailupdate.setOnBoardingSource
import javax.inject.Inject
import kotlinx.coroutines.launch
import purchase.PurchaseNavigator
import purchase.PurchaseRequest
import tracking.onBoardingSourceTracker

class GpbLauncherActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelsFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigator: PurchaseNavigator

    /**
     * Lazy, so the factory is read only on first use; this must come after injectActivity in
     * onCreate, or reading the lateinit viewModelsFactory throws
     * UninitializedPropertyAccessException.
     */
    private val viewModel by lazy {
        viewModelsFactory.create(CheckoutViewModel::class.java)
    }

    private lateinit var loadingDialog: LoadingDialog
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Set just before each launch through activityResultLauncher, so the result reaches the
     * handler for the screen launched last; while it is null, returned results are dropped.
     */
    private var resultCallback: ((ActivityResult) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything touches viewModel, because the lazy initializer reads the
        // injected factory.
        injectActivity(this)

        // The Activity Result API needs registration before the activity is started, so it happens
        // here; one launcher serves every screen and dispatches through resultCallback.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            resultCallback?.invoke(it)
        }

        loadingDialog = LoadingDialog(this, R.style.VidioLoadingDialog)

        val paymentParams = TargetPaymentParams(TargetPaymentParams.Page.PREMIER_INDEX)

        setContent {
            val state by viewModel.state.collectAsState()
            // Nothing is drawn while Loading or Dismissed; handleState shows or cancels the
            // loading dialog for those states instead.
            if (state !is CheckoutState.Ready) return@setContent

            val content = (state as CheckoutState.Ready).content

            // Ready with null content draws nothing here because handleState finishes the activity
            // for that case.
            if (content != null) {
                CommonScaffold(
                    onBack = CheckoutBackAction(this),
                    content = {
                        CheckoutContentView(
                            content = content,
                            callback = this@GpbLauncherActivity,
                        )
                    }
                )
            }
        }

        // State and events are collected in separate coroutines so neither blocks the other; each
        // collection is cancelled when the activity stops and restarted on the next start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state -> handleState(state) }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event -> handleEvent(event) }
            }
        }

        // Runs on every onCreate, including recreation after a configuration change, so checkout
        // is requested again each time.
        submitCheckoutRequest()
    }

    /**
     * On API 33 and above the typed getParcelableExtra is used; older versions fall back to the
     * deprecated untyped call plus a safe cast, which yields null on a type mismatch.
     */
    @Suppress("DEPRECATION")
    private fun submitCheckoutRequest() {
        val productId = intent.getStringExtra("extra.product.id")
        val item = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("product.purchased", ProductCatalogItemViewObject.ProductCatalog::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("product.purchased") as? ProductCatalogItemViewObject.ProductCatalog
        }
        // -1 is used when the extra is missing, the same default that createIntent writes.
        val targetUserId = intent.getLongExtra("extra.target.user.id", -1)
        val googleOfferName = intent.getStringExtra("extra.google_offer_name")
        val paymentFilter = intent.getPaymentFilter()
        val merchandiseData = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("extra.merchandise", PurchaseData.MerchandiseData::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("extra.merchandise") as? PurchaseData.MerchandiseData
        }
        val contentAccess = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("extra.content_access", CheckoutContentAccess::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("extra.content_access") as? CheckoutContentAccess
        }

        // Only forwarded when present; createIntent always writes NoContentAccess by default, so
        // null arises when the intent was built elsewhere or the value is not a
        // CheckoutContentAccess.
        if (contentAccess != null) {
            viewModel.setContentAccess(contentAccess)
        }

        viewModel.requestCheckout(
            productId = productId,
            item = item,
            targetUserId = targetUserId,
            googleOfferName = googleOfferName,
            merchandiseData = merchandiseData,
        )
    }

    /**
     * Suspends, so it is called only from a coroutine started in handleEvent.
     */
    private suspend fun handleCheckoutResult(purchase: PurchaseRequest) {
        navigator.launchPurchase(this, purchase)
    }

    private fun handleState(state: CheckoutState) {
        when (state) {
            CheckoutState.Dismissed -> loadingDialog.cancel()
            CheckoutState.Loading -> loadingDialog.showLoading()
            is CheckoutState.Ready -> {
                loadingDialog.cancel()
                // Ready without content leaves nothing to show, so the activity closes instead of
                // staying blank.
                if (state.content == null) {
                    finish()
                }
            }
        }
    }

    private fun handleEvent(event: CheckoutEvent) {
        when (event) {
            is CheckoutEvent.PurchaseReady -> {
                // Launched in lifecycleScope rather than the collecting coroutine, so the purchase
                // call is not cut off when collection stops with the activity.
                lifecycleScope.launch { handleCheckoutResult(event.purchase) }
            }

            CheckoutEvent.LoginRequired -> {
                // The handler is stored before launching so the login result is dispatched to it.
                resultCallback = LoginResultHandler(this)
                activityResultLauncher.launch(
                    Intent(this, LoginActivity::class.java)
                        .apply {
                            onBoardingSourceTracker("checkout")
                        }
                        .putExtra("on-boarding-source", null as String?)
                        .putExtra("skip-cont-pref", false)
                )
            }

            CheckoutEvent.PaywallRequired -> {
                // Finishing after starting the paywall means leaving it does not return to this
                // checkout screen.
                startActivity(PaywallWebViewActivity.createIntent(this, "checkout"))
                finish()
            }

            CheckoutEvent.AccountMismatch -> {
                CheckoutAlertDialog(this)
                    .apply {
                        setTitle(getString(R.string.mismatch_account_title))
                        setMessage(getString(R.string.mismatch_account_desc))
                        // The dialog cannot be dismissed by cancelling, so the positive button and
                        // its MismatchAccountListener are the only way out.
                        disableCancel()
                        setPositiveButton(
                            getString(R.string.mismatch_account_button),
                            MismatchAccountListener(this@GpbLauncherActivity)
                        )
                    }
                    .show()
            }

            CheckoutEvent.EmailUpdateRequired -> {
                resultCallback = EmailUpdateResultHandler(this)
                activityResultLauncher.launch(
                    Intent(this, EmailUpdateActivity::class.java).apply {
                        setOnBoardingSource(this, "checkout")
                    }
                )
            }

            CheckoutEvent.ShowLoading -> {
                loadingDialog.show()
            }

            is CheckoutEvent.ShowError -> {
                Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show()
                finish()
            }

            is CheckoutEvent.OpenWebView -> {
                // The loading dialog is cancelled before the web view opens; the handler keeps the
                // event so it can use it once the web view returns.
                loadingDialog.cancel()
                resultCallback = WebViewResultHandler(event, this)
                activityResultLauncher.launch(
                    Intent(this, WebViewActivity::class.java)
                        .putExtra("com.pribetix.android.extra_url", event.url)
                        .putExtra("com.pribetix.android.extra_nav", true)
                        .putExtra("com.pribetix.android.extra_show_toolbar", false)
                )
            }

            is CheckoutEvent.OpenPersonalDataForm -> {
                // Cancelled here too, so the dialog does not remain over the form when it returns.
                loadingDialog.cancel()
                val url = event.formUrl
                resultCallback = PersonalDataFormResultHandler(this)
                activityResultLauncher.launch(
                    Intent(this, PersonalDataFormActivity::class.java).apply {
                        putExtra(".extra.form.url", url)
                    }
                )
            }

            is CheckoutEvent.Finish -> {
                // A message is optional; with none the activity closes silently.
                event.message?.let { message ->
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                }
                // The event's result code is passed back to whichever screen launched this
                // checkout.
                setResult(event.resultCode)
                finish()
            }
        }
    }

    companion object {
        /**
         * Builds the launching intent; the extras read in submitCheckoutRequest use these same
         * keys, and the referrer is recorded through onBoardingSourceTracker rather than as its
         * own extra.
         */
        fun createIntent(
            context: Context,
            productId: String,
            referrer: String,
            voucherCode: String? = null,
            contentAccess: CheckoutContentAccess = CheckoutContentAccess.NoContentAccess,
            targetUserId: Long = -1L,
            paymentFilter: String? = null,
            googleOfferName: String? = null,
        ): Intent {
            return Intent(context, GpbLauncherActivity::class.java).apply {
                putExtra("extra.product.id", productId)
                onBoardingSourceTracker(referrer)
                putExtra("voucher.code", voucherCode)
                putExtra("extra.content_access", contentAccess)
                putExtra("extra.target.user.id", targetUserId)
                putExtra("extra.payment_filter", paymentFilter)
                putExtra("extra.google_offer_name", googleOfferName)
            }
        }
    }

}
