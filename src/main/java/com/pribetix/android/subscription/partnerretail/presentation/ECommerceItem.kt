package com.pribetix.android.subscription.partnerretail.presentation

/** A shop that sells the app's vouchers: its name, icon, page and promotion text. */
data class ECommerceItem(val id: Long, val title: String, val iconUrl: String, val url: String, val promo: String?)
