/*
 * Decides access to a video or live stream by combining two calls. One gives the IDs of the
 * packages that carry the content; the other gives the plan IDs of the user's packages not expired
 * at the current time. Observable.zip waits for both and grants access when the two sets share an
 * ID.
 */
package usecase

import access.ContentAccess.ContentAccessResult
import com.pribetix.android.api.MySubscriptionApi
import com.pribetix.platform.api.ProductCatalogueApi
import com.pribetix.platform.gateway.responses.mapToSubscription
import content.Content.ContentType
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Observable
import java.util.Date

/**
 * Whether the signed-in user may watch a video or live stream: granted when one of their running
 * packages is among the packages that carry it.
 */
class ContentAccessUseCase(private val products: ProductCatalogueApi, private val subscriptions: MySubscriptionApi) {
    fun execute(contentId: Long, contentType: ContentType): Observable<ContentAccessResult> {
        val carrying = when (contentType) {
            ContentType.VIDEO -> products.getVodProducts(contentId)
            ContentType.LIVE_STREAMING -> products.getLiveStreamProducts(contentId)
        }.map { list -> list.list.flatMap { it.products }.map { it.id }.toSet() }.toObservable()
        val running = RxJavaInterop.toV2Observable(subscriptions.getUserSubscription())
            .map { response -> response.mapToSubscription(Date()).filter { !it.expired }.map { it.plan.id }.toSet() }
        // If either call fails, zip fails with that error. If no package carries the content or
        // the user runs none, the answer is Denied.
        return Observable.zip(carrying, running, io.reactivex.functions.BiFunction<Set<Long>, Set<Long>, ContentAccessResult> { ids, held ->
            if (ids.any { it in held }) ContentAccessResult.Granted else ContentAccessResult.Denied
        })
    }
}
