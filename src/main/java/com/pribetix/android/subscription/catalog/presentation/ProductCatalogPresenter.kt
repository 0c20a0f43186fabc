/*
 * Runs the product catalog screen. It loads the catalog, merges it with the DRM support state into
 * a list of view items, and sends a buy tap through a login check and, for some sources, an access
 * or subscription check. It then opens either in-app billing or the checkout page. A buy tap
 * registers a login-success action, and that action pushes CheckoutData into checkoutDataSubject,
 * which listenToBillingClient pairs with the latest billing readiness value. attachView must run
 * first, because source is lateinit and the checkout and purchase-state streams are subscribed
 * there; productCatalogStore is the shared state that loadData and handleDrmSupport rebuild.
 */
package com.pribetix.android.subscription.catalog.presentation

import access.ContentAccess.ContentAccessResult
import billing.InAppPurchaseHandler
import billing.PurchaseFailed
import billing.PurchasePending
import billing.PurchaseSuccess
import com.jakewharton.rxrelay2.PublishRelay
import com.pribetix.android.R
import com.pribetix.android.v3.RemoteConfig
import com.pribetix.android.payment.presentation.RecentTransaction
import com.pribetix.android.payment.presentation.TargetPaymentParams
import com.pribetix.android.subscription.checkout.CheckoutContentAccess
import com.pribetix.common.ui.ViewPresenter
import com.pribetix.domain.usecase.NoNetworkConnectionException
import content.Content.ContentType
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.functions.BiFunction
import logging.Logger
import login.CheckIsUserLoggedInUseCase
import schedulers.SchedulerProvider
import tracking.ProductCatalogTracker
import usecase.CheckDrmSupportUseCase
import usecase.CheckHasActiveSubscriptionUseCase
import usecase.ContentAccessUseCase
import usecase.GeoBlockChecker
import usecase.LoadProductCatalogUseCase
import util.ContentTypeNames
import java.util.UUID

