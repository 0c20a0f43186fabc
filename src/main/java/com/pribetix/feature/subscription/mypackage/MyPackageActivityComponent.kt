package com.pribetix.feature.subscription.mypackage

/** The Hilt entry point the my-packages screen's Hilt base injects the screen through. */
interface MyPackageActivityComponent {
    fun injectActivity(activity: MyPackageActivity)
}
