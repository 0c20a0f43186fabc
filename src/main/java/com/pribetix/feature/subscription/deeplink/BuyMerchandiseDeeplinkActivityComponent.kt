package com.pribetix.feature.subscription.deeplink

/** The Hilt entry point the BuyMerchandiseDeeplinkActivity's Hilt base injects the screen through. */
interface BuyMerchandiseDeeplinkActivityComponent {
    fun injectActivity(activity: BuyMerchandiseDeeplinkActivity)
}
