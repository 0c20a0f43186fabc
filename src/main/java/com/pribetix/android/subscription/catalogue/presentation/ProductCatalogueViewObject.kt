/*
 * Holds the row models of the product catalogue list and converts backend product groups into
 * them. Every row carries a rootId. Fixed rows use negative constants, and product rows get their
 * id from their data. The group, item and paywall models implement Parcelable by hand. Because
 * each writeToParcel has a matching createFromParcel that reads fields in the same order, any
 * change to one must be mirrored in the other.
 */
package com.pribetix.android.subscription.catalogue.presentation

import com.pribetix.platform.gateway.responses.ProductCatalogue as ProductGroup
import theme.ColorThemes
import android.os.Parcel
import android.os.Parcelable
import com.pribetix.android.subscription.partnerretail.presentation.ECommerceItem

fun List<ProductGroup>.convertToViewObject() = map {
  ProductCatalogueViewObject.ProductViewObject(
    it.title,
    it.description,
    it.products.map { productItem ->
      ProductCatalogueViewObject.ProductContentViewObject(
        productItem.id,
        productItem.name,
        productItem.description,
        productItem.checkoutDescription.orEmpty(),
        productItem.price.toDouble(),
        productItem.undiscountedPrice.toDouble()
      )
    },
    ColorThemes.of(it.colorTheme),
    it.tnc
  )
}

/**
 * Fixed rows use constant ids, so every instance of the same row type shares one id; for example,
 * all RedeemVoucher rows have -3 whatever their code.
 */
sealed class ProductCatalogueViewObject(val rootId: Long) {

    object Header : ProductCatalogueViewObject(-1)

    object ActivePackage : ProductCatalogueViewObject(-5)

    data class DrmSupported(val isSupport: Boolean) : ProductCatalogueViewObject(-6)
    data class NavigationCard(val listOfOutlet: List<ECommerceItem>) : ProductCatalogueViewObject(-8)

    object NavigationToPromoPage : ProductCatalogueViewObject(-9)
    object NavigationToEcommerce : ProductCatalogueViewObject(-10)

    object PartnerInfo : ProductCatalogueViewObject(-11)

    data class ProductSectionTitle(val title: String?) : ProductCatalogueViewObject(-12)

    object SubscriptionSectionTitle : ProductCatalogueViewObject(-13)

    data class ProductBuy(
        val item: ProductContentViewObject
    ) : ProductCatalogueViewObject(-14)

    data class ProductInfo(
        val item: ProductContentViewObject,
        val description: String,
        val tnc: String?
    ) : ProductCatalogueViewObject(-15)

    /**
     * The rootId is the hash of the content list, so two groups with equal item lists get the same
     * id even if their titles differ; it is computed once at construction.
     */
    data class ProductViewObject(
        val title: String,
        val description: String,
        val content: List<ProductContentViewObject>,
        val colorTheme: ColorThemes.ColorTheme,
        val tnc: String?
    ) : ProductCatalogueViewObject(content.hashCode().toLong()), Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The layout is title, description, item count, each item written inline, colour int, then
         * tnc; createFromParcel below reads in exactly this order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(description)
            dest.writeInt(content.size)
            content.forEach { it.writeToParcel(dest, flags) }
            // The theme is stored by its colour value.
            dest.writeInt(colorTheme.color)
            dest.writeString(tnc)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ProductViewObject> =
                object : Parcelable.Creator<ProductViewObject> {
                    // title and description are asserted non-null, which holds because
                    // writeToParcel wrote them from non-null fields; the item count read first
                    // sizes the list, and then that many items are read in turn, so a count of 2
                    // reads two item blocks.
                    override fun createFromParcel(parcel: Parcel): ProductViewObject = with(parcel) {
                        ProductViewObject(
                            title = readString()!!,
                            description = readString()!!,
                            content = MutableList(readInt()) {
                                ProductContentViewObject.CREATOR.createFromParcel(this)
                            },
                            colorTheme = ColorThemes.ColorTheme(readInt()),
                            tnc = readString()
                        )
                    }

                    override fun newArray(size: Int): Array<ProductViewObject?> {
                        return arrayOfNulls(size)
                    }
                }
        }

    }

    /**
     * The rootId of an item row is its product id.
     */
    data class ProductContentViewObject(
        val id: Long,
        val name: String,
        val description: String,
        val checkoutDescription: String,
        val price: Double,
        val undiscountedPrice: Double
    ) : ProductCatalogueViewObject(id), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The field order here is the contract with createFromParcel below; reordering only one
         * side would shift every later read and misassign fields.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(id)
            dest.writeString(name)
            dest.writeString(description)
            dest.writeString(checkoutDescription)
            dest.writeDouble(price)
            dest.writeDouble(undiscountedPrice)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ProductContentViewObject> =
                object : Parcelable.Creator<ProductContentViewObject> {
                    override fun createFromParcel(parcel: Parcel): ProductContentViewObject = with(parcel) {
                        ProductContentViewObject(
                            id = readLong(),
                            name = readString()!!,
                            description = readString()!!,
                            checkoutDescription = readString()!!,
                            price = readDouble(),
                            undiscountedPrice = readDouble()
                        )
                    }

                    override fun newArray(size: Int): Array<ProductContentViewObject?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    object RedeemVoucherSection : ProductCatalogueViewObject(-16)

    data class RedeemVoucher(
        val voucherCode: String
    ) : ProductCatalogueViewObject(-3)

    /**
     * Parcels as a count followed by each group's own layout, so one group with two items writes
     * 1, then title, description, 2, two item blocks, colour and tnc.
     */
    data class PaywallProducts(val products: List<ProductViewObject>) :
        ProductCatalogueViewObject(-17),
        Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(products.size)
            products.forEach { it.writeToParcel(dest, flags) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PaywallProducts> =
                object : Parcelable.Creator<PaywallProducts> {
                    // The count read first decides how many groups are read back through
                    // ProductViewObject.CREATOR.
                    override fun createFromParcel(parcel: Parcel): PaywallProducts = with(parcel) {
                        PaywallProducts(
                            products = MutableList(readInt()) {
                                ProductViewObject.CREATOR.createFromParcel(this)
                            }
                        )
                    }

                    override fun newArray(size: Int): Array<PaywallProducts?> {
                        return arrayOfNulls(size)
                    }
                }
        }

    }

}
