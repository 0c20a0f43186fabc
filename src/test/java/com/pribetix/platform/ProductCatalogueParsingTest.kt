/*
 * Parses a featured catalogue list with Moshi straight from a JSON literal. It checks the fields
 * the JSON gives and the defaults for the fields it leaves out.
 */
package com.pribetix.platform

import com.pribetix.platform.gateway.responses.ProductCatalogueList
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ProductCatalogueParsingTest {
    @Test
    fun featuredCataloguesParseWithProductDefaults() {
        // The id 3 must come out as a Long and the price 39000 as an Int, as the assertions below
        // compare them with 3L and 39000.
        val list = Moshi.Builder().build().adapter(ProductCatalogueList::class.java).fromJson("""
            {"featured_product_catalogs": [
              {"title": "Premier", "description": "All films", "color_theme": null,
               "product_catalogs": [{"id": 3, "name": "Monthly", "price": 39000, "google_product_id": "sku.m",
                                     "recurring": true, "tnc_url": "http://127.0.0.1/tnc"}]}
             ]}
        """)!!

        val catalogue = list.list.single()
        val product = catalogue.products.single()
        assertEquals("Premier", catalogue.title)
        // The catalogue object has no terms field, so tnc stays null even though its product
        // carries tnc_url.
        assertNull(catalogue.tnc)
        assertEquals(3L, product.id)
        assertEquals(39000, product.price)
        // The JSON gives no undiscounted price and no email flag, so these come out as 0 and
        // false.
        assertEquals(0, product.undiscountedPrice)
        assertEquals(true, product.isRecurring)
        assertEquals("sku.m", product.googleProductId)
        assertEquals(false, product.emailRequired)
    }
}
