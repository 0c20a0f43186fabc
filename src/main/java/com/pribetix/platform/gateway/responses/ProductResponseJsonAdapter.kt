package com.pribetix.platform.gateway.responses

import com.squareup.moshi.d0
import com.squareup.moshi.r
import com.squareup.moshi.u
import com.squareup.moshi.z

class ProductResponseJsonAdapter(moshi: d0) : r<ProductResponse>() {

    private val options: u.a = u.a.a("product_catalog")

    private val nullableProductAdapter: r<Product?> = moshi.f(
        Product::class.java, emptySet(), "product"
    )

    override fun toString() = "GeneratedJsonAdapter(ProductResponse)"

    override fun fromJson(reader: u): ProductResponse {
        reader.b()
        // Null both when product_catalog is absent and when it holds null; neither case throws,
        // unlike the "data" wrapper.
        var dataIndex: Product? = null
        while (reader.f()) {
            when (reader.u(options)) {
                -1 -> {
                    reader.w()
                    reader.x()
                }
                0 -> dataIndex = nullableProductAdapter.fromJson(reader)
            }
        }
        reader.e()
        return ProductResponse(dataIndex)
    }

    override fun toJson(writer: z, value_: ProductResponse?) {
        // A null value is rejected rather than written; the message points callers to nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.i("product_catalog")
        nullableProductAdapter.toJson(writer, value_.product)
        writer.f()
    }
}
