package com.pribetix.android.subscription.checkout

import android.app.Activity
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import com.pribetix.android.subscription.catalog.presentation.ProductCatalogItemViewObject

/** The package being bought at Play, while its purchase runs. */
@Composable
fun CheckoutContentView(content: ProductCatalogItemViewObject.ProductCatalog, callback: Activity) {
    BasicText(content.name)
}
