package com.pribetix.android.iap.google.api;

import com.google.gson.annotations.SerializedName;

/** A coin pack bought at Google Play, for the server to verify and credit. */
public final class PurchaseRequest {
    @SerializedName("sku")
    public final String sku;
    @SerializedName("purchase_token")
    public final String purchaseToken;

    public PurchaseRequest(String sku, String purchaseToken) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }
}
