/*
 * Drives the my-vouchers screen. Two loads fetch the same voucher list after authentication, and
 * each keeps one half of it; the whole list of rows is then rebuilt from the last typed code and
 * both halves. Redeeming looks up a code's detail and picks one of the four outcomes held in
 * Redemption. Both those outcomes and any failures are mapped to view calls, and taps on rows
 * route either to a redeem or to a screen.
 */
package com.pribetix.android.vouchers.presentation

import a30.RedeemVoucher
import com.pribetix.android.voucher.promo.presentation.toPromos
import com.pribetix.android.voucher.promo.ui.Promo
import com.pribetix.android.voucher.ui.VoucherListItem
import com.pribetix.common.ui.ViewPresenter
import com.pribetix.domain.gateway.VoucherGateway
import com.pribetix.domain.gateway.VoucherGateway.VoucherException
import com.pribetix.domain.usecase.DefaultServerException
import com.pribetix.platform.api.ProductCatalogueApi
import com.pribetix.platform.api.VoucherApi
import com.pribetix.platform.gateway.responses.RedeemedVoucherResponse
import com.pribetix.platform.gateway.responses.VoucherErrorResponse
import com.squareup.moshi.Moshi
import d70.AuthenticationGateway
import io.reactivex.Maybe
import model.VoucherDetail.VoucherDetailType
import retrofit2.HttpException
import schedulers.SchedulerProvider
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * The signed-in user's vouchers and the promos, and redeeming a code: a code that gives a package
 * is redeemed at once (a package that needs the buyer's personal data has its form filled in
 * first); a code that lowers a price goes to the package's checkout.
 */
