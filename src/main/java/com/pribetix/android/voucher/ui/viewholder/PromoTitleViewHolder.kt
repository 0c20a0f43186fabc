package com.pribetix.android.voucher.ui.viewholder

import android.view.View
import com.pribetix.android.adapter.ItemViewHolder
import com.pribetix.android.voucher.ui.VoucherListItem

/** The promos' heading: a tap opens the promo page. */
class PromoTitleViewHolder(view: View) : ItemViewHolder<VoucherListItem>(view) {
    override fun bind(item: VoucherListItem) {
        itemView.setOnClickListener { emit(item) }
    }
}
