package com.pribetix.android.iap.google.api;

import com.google.gson.annotations.SerializedName;

/** A coin purchase as the server verified it. */
public final class PaymentStatus {
    @SerializedName("id")
    public int id;
    @SerializedName("status")
    public String status;
}
