/*
 * Drives the Play purchase of one package or merchandise item, through a StateFlow of screen state
 * and a buffered channel of one-shot events that the screen collects. requestCheckout checks
 * sign-in and the target user first. It then takes the given item, or sends a merchandise request
 * at once, or loads the catalogue on the io scheduler to find the product by id. A product that
 * needs personal data has its form URL fetched over the Ktor client instead. Purchase results,
 * subscribed from construction, become Finish or ShowError events.
 */
package com.pribetix.android.subscription.checkout

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.InAppPurchaseHandler
import billing.PurchaseFailed
import billing.PurchasePending
import billing.PurchaseState
import billing.PurchaseSuccess
import com.pribetix.android.inapppurchase.PurchaseData
import com.pribetix.android.subscription.catalog.presentation.ProductCatalogItemViewObject
import com.pribetix.android.subscription.catalog.presentation.convertToViewObject
import com.pribetix.kmm.api.request.GetPersonalDataFormRequest
import io.ktor.client.HttpClient
import io.ktor.client.request.request
import io.ktor.client.statement.bodyAsText
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import purchase.PurchaseRequest
import schedulers.SchedulerProvider
import usecase.LoadProductCatalogUseCase

/**
 * The Play purchase of one package: finds the package (given, or by id among those on sale) and
 * has it bought at Google Play; signed out, the user signs in first, and a purchase meant for another
 * account (the target user) is refused; a package that needs the
 * user's personal data (found by id) has its form ([GetPersonalDataFormRequest]) filled in first.
 * A merchandise item is bought at Play by its own id. Play's answer ends the screen.
 */