class MyVoucherPresenter(
    private val voucherApi: VoucherApi,
    private val voucherGateway: VoucherGateway,
    private val authenticationGateway: AuthenticationGateway,
    private val products: ProductCatalogueApi,
    scheduling: SchedulerProvider
) : ViewPresenter<MyVoucherView>(scheduling) {
    /**
     * The last code passed to redeemVoucher, blank ones included, so that a rebuilt list keeps it
     * in the code field.
     */
    private var code = ""
    private var userVouchers = emptyList<Promo>()
    private var promos = emptyList<Promo>()

    /** The user's vouchers that give a package (nothing left to pay); none when signed out. */
    fun loadUserVouchers() = loadVouchers { userVouchers = it.filterNot(Promo::isReduced) }

    /** The promos: the vouchers that lower a package's price. */
    fun loadPromos() = loadVouchers { promos = it.filter(Promo::isReduced) }

    /**
     * When authentication completes empty, no list arrives, so nothing is kept or shown; a failure
     * shows the connection error.
     */
    private fun loadVouchers(keep: (List<Promo>) -> Unit) = safeSubscribe(
        applySchedulers(authenticationGateway.authenticate().flatMapSingleElement { voucherApi.getVouchers() }
            .map { it.toPromos() }.toObservable()),
        { keep(it); showItems() },
        { view.showConnectionError() })

    /**
     * For example, 2 user vouchers and no promos give 4 rows: the code field, 2 vouchers and the
     * buy row. With 3 promos, the heading and 3 promo rows follow, for 8 rows in all.
     */
    private fun showItems() = view.showVoucherItems(
        listOf(VoucherListItem.RedeemCode(code)) + userVouchers.map(VoucherListItem::VoucherCode) +
            VoucherListItem.BuyVoucher(promos) +
            if (promos.isEmpty()) emptyList() else listOf(VoucherListItem.PromoTitle) + promos.map(VoucherListItem::PromoList))

    /** A blank code is not sent; signed out, the user signs in first. */
    fun redeemVoucher(code: String, autoRedeem: Boolean) {
        // Stored before the blank check, so even a blank code is kept for the field.
        this.code = code
        if (code.isBlank()) return
        view.showLoading()
        // Only the detail's first product counts; an empty list throws inside flatMap and fails
        // the stream.
        val redemption = voucherGateway.getVoucherDetail(code, null).flatMap<Redemption> { detail ->
            val product = detail.productCatalogs.first()
            // An activation code looks up its product in the whole catalogue to see whether
            // personal data is needed first.
            if (detail.discountType == VoucherDetailType.ACTIVATION) {
                products.getAllProducts().flatMapMaybe<Redemption> { catalogue ->
                    if (catalogue.list.flatMap { it.products }.any { it.id == product.id && it.personalInformationRequired }) {
                        // The form's address is read from the "url" key; getValue throws if that
                        // key is absent.
                        products.getPersonalDataForm(product.id.toString()).map<Redemption> { Redemption.PersonalData(it.getValue("url")) }.toMaybe()
                    } else voucherGateway.fetchVoucher(RedeemVoucher("", "", product.id.toString(), "", code))
                        .map { Redemption.Redeemed(it as RedeemedVoucherResponse) }
                }
            } else Maybe.just(Redemption.Checkout(product.id))
        }
        // An empty result becomes SignedOut, which opens the login page.
        safeSubscribe(applySchedulers(redemption.toObservable().defaultIfEmpty(Redemption.SignedOut)), {
            view.hideLoading()
            when (it) {
                is Redemption.Redeemed -> view.goToRedemptionSuccess(it.response.subscription.productCatalog.name,
                    OffsetDateTime.parse(it.response.subscription.expiredDate).format(DateTimeFormatter.ofPattern("dd MMM yyyy")),
                    it.response.redirectUrl)
                is Redemption.Checkout -> view.goToCheckout(code, it.productId)
                is Redemption.PersonalData -> view.goToPersonalDataForm(it.formUrl)
                Redemption.SignedOut -> view.goToLoginPage()
            }
        }, {
            view.hideLoading()
            showError(it)
        })
    }

    /**
     * Known voucher exceptions map to their own screens or dialogs. An HTTP error shows the
     * server's message, else its error field, else nothing, and a body that does not parse also
     * gives nothing. Any other failure shows the connection error.
     */
    private fun showError(error: Throwable) = when (error) {
        is VoucherException.ExceedSubscriptionLimit -> view.showSubsLimitError(error.message)
        is VoucherException.PhoneVerificationRequired -> view.goToPhoneNumberUpdate(error.message)
        is VoucherException.DoBGenderVerificationRequired -> view.goToAgeGenderUpdate(error.message)
        is VoucherException.UsedVoucher -> view.showRedeemedDialog(error.redirectUrl.orEmpty())
        is DefaultServerException -> view.showGeneralVoucherError(error.message.orEmpty())
        // a code the server does not know: its reason
        is HttpException -> view.showGeneralVoucherError(error.response()?.errorBody()?.string()
            ?.let { runCatching { errorAdapter.fromJson(it) }.getOrNull() }?.let { it.message ?: it.error }.orEmpty())
        else -> view.showConnectionError()
    }

    /** The user saw that the voucher had been redeemed before: the list is read again. */
    fun onRedeemedVoucherConfirmed() = loadUserVouchers()

    /**
     * Rows route by type: the code field and a user's voucher both redeem their code, and the
     * other rows open screens.
     */
    fun onItemClicked(item: VoucherListItem, position: Int) = when (item) {
        is VoucherListItem.RedeemCode -> redeemVoucher(item.code, autoRedeem = false)
        is VoucherListItem.VoucherCode -> redeemVoucher(item.voucher.voucherCode, autoRedeem = false)
        is VoucherListItem.BuyVoucher -> view.goToPartnerRetail()
        VoucherListItem.PromoTitle -> view.goToVoucherPromoPage()
        is VoucherListItem.PromoList -> view.goToPromoTnC(item.promo)
    }

    /**
     * The four outcomes of a redeem; SignedOut is a single object, matched by equality.
     */
    private sealed class Redemption {
        class Redeemed(val response: RedeemedVoucherResponse) : Redemption()
        class Checkout(val productId: Long) : Redemption()
        class PersonalData(val formUrl: String) : Redemption()
        object SignedOut : Redemption()
    }

    private companion object {
        /**
         * Built once for the class and shared by all instances.
         */
        val errorAdapter = Moshi.Builder().build().adapter(VoucherErrorResponse::class.java)
    }
}
