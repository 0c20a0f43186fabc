package navigation

import android.content.Context
import com.pribetix.android.payment.presentation.TargetPaymentParams
import com.pribetix.android.subscription.catalog.presentation.ProductCatalogActivity
import extensions.putTargetPaymentParams

/** Opens, from a Compose screen's [context], the screens its routes lead to. */
class Navigator(private val context: Context) {

    /** Makes the [Navigator] of a screen. */
    fun interface Factory {
        operator fun invoke(context: Context): Navigator
    }

    /** The package catalogue, to buy a package. */
    fun openProductCatalog(referrer: String) = context.startActivity(
        ProductCatalogActivity.createIntent(context, referrer).apply { putTargetPaymentParams(TargetPaymentParams(4)) })
}
