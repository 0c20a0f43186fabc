package com.pribetix.android.subscription.checkout

/** A way to pay shown in checkout's education section. */
data class CheckoutOption(val name: String)
