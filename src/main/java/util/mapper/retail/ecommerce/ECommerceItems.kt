package util.mapper.retail.ecommerce

import com.pribetix.android.subscription.partnerretail.presentation.ECommerceItem
import com.pribetix.platform.gateway.responses.ECommercePartnerResponse

/** The shops from the server's answer, in its order. */
fun List<ECommercePartnerResponse>.toECommerceItems(): List<ECommerceItem> =
  map { ECommerceItem(it.id, it.title, it.iconUrl, it.url, it.promo) }
