package com.pribetix.android.inapppurchase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What a Play purchase buys besides a main package. */
sealed class PurchaseData {
    /** A merchandise item, by its id. */
    @Parcelize
    data class MerchandiseData(val merchandiseId: String) : PurchaseData(), Parcelable
}
