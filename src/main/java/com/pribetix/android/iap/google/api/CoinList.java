package com.pribetix.android.iap.google.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The coin packs on sale, each bought at Google Play by its SKU. */
public final class CoinList {
    @SerializedName("coins")
    public List<Coin> coins;

    public static final class Coin {
        @SerializedName("id")
        public int id;
        @SerializedName("sku")
        public String sku;
        @SerializedName("amount")
        public int amount;
        @SerializedName("price")
        public String price;
    }
}
