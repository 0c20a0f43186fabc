package com.pribetix.domain.entity

import com.pribetix.platform.gateway.responses.ProductCatalogue

/** A catalogue of packages on sale: its [name] and its packages ([contents]). */
data class Product(val id: Long, val name: String, val contents: List<ProductContent>)

/** A package on sale: its [title], [subtitle] (its description), [id] and [detail], its price. */
data class ProductContent(val title: String, val subtitle: String, val id: Long, val detail: Double)

/** The catalogues the server sells (the catalogue's id is its position, negative below a list's fixed rows). */
fun List<ProductCatalogue>.toProducts(): List<Product> = mapIndexed { index, catalogue ->
    Product(-100L - index, catalogue.title, catalogue.products.map { ProductContent(it.name, it.description, it.id, it.price.toDouble()) })
}
