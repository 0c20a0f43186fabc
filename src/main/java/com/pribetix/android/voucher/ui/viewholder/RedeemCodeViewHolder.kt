/*
 * Binds the code input row; its redeem button emits a new item that carries the typed code.
 */
package com.pribetix.android.voucher.ui.viewholder

import android.view.View
import android.widget.Button
import android.widget.EditText
import com.pribetix.android.R
import com.pribetix.android.adapter.ItemViewHolder
import com.pribetix.android.voucher.ui.VoucherListItem

/** The code field: its redeem button sends the code typed in. */
class RedeemCodeViewHolder(view: View) : ItemViewHolder<VoucherListItem>(view) {
    private val code = view.findViewById<EditText>(R.id.voucher_code_input)!!

    init {
        // The listener is set once in init and reads the field at tap time, trimmed, so "  AB12 "
        // is sent as "AB12".
        view.findViewById<Button>(R.id.redeem_button)!!.setOnClickListener {
            emit(VoucherListItem.RedeemCode(code.text.toString().trim()))
        }
    }

    override fun bind(item: VoucherListItem) {
        code.setText((item as VoucherListItem.RedeemCode).code)
    }
}
