/*
 * Shows a catalogue as RecyclerView rows of two kinds: a padded TextView for each item that is not
 * a group, and a vertical LinearLayout holding the inflated cards of a PaywallProducts group.
 * submit swaps in a whole new list and redraws every row. getItemViewType, onCreateViewHolder and
 * onBindViewHolder all depend on the same split between groups and other items. Taps go out
 * through the constructor callbacks: text rows for active packages, vouchers and shops, and cards
 * for buy and for the description's info.
 */
package com.pribetix.android.subscription.catalogue.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import formatting.PriceFormatter

/**
 * The catalogue's rows: a text row for the header, section title, DRM notice, the active-packages,
 * vouchers and shops links, and one block per group with a card (name, price, buy) per package,
 * whose description is its info row.
 */
class ProductCatalogueAdapter(
  private val onBuy: (ProductCatalogueViewObject.ProductContentViewObject) -> Unit,
  private val onActivePackages: () -> Unit,
  private val onVouchers: () -> Unit,
  private val onShops: () -> Unit,
  private val onInfo: (ProductCatalogueViewObject.ProductInfo) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private var items: List<ProductCatalogueViewObject> = emptyList()

  fun submit(items: List<ProductCatalogueViewObject>) {
    this.items = items
    notifyDataSetChanged()
  }

  override fun getItemCount() = items.size

  /**
   * Type 1 is a group and 0 is any other item; both the view creation and the itemView casts in
   * binding follow this split, so a new row kind must keep all three in step.
   */
  override fun getItemViewType(position: Int) = if (items[position] is ProductCatalogueViewObject.PaywallProducts) 1 else 0

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = if (viewType == 1) LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
    else TextView(parent.context).apply { setPadding(32, 24, 32, 24) }
    view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    // There is no holder class; binding reaches its views by casting itemView.
    return object : RecyclerView.ViewHolder(view) {}
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val context = holder.itemView.context
    when (val item = items[position]) {
      is ProductCatalogueViewObject.PaywallProducts -> bindProducts(holder.itemView as LinearLayout, item)
      else -> (holder.itemView as TextView).apply {
        // A NavigationCard joins its outlet titles with joinToString's default ", ", so outlets
        // "A" and "B" show "A, B"; any item not named here shows the header text.
        text = when (item) {
          is ProductCatalogueViewObject.ProductSectionTitle -> item.title
          is ProductCatalogueViewObject.DrmSupported -> context.getString(R.string.product_catalog_drm_not_supported)
          is ProductCatalogueViewObject.ActivePackage -> context.getString(R.string.product_catalog_active_packages)
          is ProductCatalogueViewObject.RedeemVoucherSection -> context.getString(R.string.product_catalogue_voucher_banner)
          is ProductCatalogueViewObject.NavigationCard -> item.listOfOutlet.joinToString { it.title }
          else -> context.getString(R.string.product_catalogue_header)
        }
        // Other items get a null listener, which clears one left on a recycled TextView by an
        // earlier binding.
        setOnClickListener(when (item) {
          is ProductCatalogueViewObject.ActivePackage -> View.OnClickListener { onActivePackages() }
          is ProductCatalogueViewObject.RedeemVoucherSection -> View.OnClickListener { onVouchers() }
          is ProductCatalogueViewObject.NavigationCard -> View.OnClickListener { onShops() }
          else -> null
        })
      }
    }
  }

  private fun bindProducts(group: LinearLayout, item: ProductCatalogueViewObject.PaywallProducts) {
    // A recycled group keeps its earlier cards, so they are cleared first; without this, cards
    // would pile up on every rebind.
    group.removeAllViews()
    val inflater = LayoutInflater.from(group.context)
    // One card per content entry, not per product: a product with three contents gives three cards
    // that share its colour theme and terms.
    item.products.forEach { product ->
      product.content.forEach { content ->
        val card = inflater.inflate(R.layout.item_product_catalog, group, false)
        card.setBackgroundColor(product.colorTheme.color)
        card.findViewById<TextView>(R.id.product_name)!!.text = content.name
        // The price is narrowed with toInt before PriceFormatter formats it into the
        // formatted_price string.
        card.findViewById<TextView>(R.id.product_price)!!.text =
          group.context.getString(R.string.formatted_price, PriceFormatter.format(content.price.toInt()))
        card.findViewById<TextView>(R.id.product_description)!!.text = content.description
        // Tapping the description sends the content, its description and the enclosing product's
        // tnc as one ProductInfo.
        card.findViewById<View>(R.id.product_description)!!.setOnClickListener {
          onInfo(ProductCatalogueViewObject.ProductInfo(content, content.description, product.tnc))
        }
        card.findViewById<View>(R.id.product_buy)!!.setOnClickListener { onBuy(content) }
        // The card is inflated with attachToRoot false, so it is added here, and cards appear in
        // product order, then content order.
        group.addView(card)
      }
    }
  }
}
