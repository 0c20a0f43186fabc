package com.pribetix.platform.gateway.responses

import com.squareup.moshi.d0
import com.squareup.moshi.i0.c_2
import com.squareup.moshi.r
import com.squareup.moshi.u
import com.squareup.moshi.z

/**
 * The only key read is "data", and it must be present and non-null to build the response.
 */
class ProductCatalogueResponseJsonAdapter(moshi: d0) : r<ProductCatalogueResponse>() {

    private val options: u.a = u.a.a("data")

    private val productResponseAdapter: r<ProductResponse> =
        moshi.f(ProductResponse::class.java, emptySet(), "data")

    override fun toString() = "GeneratedJsonAdapter(ProductCatalogueResponse)"

    override fun fromJson(reader: u): ProductCatalogueResponse {
        reader.b()
        // Stays null until "data" is read; a JSON null throws at once, so null after the loop
        // means the key was absent.
        var dataIndex: ProductResponse? = null
        while (reader.f()) {
            when (reader.u(options)) {
                -1 -> {
                    reader.w()
                    reader.x()
                }
                0 -> dataIndex = productResponseAdapter.fromJson(
                    reader
                ) ?: throw c_2.p("data_", "data", reader)
            }
        }
        reader.e()
        // An absent "data" key throws here rather than building a response without data.
        return ProductCatalogueResponse(
            dataIndex
                ?: throw c_2.i("data_", "data", reader)
        )
    }

    override fun toJson(writer: z, value_: ProductCatalogueResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.i("data")
        productResponseAdapter.toJson(writer, value_.data)
        writer.f()
    }
}
