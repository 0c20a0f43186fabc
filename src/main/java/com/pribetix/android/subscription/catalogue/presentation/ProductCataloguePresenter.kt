/*
 * Drives the product catalogue screen: it loads catalogue data, merges each result into an
 * immutable store snapshot, and rebuilds the whole list from that snapshot after every change. Buy
 * and active-package taps are gated on login through a relay. The tap registers its follow-up
 * action first, then checks login status. A logged-in user is fed straight into the relay, and
 * anyone else goes to the login page, whose outcome comes back through updateLoginResult.
 * attachView must run before any tap handler, because it sets the access source that tracking and
 * preview checks read. Tracking calls go alongside each user action.
 */
package com.pribetix.android.subscription.catalogue.presentation

import login.CheckIsUserLoggedInUseCase
import com.pribetix.android.payment.presentation.TargetPaymentParams
import com.pribetix.android.subscription.catalogue.presentation.ProductCatalogueActivity.AccessSource
import com.pribetix.android.subscription.catalogue.presentation.ProductCatalogueActivity.SnackBarMessage
import com.pribetix.android.subscription.checkout.CheckoutContentAccess
import com.pribetix.android.subscription.partnerretail.presentation.ECommerceItem
import tracking.ProductCatalogTracker as ProductCatalogueTracker
import com.pribetix.common.ui.ViewPresenter as BasePresenter
import schedulers.SchedulerProvider as SchedulersProvider
import access.ContentAccess.ContentAccessResult.Denied as AccessDenied
import access.ContentAccess.ContentAccessResult.Granted as AccessGranted
import content.Content.ContentType
import usecase.CheckDrmSupportUseCase
import usecase.GeoBlockChecker as CheckGeoBlockUseCase
import usecase.ContentAccessUseCase
import com.pribetix.domain.usecase.LoadProductCatalogueUseCase
import com.pribetix.domain.usecase.LoadProductCatalogueUseCase.LoadCatalogueResult.ECommerceLoaded
import com.pribetix.domain.usecase.LoadProductCatalogueUseCase.LoadCatalogueResult.ProductsLoaded
import com.pribetix.domain.usecase.NoNetworkConnectionException
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.disposables.CompositeDisposable
import shared.util.log.Logger
import util.ContentTypeNames
import util.mapper.retail.ecommerce.toECommerceItems
import java.util.UUID

