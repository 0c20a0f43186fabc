/*
 * Checks that the shared MoshiProvider.moshi turns a watch page's components into
 * FluidComponentResponse subtypes chosen by each entry's name, and that an unknown name gives
 * UnknownComponentResponse instead of failing the whole page.
 */
package json

import com.pribetix.android.fluid.watchpage.domain.FluidComponentResponse
import com.pribetix.android.fluid.watchpage.domain.FluidWatchpageResponse
import org.junit.Assert.assertEquals
import org.junit.Test

class MoshiProviderTest {

    @Test
    fun watchPageComponentsAreToldApartByNameAndUnknownOnesFallBack() {
        val page = MoshiProvider.moshi.adapter(FluidWatchpageResponse::class.java).fromJson(
            """{"components": [
                {"name": "general_watch_page/information", "data": {"title": "Surf", "description": "Waves",
                 "detail_title": "About", "uploader": {"display_name": "Budi", "image_url": "b.png", "is_verified": false}}},
                {"name": "shopping_banner", "data": {"links": {"self": "https://shop.test"}}},
                {"name": "a_component_of_a_later_release", "data": {}}]}""",
        )!!

        val info = page.components[0] as FluidComponentResponse.GeneralInformationComponentResponse
        assertEquals("Surf", info.data.title)
        // Compares exact classes, so a subclass of the shopping banner type would fail here.
        assertEquals(FluidComponentResponse.ShoppingBannerComponentResponse::class.java, page.components[1].javaClass)
        // The unknown entry with empty data must parse to the UnknownComponentResponse object
        // itself, compared by equality.
        assertEquals(FluidComponentResponse.UnknownComponentResponse, page.components[2])
    }
}
