package com.pribetix.android.helper.shared.ui.widget

import android.content.Context
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pribetix.android.R

/** Tells the user the service is not available in their country. */
class GeoblockBottomSheet(context: Context) : BottomSheetDialog(context) {
    init {
        setContentView(TextView(context).apply {
            setPadding(48, 48, 48, 48)
            setText(R.string.product_catalog_geoblock)
        })
    }
}
