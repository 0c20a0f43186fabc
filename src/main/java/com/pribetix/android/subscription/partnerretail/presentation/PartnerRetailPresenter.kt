/*
 * Fetches the partner shops on the io scheduler, maps each response entry to an ECommerceItem and
 * hands the list to the view. A failure shows an empty list, and hideLoading runs in doFinally
 * after either outcome.
 */
package com.pribetix.android.subscription.partnerretail.presentation

import com.pribetix.platform.api.ProductCatalogueApi
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** Loads the voucher-selling shops from the server once the screen is attached. */
class PartnerRetailPresenter(private val api: ProductCatalogueApi) {
    private var loading: Disposable? = null

    fun attachView(view: PartnerRetailView) {
        view.showLoading()
        loading = api.getECommercePartners()
            .subscribeOn(Schedulers.io())
            .map { response -> response.ecommerces.map { ECommerceItem(it.id, it.title, it.iconUrl, it.url, it.promo) } }
            .doFinally { view.hideLoading() }
            .subscribe({ view.showPartners(it) }, { view.showPartners(emptyList()) })
    }
}
