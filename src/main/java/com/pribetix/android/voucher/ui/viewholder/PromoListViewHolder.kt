/*
 * Binds a promo row and emits the row's item when it is tapped.
 */
package com.pribetix.android.voucher.ui.viewholder

import android.view.View
import android.widget.TextView
import com.pribetix.android.R
import com.pribetix.android.adapter.ItemViewHolder
import com.pribetix.android.voucher.ui.VoucherListItem

/** A promo: its title and package; a tap opens its terms. */
class PromoListViewHolder(view: View) : ItemViewHolder<VoucherListItem>(view) {
    /**
     * Looked up once per holder and reused on each bind.
     */
    private val title = view.findViewById<TextView>(R.id.promo_title)!!
    private val product = view.findViewById<TextView>(R.id.promo_product)!!

    override fun bind(item: VoucherListItem) {
        // Only PromoList items may be bound here; any other type makes the cast throw.
        val promo = (item as VoucherListItem.PromoList).promo
        title.text = promo.title
        product.text = promo.productName
        itemView.setOnClickListener { emit(item) }
    }
}
