package com.pribetix.feature.subscription.deeplink

/** The Hilt entry point the BuyMainPackageDeeplinkActivity's Hilt base injects the screen through. */
interface BuyMainPackageDeeplinkActivityComponent {
    fun injectActivity(activity: BuyMainPackageDeeplinkActivity)
}
