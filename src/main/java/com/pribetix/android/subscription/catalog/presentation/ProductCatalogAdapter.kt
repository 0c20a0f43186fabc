/*
 * Renders the presenter's item list with two kinds of row. Each PaywallProducts item becomes a
 * vertical LinearLayout filled with one inflated card per package, and every other item becomes a
 * padded TextView. submit swaps the whole list. The constructor's lambdas carry taps back to the
 * activity: buy and info come from the cards, and active packages comes from its text row.
 */
package com.pribetix.android.subscription.catalog.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import formatting.PriceFormatter

/**
 * The catalogue's rows: a text row for the header, section title, DRM notice and active-packages
 * link, and one block per featured group with a card (name, price, buy) per package, whose
 * description is its info row.
 */
class ProductCatalogAdapter(
    private val onBuy: (ProductCatalogItemViewObject.ProductCatalog) -> Unit,
    private val onActivePackages: () -> Unit,
    private val onInfo: (ProductCatalogItemViewObject.ProductInfo) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced whole by submit; it starts empty, so nothing shows until the first submit.
     */
    private var items: List<ProductCatalogItemViewObject> = emptyList()

    fun submit(items: List<ProductCatalogItemViewObject>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Type 1 marks PaywallProducts and 0 marks everything else; the casts in onBindViewHolder rely
     * on onCreateViewHolder building the matching view for each type.
     */
    override fun getItemViewType(position: Int) = if (items[position] is ProductCatalogItemViewObject.PaywallProducts) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The views are built in code, and the padding values are in pixels.
        val view = if (viewType == 1) LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
        else TextView(parent.context).apply { setPadding(32, 24, 32, 24) }
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        when (val item = items[position]) {
            is ProductCatalogItemViewObject.PaywallProducts -> bindProducts(holder.itemView as LinearLayout, item)
            else -> (holder.itemView as TextView).apply {
                // Any item that is not one of the three matched types shows the app name.
                text = when (item) {
                    is ProductCatalogItemViewObject.ProductSectionTitle -> item.title
                    is ProductCatalogItemViewObject.DrmSupported -> context.getString(R.string.product_catalog_drm_not_supported)
                    is ProductCatalogItemViewObject.ActivePackage -> context.getString(R.string.product_catalog_active_packages)
                    else -> context.getString(R.string.app_name)
                }
                // Cleared for other items because a reused row may still carry the active-packages
                // listener.
                setOnClickListener(if (item is ProductCatalogItemViewObject.ActivePackage) View.OnClickListener { onActivePackages() } else null)
            }
        }
    }

    private fun bindProducts(group: LinearLayout, item: ProductCatalogItemViewObject.PaywallProducts) {
        // A reused row may still hold cards from its last item, so those are removed first.
        group.removeAllViews()
        val inflater = LayoutInflater.from(group.context)
        // Cards are added in order across all groups, so groups of 2 and 3 packages give one row
        // of 5 cards, each tinted with its group's colour.
        item.featuredProductCatalogs.forEach { featured ->
            featured.catalogs.forEach { catalog ->
                val card = inflater.inflate(R.layout.item_product_catalog, group, false)
                card.setBackgroundColor(featured.colorTheme.color)
                card.findViewById<TextView>(R.id.product_name)!!.text = catalog.name
                card.findViewById<TextView>(R.id.product_price)!!.text =
                    group.context.getString(R.string.formatted_price, PriceFormatter.format(catalog.price.toInt()))
                card.findViewById<TextView>(R.id.product_description)!!.text = catalog.description
                // Tapping the description opens the info dialog with the package, its description
                // and its group's tnc.
                card.findViewById<View>(R.id.product_description)!!.setOnClickListener {
                    onInfo(ProductCatalogItemViewObject.ProductInfo(catalog, catalog.description, featured.tnc))
                }
                card.findViewById<View>(R.id.product_buy)!!.setOnClickListener { onBuy(catalog) }
                group.addView(card)
            }
        }
    }
}
