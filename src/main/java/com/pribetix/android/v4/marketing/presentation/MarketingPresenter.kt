package com.pribetix.android.v4.marketing.presentation

/** The marketing screen's presenter: the pages its web view goes to, and a page that fails to load. */
interface MarketingPresenter {
    /** True when the address is one of the page's actions (buy, free trial), handled here instead of loaded. */
    fun handleUrl(url: String): Boolean

    fun onPageError(description: String)
}
