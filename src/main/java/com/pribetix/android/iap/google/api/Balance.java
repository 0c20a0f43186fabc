package com.pribetix.android.iap.google.api;

import com.google.gson.annotations.SerializedName;

/** The signed-in user's coins. */
public final class Balance {
    @SerializedName("coin")
    public int coin;
}
