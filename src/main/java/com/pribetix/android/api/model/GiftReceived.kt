/*
 * Plain id and amount pair that carries no serialization annotations.
 */
package com.pribetix.android.api.model

data class GiftReceived(val id: Int, val amount: Int)
