/*
 * Binds the package list's rows with two view kinds: viewType sends only full packages to a
 * ProductCardView and everything else to a padded TextView, and create builds the matching view.
 * The casts in bind rely on that pairing, so a new row type needs both functions and bind to
 * agree.
 */
package com.pribetix.android.v4.productcatalogue.presentation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.v3.commons.BeyondOmnipotenceAdapter
import com.pribetix.android.v3.commons.BeyondOmnipotenceEvent
import com.pribetix.android.v3.commons.BeyondOmnipotenceViewHolder
import com.pribetix.android.v4.view.ProductCardView

/**
 * A row of the older package list. A tap on the row is the adapter's; a package's buy button
 * publishes its package to the adapter's taps.
 */
class ProductCatalogueViewHolder private constructor(view: View) : BeyondOmnipotenceViewHolder<ProductCatalogueViewObject>(view) {

    override fun bind(item: ProductCatalogueViewObject) {
        // Header and banner take fixed strings and a free trial its title; a full package's
        // content taps go out through the adapter and are dropped if it is not a
        // BeyondOmnipotenceAdapter; a lone package content is left as an empty TextView.
        when (item) {
            is ProductCatalogueViewObject.ProductCatalogueHeader -> (itemView as TextView).setText(R.string.product_catalogue_header)
            is ProductCatalogueViewObject.ProductCatalogueVoucherBanner -> (itemView as TextView).setText(R.string.product_catalogue_voucher_banner)
            is ProductCatalogueViewObject.ProductCatalogueFreeTrial -> (itemView as TextView).text = item.title
            is ProductCatalogueViewObject.ProductViewObject -> (itemView as ProductCardView).addProduct(item) { content ->
                @Suppress("UNCHECKED_CAST")
                (bindingAdapter as? BeyondOmnipotenceAdapter<ProductCatalogueViewObject>)?.clicks?.onNext(BeyondOmnipotenceEvent(content))
            }
            is ProductCatalogueViewObject.ProductContentViewObject -> Unit
        }
    }

    companion object {
        private const val TYPE_TEXT = 0
        private const val TYPE_PRODUCT = 1

        fun viewType(item: ProductCatalogueViewObject): Int =
            if (item is ProductCatalogueViewObject.ProductViewObject) TYPE_PRODUCT else TYPE_TEXT

        fun create(parent: ViewGroup, viewType: Int): ProductCatalogueViewHolder {
            val view = if (viewType == TYPE_PRODUCT) ProductCardView(parent.context) else TextView(parent.context).apply {
                // Padding is in pixels, not dp.
                setPadding(32, 24, 32, 24)
            }
            // RecyclerView layout params at full width, since a view built in code has none of its
            // own.
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return ProductCatalogueViewHolder(view)
        }
    }
}
