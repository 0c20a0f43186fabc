package usecase

import com.pribetix.android.api.MySubscriptionApi
import com.pribetix.platform.gateway.responses.mapToSubscription
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Observable
import java.util.Date

/** Tells whether the signed-in user holds a package that has not ended. */
class CheckHasActiveSubscriptionUseCase(private val api: MySubscriptionApi) {
    fun execute(): Observable<Boolean> = RxJavaInterop.toV2Observable(api.getUserSubscription())
        .map { response -> response.mapToSubscription(Date()).any { !it.expired } }
}
