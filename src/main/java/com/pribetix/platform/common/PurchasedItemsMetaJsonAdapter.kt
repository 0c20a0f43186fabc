/*
 * Turns purchased-item metadata JSON into the domain type: Moshi first parses the response model,
 * then a registered converter maps it.
 */
package com.pribetix.platform.common

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.pribetix.android.api.model.PurchasedItemsMetaResponse
import com.pribetix.domain.entity.PurchasedItemsMeta

/**
 * Builds a Moshi adapter that reads [PurchasedItemsMeta] from its
 * [PurchasedItemsMetaResponse] JSON form; writing is not supported.
 */
object PurchasedItemsMetaJsonAdapter {

    /**
     * Each call builds a new Moshi instance, and the adapter it returns hands PurchasedItemsMeta
     * conversion to the registered converter.
     */
    fun createAdapter(): JsonAdapter<PurchasedItemsMeta> {
        val moshi = Moshi.Builder()
            .add(PurchasedItemsMetaAdapter())
            .build()

        return moshi.adapter(PurchasedItemsMeta::class.java)
    }

    class PurchasedItemsMetaAdapter {

        @ToJson
        fun jsonToMeta(meta: PurchasedItemsMeta): PurchasedItemsMetaResponse {
            throw UnsupportedOperationException()
        }

        @FromJson
        fun metaFromJson(response: PurchasedItemsMetaResponse): PurchasedItemsMeta {
            // The domain object is built from response.count alone.
            return PurchasedItemsMeta(response.count)
        }
    }
}
