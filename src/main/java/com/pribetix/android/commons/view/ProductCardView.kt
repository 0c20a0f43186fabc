/*
 * Card view that inflates the product card layout into itself when it is constructed. The
 * two-argument constructor passes -1 as the default style attribute.
 */
package com.pribetix.android.commons.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.cardview.widget.CardView

import binding.ProductCardViewBinding

class ProductCardView : CardView {
    constructor(context: Context, set: AttributeSet?) : this(context, set, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Passing this as the parent attaches the inflated layout's views directly to the card.
        val binding = ProductCardViewBinding.inflate(LayoutInflater.from(context), this)
    }
}