class ProductCataloguePresenter(
  private val loadProductCatalogueUseCase: LoadProductCatalogueUseCase,
  private val geoBlockChecker: CheckGeoBlockUseCase,
  private val checkIsUserLoggedInUseCase: CheckIsUserLoggedInUseCase,
  private val checkDrmSupportUseCase: CheckDrmSupportUseCase,
  private val contentAccessUseCase: ContentAccessUseCase,
  private val tracker: ProductCatalogueTracker,
  scheduling: SchedulersProvider
) : ProductCatalogueContract.Presenter, BasePresenter<ProductCatalogueContract.View>(
  scheduling
) {

  /**
   * Snapshot of everything rendered; it is replaced with copy() and never mutated. drmSupport
   * starts as supported, so no DRM warning shows until a check reports false.
   */
  data class ProductCatalogueStore(
    val productCatalogues: List<ProductCatalogueViewObject.ProductViewObject> = emptyList(),
    val eCommerceList: List<ECommerceItem> = emptyList(),
    val drmSupport: ProductCatalogueViewObject.DrmSupported = ProductCatalogueViewObject.DrmSupported(true)
  )

  private var title: String? = null
  /**
   * Set only in attachView. handleBuyClick and isFromPreview read it, and before attachView they
   * throw UninitializedPropertyAccessException.
   */
  private lateinit var source: AccessSource
  private var productCatalogueStore = ProductCatalogueStore()

  /**
   * A PublishRelay does not replay, so a login result reaches only the observer subscribed when it
   * is accepted.
   */
  private val loginResultObserver: PublishRelay<Boolean> by lazy { PublishRelay.create<Boolean>() }
  /**
   * Holds at most one login subscription, because observeLoginResult clears it before adding a new
   * one; the latest tap's action replaces any earlier one.
   */
  private val loginDisposable = CompositeDisposable()

  override fun attachView(
    view: ProductCatalogueContract.View,
    title: String?,
    source: AccessSource
  ) {
    super.attachView(view)

    this.title = title
    this.source = source

    tracker.trackSource(source.value)
  }

  override fun handleActivePackagesClick() {
    // The action is registered before the status check, so the check's accept(true) already has a
    // subscriber to reach.
    observeLoginResult {
      view.goToMySubscription()
    }

    checkStatusLoggedIn()
  }

  override fun handleBuyClick(
    item: ProductCatalogueViewObject.ProductContentViewObject,
    contentId: Long,
    contentType: String?
  ) {
    tracker.trackBuyClick(item.id, item.price, source.value)

    observeLoginResult {
      handlePostLoginWhenBuyProduct(contentId, contentType, item)
    }

    checkStatusLoggedIn()
  }

  override fun handleDrmSupport() {
    // The DRM result is merged into the store and the list is re-rendered. On error it is only
    // logged, and the default supported value stays.
    safeSubscribe(
      applySchedulers(checkDrmSupportUseCase.execute()),
      { isDrmSupport ->
        productCatalogueStore = productCatalogueStore.copy(
          drmSupport = ProductCatalogueViewObject.DrmSupported(isDrmSupport)
        )
        view.showList(process(productCatalogueStore))
      },
      {
        Logger.d(TAG, "Error while fetch drm support", it)
      }
    )
  }

  override fun handleFreeTrialClick(productId: Long) {
    tracker.trackFreeTrialClick(productId)
  }

  override fun handleGeoblock() {
    safeSubscribe(
      applySchedulers(geoBlockChecker.execute()),
      {
        // Only a true result shows the bottom sheet and is tracked; false is ignored.
        if (it) {
          view.showGeoblockBottomSheet()
          tracker.trackGeoblockShown()
        }
      },
      {
        Logger.d(TAG, "Error get GeoBlock", it)
      }
    )
  }

  override fun handleGeoblockClick(action: ProductCatalogueContract.GeoblockBottomSheetAction) {
    when (action) {
      ProductCatalogueContract.GeoblockBottomSheetAction.PURCHASED -> tracker.trackGeoblockPurchased()
      ProductCatalogueContract.GeoblockBottomSheetAction.LATER -> {
        tracker.trackGeoblockLater()
        view.closeScreen()
      }
    }
  }

  override fun handleProductInfoClick(item: ProductCatalogueViewObject.ProductInfo) {
    tracker.trackProductInfoClick()
    view.showProductInfo(item)
  }

  override fun loadData(
    contentType: String?,
    contentTypeId: Long
  ) {
    // Every result the use case emits is merged and re-rendered, so product and e-commerce results
    // can arrive separately and build up the list in steps.
    safeSubscribe(
      applySchedulers(loadProductCatalogueUseCase.execute(contentType, contentTypeId))
        .doOnSubscribe { view.showLoading(true) }
        .doAfterTerminate { view.showLoading(false) },
      {
        storeDataToProductCatalogueStore(it)

        view.showList(
          process(productCatalogueStore)
        )

        view.makeListVisible()
      },
      {
        Logger.d(TAG, "Error get data ", it)
        // A network failure gets its own error view. Any other error still renders whatever the
        // store holds, at least Header, ActivePackage, RedeemVoucherSection and NavigationCard.
        if (it is NoNetworkConnectionException) {
          view.showNoNetworkError()
        } else {
          view.showList(process(productCatalogueStore))
        }
      },
      {}
    )
  }

  override fun loadSnackbar(snackBarMessage: SnackBarMessage?) {
    // Only TRANSACTION_IS_FAILED shows a snackbar; null and other values do nothing.
    if (snackBarMessage == SnackBarMessage.TRANSACTION_IS_FAILED) {
      view.showTransactionIsFailedOnSnackbar()
    }
  }

  override fun startScreen(
    referrer: String,
    targetPaymentParams: TargetPaymentParams
  ) {
    // every screen start opens a new transaction flow
    tracker.transactionFlowUuid = UUID.randomUUID().toString()
    // videoId takes precedence over liveStreamId. content_type is sent only together with
    // an id, and neither is sent when both are null.
    val params = mutableMapOf<String, Any>()
    if (targetPaymentParams.videoId != null) {
      params["content_id"] = targetPaymentParams.videoId!!
      params["content_type"] = ContentTypeNames.of(targetPaymentParams.contentType)
    } else if (targetPaymentParams.liveStreamId != null) {
      params["content_id"] = targetPaymentParams.liveStreamId!!
      params["content_type"] = ContentTypeNames.of(targetPaymentParams.contentType)
    }
    // Sent on every start, even when neither content id is present.
    params["transaction_flow_uuid"] = tracker.transactionFlowUuid

    tracker.trackStartScreen(
      referrer,
      params
    )
  }

  /**
   * Expected to be called with the login page's outcome. A false value reaches the observer but
   * runs no action.
   */
  override fun updateLoginResult(isSuccess: Boolean) {
    loginResultObserver.accept(isSuccess)
  }

  private fun checkStatusLoggedIn() {
    safeSubscribe(
      applySchedulers(checkIsUserLoggedInUseCase.execute()),
      {
        when {
          // When not logged in, the registered observer stays subscribed, so a later
          // updateLoginResult(true) runs the pending action.
          !it -> view.goToLoginPage()
          else -> loginResultObserver.accept(true)
        }
      },
      {
        Logger.error(TAG, "Error check user login", it)
      }
    )
  }

  private fun createContentAccess(
    contentId: Long,
    contentType: String?
  ): CheckoutContentAccess =
    when {
      // Matching is exact and case-sensitive, e.g. "Video" falls through to NoContentAccess.
      contentType == "video" -> CheckoutContentAccess.Vod(contentId)
      contentType == "livestreaming" -> CheckoutContentAccess.LiveStream(contentId)
      else -> CheckoutContentAccess.NoContentAccess
    }

  private fun handlePostLoginWhenBuyProduct(
    contentId: Long,
    contentType: String?,
    item: ProductCatalogueViewObject.ProductContentViewObject
  ) {
    val contentAccess = createContentAccess(contentId, contentType)

    // Only preview sources with a nonzero video id check access first. isVODContent already
    // required "video", so contentType is non-null here and the when resolves to VIDEO.
    if (isFromPreview() && isVODContent(contentId, contentType)) {
      val type = when (contentType!!) {
        "livestreaming" -> ContentType.LIVE_STREAMING
        "video" -> ContentType.VIDEO
        else -> throw IllegalArgumentException(
          "Failed to parse since doesn't support content " +
            contentType
        )
      }
      safeSubscribe(
        applySchedulers(contentAccessUseCase.execute(contentId, type)),
        { contentAccessResult ->
          if (contentAccessResult == AccessGranted) {
            view.setResultOK()
            view.closeScreen()
          } else if (contentAccessResult is AccessDenied) {
            view.goToCheckoutPage(item, tracker.transactionFlowUuid, contentAccess)
          }
        },
        {
          Logger.d(
            TAG,
            "Error while verify content access on content $contentId",
            it
          )
          // Every access-check error is shown as a no-network error, whatever its cause.
          view.showNoNetworkError()
        }
      )
    } else {
      // For example, contentId 0, a livestreaming type or a non-preview source goes straight to
      // checkout with the access built above.
      view.goToCheckoutPage(item, tracker.transactionFlowUuid, contentAccess)
    }
  }

  private fun isFromPreview(): Boolean =
    source == AccessSource.PreviewCTA || source == AccessSource.PreviewEnd || source == AccessSource.PreviewError

  /**
   * A contentId of 0 counts as no content, and the "video" match is case-sensitive like
   * createContentAccess.
   */
  private fun isVODContent(
    contentId: Long,
    contentType: String?
  ) = contentId != 0L && contentType.equals("video", ignoreCase = false)

  private fun observeLoginResult(
    loginSuccessAction: () -> Unit
  ) {
    // Subscribed here and now, not on a background thread: the result is accepted on the main
    // thread, and one accepted before a later subscription would be lost with the tap.
    loginDisposable.clear()
    // Errors are swallowed; a PublishRelay only terminates if disposed.
    val disposable = loginResultObserver.subscribe(
      { isSuccess ->
        if (isSuccess) {
          loginSuccessAction()
        }
      },
      {}
    )
    loginDisposable.add(disposable)
  }

  /**
   * Rows come in a fixed order: Header, optional section title, optional DRM warning, optional
   * products, then ActivePackage, RedeemVoucherSection and NavigationCard always. For example, an
   * empty store with DRM unsupported yields Header, DrmSupported(false), ActivePackage,
   * RedeemVoucherSection and NavigationCard(empty).
   */
  private fun process(productCatalogueStore: ProductCatalogueStore): List<ProductCatalogueViewObject> {
    val viewObject = ArrayList<ProductCatalogueViewObject>()
    viewObject.add(ProductCatalogueViewObject.Header)
    if (productCatalogueStore.productCatalogues.isNotEmpty()) {
      // The title from attachView appears only when products exist, and it may be null.
      viewObject.add(ProductCatalogueViewObject.ProductSectionTitle(title))
    }
    if (!productCatalogueStore.drmSupport.isSupport) {
      viewObject.add(productCatalogueStore.drmSupport)
    }
    if (productCatalogueStore.productCatalogues.isNotEmpty()) {
      viewObject.add(ProductCatalogueViewObject.PaywallProducts(productCatalogueStore.productCatalogues))
    }
    viewObject.add(ProductCatalogueViewObject.ActivePackage)
    viewObject.add(ProductCatalogueViewObject.RedeemVoucherSection)
    viewObject.add(ProductCatalogueViewObject.NavigationCard(productCatalogueStore.eCommerceList))

    return viewObject
  }

  /**
   * A products result always replaces the product list, even with an empty one. An empty
   * e-commerce result keeps the previous e-commerce list.
   */
  private fun storeDataToProductCatalogueStore(it: LoadProductCatalogueUseCase.LoadCatalogueResult) {
    if (it is ProductsLoaded) {
      productCatalogueStore = productCatalogueStore.copy(
        productCatalogues = it.products.convertToViewObject()
      )
    } else if (it is ECommerceLoaded) {
      if (it.eCommerceItems.isNotEmpty()) {
        productCatalogueStore = productCatalogueStore.copy(
          eCommerceList = it.eCommerceItems.toECommerceItems()
        )
      }
    }
  }

  companion object {
    const val FREE_TRIAL_USED_ID = ".freeTrialUsedId"
    private const val TAG = "ProductCataloguePresenter"
  }
}