class ProductCatalogPresenter(
    private val loadProductCatalogUseCase: LoadProductCatalogUseCase,
    private val geoBlockChecker: GeoBlockChecker,
    private val checkIsUserLoggedInUseCase: CheckIsUserLoggedInUseCase,
    private val checkDrmSupportUseCase: CheckDrmSupportUseCase,
    private val contentAccessUseCase: ContentAccessUseCase,
    private val checkHasActiveSubscriptionUseCase: CheckHasActiveSubscriptionUseCase,
    private val tracker: ProductCatalogTracker,
    private val inAppPurchaseHandler: InAppPurchaseHandler,
    private val remoteConfig: RemoteConfig,
    scheduling: SchedulerProvider
) : ViewPresenter<ProductCatalogContract.View>(scheduling), ProductCatalogContract.Presenter {

    /**
     * Heading for the product section in process; null until attachView sets it.
     */
    private var title: String? = null
    /**
     * Read by handleBuyClick, isFromPreview and the post-login routing, so any of these called
     * before attachView throws UninitializedPropertyAccessException.
     */
    private lateinit var source: ProductCatalogActivity.AccessSource
    /**
     * Replaced through copy rather than mutated, so each render sees the latest catalogs together
     * with the latest DRM flag, whichever call finished last.
     */
    private var productCatalogStore: ProductCatalogStore = ProductCatalogStore()
    /**
     * Holds the purchase-state subscription; clear in detachView leaves the container usable for
     * the next attachView.
     */
    private val disposable = CompositeDisposable()

    /**
     * A PublishRelay has no terminal events and does not replay, so CheckoutData accepted before
     * listenToBillingClient subscribes is dropped.
     */
    private val checkoutDataSubject = PublishRelay.create<CheckoutData>()
    /**
     * Fires when the tapped item cannot use Play billing; listenToBillingClient maps it to false
     * so that checkout goes to the checkout page.
     */
    private val invalidSKURelay = PublishRelay.create<Unit>()
    /**
     * Receives the login outcome from two places: checkStatusLoggedIn when the user is already
     * logged in, and updateLoginResult after the login page.
     */
    private val loginResultObserver by lazy { PublishRelay.create<Boolean>() }
    /**
     * Setting a new subscription disposes the previous one, so only the action of the most recent
     * tap reacts to a login result.
     */
    private val loginDisposable = SerialDisposable()

    override fun attachView(
        view: ProductCatalogContract.View,
        title: String?,
        source: ProductCatalogActivity.AccessSource
    ) {
        super.attachView(view)
        this.title = title
        this.source = source
        this.tracker.trackSource(source.value)
        // Subscribed on attach so the checkout stream already listens before any buy tap can push
        // CheckoutData.
        listenToBillingClient()
        onPurchaseStateChange()
    }

    override fun detachView() {
        super.detachView()
        this.disposable.clear()
        this.inAppPurchaseHandler.dispose()
    }

    override fun handleActivePackagesClick() {
        // Registered before checkStatusLoggedIn, because that call may accept true at once and the
        // relay drops values that arrive with no subscriber.
        observeLoginResult {
            view.goToMySubscription()
        }

        checkStatusLoggedIn()
    }

    override fun handleBuyClick(
        item: ProductCatalogItemViewObject.ProductCatalog,
        contentId: Long,
        contentType: String?
    ) {
        val planId = item.id
        val price = item.price

        // Tracked before the login check, so the tap is counted even if the user never finishes
        // logging in.
        tracker.trackBuyClick(planId, price, source.value)

        // Runs before the login check, so a false from invalidSKURelay is already the latest
        // readiness value when this tap's CheckoutData reaches withLatestFrom.
        setProductSKU(item)

        observeLoginResult {
            handlePostLoginWhenBuyProduct(contentId, contentType, item)
        }

        checkStatusLoggedIn()
    }

    private fun handlePostLoginWhenBuyProduct(
        contentId: Long,
        contentType: String?,
        item: ProductCatalogItemViewObject.ProductCatalog
    ) {
        val contentAccess = createContentAccess(contentId, contentType)

        // Freemium taps check for an active subscription; every other source goes through
        // checkContentAccess.
        when (source) {
            ProductCatalogActivity.AccessSource.Freemium -> {
                // Already subscribed, or the check failing, closes the screen with an OK result
                // instead of starting checkout.
                val checkActiveSubscription = applySchedulers(checkHasActiveSubscriptionUseCase.execute())

                safeSubscribe(
                    observable = checkActiveSubscription,
                    onNext = {
                        if (it) {
                            view.setResultOK()
                            view.closeScreen()
                        } else {
                            checkoutDataSubject.accept(
                                CheckoutData(
                                    item = item,
                                    transactionFlowUuid = tracker.transactionFlowUuid,
                                    contentAccess = contentAccess
                                )
                            )
                        }
                    },
                    onError = {
                        Logger.error(
                            TAG,
                            "Error while checking active subscription, back to watch page",
                            it
                        )
                        view.setResultOK()
                        view.closeScreen()
                    }
                )
            }
            else -> {
                checkContentAccess(contentId, contentType, item, contentAccess)
            }
        }
    }

    /**
     * Matches exact, case-sensitive strings: "video" gives Vod, "livestreaming" gives LiveStream,
     * and null or "Video" gives NoContentAccess.
     */
    private fun createContentAccess(contentId: Long, contentType: String?) = when {
        contentType == "video" -> {
            CheckoutContentAccess.Vod(contentId)
        }
        contentType == "livestreaming" -> {
            CheckoutContentAccess.LiveStream(contentId)
        }
        else -> {
            CheckoutContentAccess.NoContentAccess
        }
    }

    private fun checkContentAccess(
        contentId: Long,
        contentType: String?,
        item: ProductCatalogItemViewObject.ProductCatalog,
        contentAccess: CheckoutContentAccess
    ) {
        // Only preview sources with a non-zero id and type exactly "video" query access. For
        // example, PreviewEnd with id 42 checks access, while id 0 goes straight to checkout.
        if (isFromPreview() && isVODContent(contentId, contentType)) {
            val contentType = when (val type = contentType!!) {
                "livestreaming" -> ContentType.LIVE_STREAMING
                "video" -> ContentType.VIDEO
                else -> throw IllegalArgumentException("Failed to parse since doesn't support content $type")
            }
            val checkContentAccess = applySchedulers(contentAccessUseCase.execute(contentId, contentType))

            safeSubscribe(
                observable = checkContentAccess,
                onNext = {
                    if (it == ContentAccessResult.Granted) {
                        view.setResultOK()
                        view.closeScreen()
                    } else if (it is ContentAccessResult.Denied) {
                        checkoutDataSubject.accept(
                            CheckoutData(
                                item = item,
                                transactionFlowUuid = tracker.transactionFlowUuid,
                                contentAccess = contentAccess
                            )
                        )
                    }
                },
                onError = {
                    Logger.error(TAG, "Error while verify content access on content $contentId", it)
                    view.showErrorMessage(R.string.generic_error_message)
                }
            )
        } else {
            checkoutDataSubject.accept(
                CheckoutData(
                    item = item,
                    transactionFlowUuid = tracker.transactionFlowUuid,
                    contentAccess = contentAccess
                )
            )
        }
    }

    private fun isVODContent(contentId: Long, contentType: String?): Boolean {
        // The nullable String equals extension returns false for a null type instead of throwing.
        return contentId != 0L && contentType.equals("video", ignoreCase = false)
    }

    private fun checkStatusLoggedIn() {
        // A logged-out user is sent to the login page, and the result returns through
        // updateLoginResult. An error is only logged, so the registered action does not run.
        val checkIsUserLoggedIn = applySchedulers(checkIsUserLoggedInUseCase.execute())

        safeSubscribe(
            observable = checkIsUserLoggedIn,
            onNext = { isUserLoggedIn: Boolean ->

                if (!isUserLoggedIn) {
                    view.goToLoginPage()
                } else {
                    // Feeds the action that observeLoginResult registered for this tap.
                    loginResultObserver.accept(true)
                }
            },
            onError = { throwable: Throwable ->
                Logger.warning(TAG, "Error check user login", throwable)
            }
        )
    }

    private fun observeLoginResult(
        loginSuccessAction: () -> Unit
    ) {
        // Subscribed here and now, not on a background thread: the result is accepted on the main
        // thread, and one accepted before a later subscription would be lost with the tap.
        val loginResultDisposable = loginResultObserver
            .subscribe(
                { if (it) loginSuccessAction() },
                { }
            )

        // The subscription stays alive after it fires, so a later true from updateLoginResult runs
        // the same action again until a new tap replaces it.
        loginDisposable.set(loginResultDisposable)
    }

    private fun setProductSKU(item: ProductCatalogItemViewObject.ProductCatalog) {
        // A null Play product id is treated like a missing one.
        val googleSKU = item.googleProductId ?: ""

        // Play billing is prepared only when the item has a Play id and the remote billing-only
        // flag is on; otherwise the false signal routes this purchase to checkout.
        if (googleSKU.isNotEmpty() && onlyEnableGooglePayment()) {
            val productInfo = InAppPurchaseHandler.SkuInfo(
                productType = "",
                productId = item.id.toString(),
                playStoreProductId = listOf(googleSKU)
            )

            inAppPurchaseHandler.setSku(productInfo)
        } else {
            invalidSKURelay.accept(Unit)
        }
    }

    private fun listenToBillingClient() {
        // CheckoutData drives the output; readiness values alone emit nothing, and CheckoutData
        // that arrives before any readiness value is dropped.
        val computation = checkoutDataSubject.withLatestFrom(
            inAppPurchaseHandler.isReady()
                .flatMap {

                    // While billing is ready, the latest value comes from purchaseResults or from
                    // a false for an unusable SKU.
                    if (it) {
                        Observable.merge(
                            inAppPurchaseHandler.purchaseResults(),
                            invalidSKURelay.map { false }
                        )
                    } else {
                        // Billing not ready always sends the next checkout to the checkout page.
                        Observable.just(false)
                    }
                },
            BiFunction<CheckoutData, Boolean, Pair<Boolean, CheckoutData>> { checkoutData, isReady ->
                isReady to checkoutData
            }
        )

        safeSubscribe(
            observable = applySchedulers(computation),
            onNext = { (isReady, currentData) ->
                if (onlyEnableGooglePayment() && isReady) {
                    view.launchInAppBilling()
                } else {

                    view.goToCheckoutPage(
                        item = currentData.item,
                        transactionFlowUuid = currentData.transactionFlowUuid,
                        contentAccess = currentData.contentAccess
                    )
                }
            },
            onError = {
                Logger.error(TAG, "failed update GPay Option", it)

                view.showErrorMessage(R.string.error_failed_gpb_payment)
            },
            onComplete = {}
        )
    }

    override fun loadData(contentType: String?, contentId: Long) {
        // The loader shows on subscribe and hides after completion or error, but not when the
        // subscription is disposed first.
        val loadProductCatalog = applySchedulers(loadProductCatalogUseCase.execute(contentId, contentType))
            .doOnSubscribe { view.showLoading(true) }
            .doAfterTerminate { view.showLoading(false) }

        safeSubscribe(
            observable = loadProductCatalog,
            onNext = {
                storeCatalogToProductCatalogStore(it)
                view.showList(viewObjectList = process(productCatalogStore))
                view.makeListVisible()
            },
            onError = {
                Logger.error(TAG, "Error get data ", it)
                if (it is NoNetworkConnectionException) {
                    // Only a no-network failure gets its own error view. Any other failure renders
                    // the current store, which on a first load is just Header and ActivePackage,
                    // plus the DRM notice if it is already known to be unsupported.
                    view.showNoNetworkError()
                } else {
                    view.showList(viewObjectList = process(productCatalogStore))
                }
            },
            onComplete = {}
        )
    }

    override fun handleDrmSupport() {
        val fetchDrmSupport = applySchedulers(checkDrmSupportUseCase.execute())

        safeSubscribe(
            observable = fetchDrmSupport,
            onNext = {
                productCatalogStore = productCatalogStore.copy(drmSupport = ProductCatalogItemViewObject.DrmSupported(it))

                view.showList(viewObjectList = process(productCatalogStore))
            },
            onError = {
                Logger.error(TAG, "Error while fetch drm support", it)
            }
        )
    }

    override fun handleProductInfoClick(item: ProductCatalogItemViewObject.ProductInfo) {
        tracker.trackProductInfoClick()

        view.showProductInfo(item)
    }

    override fun handleFreeTrialClick(planId: Long) {
        tracker.trackFreeTrialClick(planId)
    }

    private fun onPurchaseStateChange() {
        // Subscribed directly and kept in disposable, so detachView ends it along with the billing
        // handler.
        val disposable = inAppPurchaseHandler.purchaseState()
            .subscribe { state ->
                when (state) {
                    is PurchaseSuccess -> {
                        // On success the target page gets the transaction id before this screen
                        // finishes, so navigation happens before teardown.
                        view.goToTargetPage(
                            targetPaymentParams = RecentTransaction.Success(
                                transactionId = state.transactionId
                            )
                        )
                        view.finish()
                    }
                    is PurchasePending -> {
                        Logger.debug(TAG, "Transaction ${state.transactionId} is pending")
                    }
                    is PurchaseFailed -> {
                        // A failed purchase keeps the user here and only shows a message.
                        view.showErrorMessage(R.string.payment_on_process)
                    }
                }
            }

        this.disposable.add(disposable)
    }

    override fun loadSnackbar(message: ProductCatalogActivity.SnackBarMessage?) {
        // The subject is nullable, so null is an explicit no-op branch.
        when (message) {
            ProductCatalogActivity.SnackBarMessage.TRANSACTION_IS_FAILED -> {
                view.showTransactionIsFailedOnSnackbar()
            }
            null -> {}
        }
    }

    override fun handleGeoblock() {
        val fetchIsBlocking = applySchedulers(geoBlockChecker.execute())

        safeSubscribe(
            observable = fetchIsBlocking,
            onNext = { isGeoblocked ->

                if (isGeoblocked) {
                    view.showGeoblockBottomSheet()
                    tracker.trackGeoblockShown()
                }
            },
            onError = {
                Logger.error(TAG, "Error get GeoBlock", it)
            }

        )
    }

    override fun handleGeoblockClick(action: ProductCatalogContract.GeoblockBottomSheetAction) {
        when (action) {
            // PURCHASED is only tracked and the screen stays open; LATER tracks and closes it.
            ProductCatalogContract.GeoblockBottomSheetAction.PURCHASED -> {
                tracker.trackGeoblockPurchased()
            }
            ProductCatalogContract.GeoblockBottomSheetAction.LATER -> {
                tracker.trackGeoblockLater()
                view.closeScreen()
            }
            else -> {
            }
        }
    }

    override fun startScreen(
        referrer: String,
        targetPaymentParams: TargetPaymentParams
    ) {
        // A fresh flow id is made on each start, and each CheckoutData built afterwards copies it
        // from the tracker.
        tracker.transactionFlowUuid = UUID.randomUUID().toString()

        val extra = buildMap<String, Any> {
            // videoId wins over liveStreamId. With neither set, the map holds only
            // transaction_flow_uuid.
            if (targetPaymentParams.videoId != null) {
                put("content_id", targetPaymentParams.videoId)
                put("content_type", ContentTypeNames.of(targetPaymentParams.contentType))
            } else if (targetPaymentParams.liveStreamId != null) {
                put("content_id", targetPaymentParams.liveStreamId)
                put("content_type", ContentTypeNames.of(targetPaymentParams.contentType))
            }

            put("transaction_flow_uuid", tracker.transactionFlowUuid)
        }

        tracker.trackStartScreen(referrer, extra)
    }

    /**
     * The three preview sources are the only ones that trigger the content-access check.
     */
    private fun isFromPreview() = source == ProductCatalogActivity.AccessSource.PreviewCTA ||
            source == ProductCatalogActivity.AccessSource.PreviewEnd ||
            source == ProductCatalogActivity.AccessSource.PreviewError

    /**
     * The flag is read on every call rather than cached in this class.
     */
    private fun onlyEnableGooglePayment() = remoteConfig.isFeatureEnabled("only_use_google_play_billing")

    private fun process(
        productCatalogStore: ProductCatalogStore
    ): List<ProductCatalogItemViewObject> {
        // Items come in a fixed order: Header, section title, DRM notice, products, ActivePackage.
        // Empty catalogs with DRM supported give just Header and ActivePackage.
        val viewObjectList = mutableListOf<ProductCatalogItemViewObject>().apply {
            add(ProductCatalogItemViewObject.Header) // Include Header image logo
        }

        if (productCatalogStore.featuredProductCatalogs.isNotEmpty()) {
            viewObjectList.add(ProductCatalogItemViewObject.ProductSectionTitle(title))
        }

        if (!productCatalogStore.drmSupport.isSupport) {
            viewObjectList.add(productCatalogStore.drmSupport)
        }

        if (productCatalogStore.featuredProductCatalogs.isNotEmpty()) {
            viewObjectList.add(ProductCatalogItemViewObject.PaywallProducts(productCatalogStore.featuredProductCatalogs))
        }

        viewObjectList.add(ProductCatalogItemViewObject.ActivePackage) // Include active package button

        return viewObjectList
    }

    private fun storeCatalogToProductCatalogStore(productCatalog: LoadProductCatalogUseCase.Result) {
        // Replaces only the catalogs and keeps the drmSupport that handleDrmSupport may already
        // have set.
        productCatalogStore = productCatalogStore.copy(
            featuredProductCatalogs = productCatalog.catalogs.convertToViewObject()
        )
    }

    override fun updateLoginResult(isLogin: Boolean) {
        // Called after the login page returns; false reaches the observer but runs no action.
        loginResultObserver.accept(isLogin)
    }

    /**
     * Defaults to no catalogs and DRM supported, so no DRM notice appears before handleDrmSupport
     * reports otherwise.
     */
    data class ProductCatalogStore(
        val featuredProductCatalogs: List<ProductCatalogItemViewObject.FeaturedProductCatalogs> = listOf(),
        val drmSupport: ProductCatalogItemViewObject.DrmSupported = ProductCatalogItemViewObject.DrmSupported(isSupport = true)
    )

    /**
     * Captured once login is confirmed, so checkout uses the item, flow id and content access from
     * that moment.
     */
    private data class CheckoutData(
        val item: ProductCatalogItemViewObject.ProductCatalog,
        val transactionFlowUuid: String,
        val contentAccess: CheckoutContentAccess
    )

    companion object {
        private const val TAG = "ProductCatalogPresenter"
        const val FREE_TRIAL_USED_ID = ".freeTrialUsedId"
    }
}
