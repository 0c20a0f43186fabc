package com.pribetix.android.voucher.ui.viewholder

import android.view.View
import com.pribetix.android.adapter.ItemViewHolder
import com.pribetix.android.voucher.ui.VoucherListItem

/** Buying a voucher: a tap opens the partner shops. */
class BuyVoucherViewHolder(view: View) : ItemViewHolder<VoucherListItem>(view) {
    override fun bind(item: VoucherListItem) {
        itemView.setOnClickListener { emit(item) }
    }
}