class CheckoutViewModel(
    private val loadProducts: LoadProductCatalogUseCase,
    purchases: InAppPurchaseHandler,
    private val isSignedIn: () -> Boolean,
    private val signedInUserId: () -> Long?,
    private val paymentFailedMessage: String,
    private val notOnSaleMessage: String,
    private val scheduling: SchedulerProvider,
    private val client: HttpClient,
    private val getPersonalDataForm: GetPersonalDataFormRequest,
) : ViewModel() {

    /**
     * Dismissed is the starting state and the state after any failure; Loading covers the
     * catalogue fetch; Ready carries the package handed to Play.
     */
    sealed class CheckoutState {
        object Dismissed : CheckoutState()
        object Loading : CheckoutState()
        data class Ready(val content: ProductCatalogItemViewObject.ProductCatalog?) : CheckoutState()
    }

    /**
     * Each event is delivered once; Finish carries the activity result code, for example
     * Activity.RESULT_OK after Play reports success or pending.
     */
    sealed class CheckoutEvent {
        data class PurchaseReady(val purchase: PurchaseRequest) : CheckoutEvent()
        object LoginRequired : CheckoutEvent()
        object PaywallRequired : CheckoutEvent()
        object AccountMismatch : CheckoutEvent()
        object EmailUpdateRequired : CheckoutEvent()
        object ShowLoading : CheckoutEvent()
        data class ShowError(val message: String) : CheckoutEvent()
        data class OpenWebView(val url: String) : CheckoutEvent()
        data class OpenPersonalDataForm(val formUrl: String) : CheckoutEvent()
        data class Finish(val resultCode: Int, val message: String? = null) : CheckoutEvent()
    }

    private val mutableState = MutableStateFlow<CheckoutState>(CheckoutState.Dismissed)
    val state: StateFlow<CheckoutState> = mutableState

    /**
     * Events sent before the screen collects wait in the buffer, and receiveAsFlow hands each
     * event to a single collector; trySend drops an event if the buffer is full.
     */
    private val eventChannel = Channel<CheckoutEvent>(Channel.BUFFERED)
    val events: Flow<CheckoutEvent> = eventChannel.receiveAsFlow()

    private var contentAccess: CheckoutContentAccess = CheckoutContentAccess.NoContentAccess
    /**
     * Set inside map on the io thread and read in subscribe on the main thread; it holds the flag
     * from the most recent catalogue load.
     */
    private var personalDataRequired = false
    private val disposables = CompositeDisposable()

    init {
        // Subscribed at construction, so Play results reach the model whatever step is running,
        // and they are delivered on the main thread.
        disposables.add(purchases.purchaseState().observeOn(scheduling.mainThread()).subscribe(::onPurchaseState))
    }

    fun setContentAccess(contentAccess: CheckoutContentAccess) {
        this.contentAccess = contentAccess
    }

    fun requestCheckout(
        productId: String?,
        item: ProductCatalogItemViewObject.ProductCatalog?,
        targetUserId: Long,
        googleOfferName: String?,
        merchandiseData: PurchaseData.MerchandiseData?,
    ) {
        if (!isSignedIn()) {
            eventChannel.trySend(CheckoutEvent.LoginRequired)
            return
        }
        // -1 means no target user; any other id must equal the signed-in id, and a null signed-in
        // id counts as a mismatch.
        if (targetUserId != -1L && targetUserId != signedInUserId()) {
            eventChannel.trySend(CheckoutEvent.AccountMismatch)
            return
        }
        // A given item skips both the catalogue load and the personal data check.
        if (item != null) return purchase(item)
        if (merchandiseData != null) {
            // Merchandise is bought as "inapp", with merchandiseId as both the product id and the
            // only Play id.
            eventChannel.trySend(CheckoutEvent.PurchaseReady(PurchaseRequest(InAppPurchaseHandler.SkuInfo("inapp",
                merchandiseData.merchandiseId, listOf(merchandiseData.merchandiseId)))))
            return
        }
        mutableState.value = CheckoutState.Loading
        disposables.add(loadProducts.execute(0L, null)
            .map { result ->
                personalDataRequired = result.catalogs.flatMap { it.products }.any { it.id.toString() == productId && it.personalInformationRequired }
                // first throws NoSuchElementException when no catalogue has the id, including when
                // productId is null; the error handler shows notOnSaleMessage for it.
                result.catalogs.convertToViewObject().flatMap { it.catalogs }.first { it.id.toString() == productId }
            }
            .subscribeOn(scheduling.io())
            .observeOn(scheduling.mainThread())
            .subscribe({ if (personalDataRequired) openPersonalDataForm(it) else purchase(it) }) {
                // A failed load resets the state to Dismissed before the error is shown.
                mutableState.value = CheckoutState.Dismissed
                eventChannel.trySend(CheckoutEvent.ShowError(if (it is NoSuchElementException) notOnSaleMessage else it.message.orEmpty()))
            })
    }

    private fun purchase(product: ProductCatalogItemViewObject.ProductCatalog) {
        mutableState.value = CheckoutState.Ready(product)
        // A package is bought as "subs"; listOfNotNull gives an empty Play id list when
        // googleProductId is null.
        eventChannel.trySend(CheckoutEvent.PurchaseReady(
            PurchaseRequest(InAppPurchaseHandler.SkuInfo("subs", product.id.toString(), listOfNotNull(product.googleProductId)))))
    }

    /** The form's URL is read from the product's personal_data_form answer, `{"url": ...}`. */
    private fun openPersonalDataForm(product: ProductCatalogItemViewObject.ProductCatalog) {
        viewModelScope.launch {
            // runCatching covers the request and the body read, and mapCatching covers bad JSON or
            // a missing "url" key (the !! throws), so every failure reaches onFailure; on success
            // the state stays Loading while the form opens.
            runCatching { client.request { getPersonalDataForm.apply(this, product.id.toString()) }.bodyAsText() }
                .mapCatching { Json.parseToJsonElement(it).jsonObject["url"]!!.jsonPrimitive.content }
                .onSuccess { eventChannel.trySend(CheckoutEvent.OpenPersonalDataForm(it)) }
                .onFailure {
                    mutableState.value = CheckoutState.Dismissed
                    eventChannel.trySend(CheckoutEvent.ShowError(it.message.orEmpty()))
                }
        }
    }

    private fun onPurchaseState(state: PurchaseState) {
        // Success and pending both finish with RESULT_OK; a failure only sends the message and
        // leaves the state as it is.
        when (state) {
            is PurchaseSuccess, is PurchasePending -> eventChannel.trySend(CheckoutEvent.Finish(Activity.RESULT_OK))
            PurchaseFailed -> eventChannel.trySend(CheckoutEvent.ShowError(paymentFailedMessage))
        }
    }

    override fun onCleared() {
        // Ends the purchase-state and catalogue subscriptions; viewModelScope cancels the form
        // request on its own.
        disposables.clear()
    }
}
