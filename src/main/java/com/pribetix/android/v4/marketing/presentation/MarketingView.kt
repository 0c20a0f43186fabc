package com.pribetix.android.v4.marketing.presentation

import androidx.annotation.StringRes
import com.pribetix.android.v4.productcatalogue.presentation.ProductCatalogueViewObject

/** The marketing screen: its web page, its toolbar, and where the page's actions lead. */
interface MarketingView {
    fun loadUrl(url: String)

    fun stopLoading()

    fun showTitle(@StringRes titleResourceId: Int)

    fun changeToolbar(theme: String)

    fun showError(error: Throwable)

    fun goToCheckout(productViewObject: ProductCatalogueViewObject.ProductContentViewObject)

    fun goToFreeTrial(freeTrialId: Int)
}
