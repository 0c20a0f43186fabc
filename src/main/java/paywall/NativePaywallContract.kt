/*
 * An ActivityResultContract that launches ProductCatalogActivity. createIntent copies every Input
 * field into the catalogue's extras, and parseResult turns the returned code into a Boolean.
 */
package paywall

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.pribetix.android.subscription.catalog.presentation.ProductCatalogActivity
import com.pribetix.common.ui.putReferrer

/** Opens the native paywall (the package catalogue) for a content; its result: whether it ended OK. */
class NativePaywallContract : ActivityResultContract<NativePaywallContract.Input, Boolean>() {
    /**
     * Each field fills one extra of ProductCatalogActivity, except referrer, which goes through
     * putReferrer instead of a named extra.
     */
    data class Input(
        val referrer: String?,
        val contentType: String?,
        val contentTypeId: Long,
        val snackBarMessage: ProductCatalogActivity.SnackBarMessage?,
        val title: String?,
        val accessSource: ProductCatalogActivity.AccessSource
    )

    override fun createIntent(context: Context, input: Input): Intent =
        Intent(context, ProductCatalogActivity::class.java).putReferrer(input.referrer)
            .putExtra(ProductCatalogActivity.EXTRA_CONTENT_TYPE, input.contentType)
            .putExtra(ProductCatalogActivity.EXTRA_CONTENT_TYPE_ID, input.contentTypeId)
            .putExtra(ProductCatalogActivity.EXTRA_SNACKBAR_MESSAGE, input.snackBarMessage)
            .putExtra(ProductCatalogActivity.EXTRA_TITLE, input.title)
            .putExtra(ProductCatalogActivity.EXTRA_SOURCE, input.accessSource)

    /**
     * Only RESULT_OK gives true. A back press, a cancel or any other code gives false, and the
     * returned intent is not read.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}
