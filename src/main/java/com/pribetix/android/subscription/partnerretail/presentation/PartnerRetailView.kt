package com.pribetix.android.subscription.partnerretail.presentation

/** The partner retail screen as its presenter drives it. */
interface PartnerRetailView {
    fun showLoading()
    fun hideLoading()
    fun openUrl(url: String)
    fun showPartners(partners: List<ECommerceItem>)
}
