package json

import com.pribetix.platform.gateway.jsonapi.*
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date
import moe.banana.jsonapi2.ResourceAdapterFactory

/**
 * The app's one Moshi: the generated adapters in the tree are found through `@JsonClass`; the
 * fluid watch page's sealed responses are told apart by their "name"; JSON:API documents are read
 * into the app's resources; Kotlin models that have no generated adapter are read by reflection.
 */
object MoshiProvider {

    val moshi: Moshi = Moshi.Builder()
        .addFluidAdapters()
        .add(
            ResourceAdapterFactory.builder().add(
                RichMediaResource::class.java,
                SectionResource::class.java,
                ReferralRewardResource::class.java,
                LiveStreamingResource::class.java,
                ContentProfileResource::class.java,
                PlaylistResource::class.java,
                PaywallPlansUrlResource::class.java,
                UserDataResource::class.java,
                PurchasedGiftResource::class.java,
                PurchasedTicketResource::class.java,
                AppIssueResource::class.java,
                MyListItemResource::class.java,
                AllAccessLoginUrlResource::class.java,
                ContentPreferenceResource::class.java,
                VirtualGiftResource::class.java,
                SurpriseMeResource::class.java,
                CategoryResource::class.java,
                ReferralRewardListResource::class.java,
                SkuTypeResource::class.java,
                PurchasedItemResource::class.java,
                ContentPreferenceOptionsResource::class.java,
                DanaTransactionResource::class.java,
                VideoChapterResource::class.java,
            ).build()
        )
        .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .addLast(KotlinJsonAdapterFactory())
        .build()

    fun get(): Moshi = moshi
}
