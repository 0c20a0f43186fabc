/*
 * Binds one of the user's vouchers with its formatted end date, and emits the item when tapped.
 */
package com.pribetix.android.voucher.ui.viewholder

import android.view.View
import android.widget.TextView
import com.pribetix.android.R
import com.pribetix.android.adapter.ItemViewHolder
import com.pribetix.android.voucher.ui.VoucherListItem
import java.text.SimpleDateFormat
import java.util.Locale

/** One of the user's vouchers: its title, code and end date; a tap redeems it. */
class VoucherCodeViewHolder(view: View) : ItemViewHolder<VoucherListItem>(view) {
    private val title = view.findViewById<TextView>(R.id.voucher_title)!!
    private val code = view.findViewById<TextView>(R.id.voucher_code)!!
    private val endDate = view.findViewById<TextView>(R.id.voucher_end_date)!!

    override fun bind(item: VoucherListItem) {
        // Only VoucherCode items may be bound here; any other type makes the cast throw.
        val voucher = (item as VoucherListItem.VoucherCode).voucher
        title.text = voucher.title
        code.text = voucher.voucherCode
        endDate.text = itemView.context.getString(R.string.voucher_valid_until,
            SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(voucher.endDate))
        itemView.setOnClickListener { emit(item) }
    }
}
