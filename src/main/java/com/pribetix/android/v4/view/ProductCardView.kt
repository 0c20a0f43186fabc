/*
 * Builds a product card by inflating a container layout in init, then filling it once from a
 * product view object. It sets a title, an optional description, and one inflated row per content
 * entry, each with a formatted price and a buy button that passes that entry to the caller's
 * callback. The isLoaded flag makes addProduct a one-shot call.
 */
package com.pribetix.android.v4.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.pribetix.android.R
import com.pribetix.android.ViewUtils
import com.pribetix.android.v4.productcatalogue.presentation.ProductCatalogueViewObject
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * Wrap 1 [R.layout.view_product_container] view to display the information about a product.
 * This view will automatically inflate the product represented by [ProductCatalogueViewObject.ProductViewObject]
 * into title, description, and product content.
 */
class ProductCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1) : ConstraintLayout(context, attrs, defStyleAttr) {
  /**
   * Set only after every content row has been added, so any later addProduct call is ignored.
   */
  private var isLoaded = false
  /**
   * Resolved on first access, which comes after init has inflated the layout; throws if the id is
   * missing.
   */
  private val productContentContainer by lazy {
    findViewById<LinearLayout>(R.id.view_product_content_container)!!
  }

  init {
    LayoutInflater.from(context).inflate(R.layout.view_product_container, this)
  }

  /**
   * Inflate a product to this product card.
   *
   * @param product the product to display
   * @param callback called when user attempts to purchase a content
   */
  fun addProduct(product: ProductCatalogueViewObject.ProductViewObject,
      callback: (ProductCatalogueViewObject.ProductContentViewObject) -> Unit) {
    if (isLoaded) return

    val title = product.title
    findViewById<TextView>(R.id.view_product_title)!!.text = title

    val description = product.description
    // A blank description leaves both views at whatever visibility the layout gives them.
    if (description.isNotBlank()) {
      findViewById<TextView>(R.id.txt_premier_item_contain)!!.visibility = View.VISIBLE
      findViewById<TextView>(R.id.txt_premier_item_description)!!.apply {
        text = description
        visibility = View.VISIBLE
      }
    }

    product.content.forEach { content ->
      val contentView = ViewUtils.inflate(this, R.layout.view_product_content, false)
      contentView.findViewById<TextView>(R.id.view_product_duration)!!.text = content.name
      // Uses Italian symbols, so grouping is a dot and decimals a comma, with at most two digits:
      // 1234.5 becomes 1.234,5 and 10.0 becomes 10, then wrapped in the formatted_price string.
      contentView.findViewById<TextView>(R.id.view_product_price)!!.text = {
        val price = content.price
        val decimalFormat = (NumberFormat.getInstance(Locale.ITALIAN) as DecimalFormat).apply {
          applyPattern("#,###.##")
        }
        context.getString(R.string.formatted_price, decimalFormat.format(price))
      }()

      if (content.description.isNotBlank()) {
        contentView.findViewById<TextView>(R.id.view_product_description)!!.apply {
          visibility = View.VISIBLE
          text = content.description
        }
      }

      // Each button captures its own content entry, so the callback learns which row was tapped.
      contentView.findViewById<Button>(R.id.view_product_buy)!!
          .setOnClickListener { callback(content) }
      productContentContainer.addView(contentView)
    }
    isLoaded = true
  }

  /**
   * Set a drawable image to this product container.
   */
  fun setBackgroundDrawable(@DrawableRes resId: Int) {
    // Sets the background of the inner view_product view, not of this card itself.
    findViewById<ConstraintLayout>(R.id.view_product)!!.setBackgroundResource(resId)
  }
}
