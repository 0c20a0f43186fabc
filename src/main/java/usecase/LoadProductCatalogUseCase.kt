package usecase

import com.pribetix.domain.usecase.NoNetworkConnectionException
import com.pribetix.platform.api.ProductCatalogueApi
import com.pribetix.platform.gateway.responses.ProductCatalogue
import io.reactivex.Observable
import java.io.IOException

/**
 * Loads the packages on sale: those that carry a video or a live stream when the catalogue opens
 * for one, else all of them. A call that can't reach the server fails with
 * [NoNetworkConnectionException].
 */
class LoadProductCatalogUseCase(private val api: ProductCatalogueApi) {
    data class Result(val catalogs: List<ProductCatalogue>)

    fun execute(contentId: Long, contentType: String?): Observable<Result> {
        val call = when {
            contentId != 0L && contentType == "video" -> api.getVodProducts(contentId)
            contentId != 0L && contentType == "livestreaming" -> api.getLiveStreamProducts(contentId)
            else -> api.getAllProducts()
        }
        return call.map { Result(it.list) }
            .onErrorResumeNext { e: Throwable -> io.reactivex.Single.error(if (e is IOException) NoNetworkConnectionException(e) else e) }
            .toObservable()
    }
}
