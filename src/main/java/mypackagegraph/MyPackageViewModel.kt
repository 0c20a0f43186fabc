/*
 * Requests the user's subscriptions as an RxJava 1 stream on the io scheduler. Each one is mapped
 * to a name, a formatted period and its expired flag. The result is published as Loading, Packages
 * or Failed on a StateFlow that the screen collects. Only the latest load() is kept, and onCleared
 * cancels any request still running.
 */
package mypackagegraph

import androidx.lifecycle.ViewModel
import com.pribetix.android.api.MySubscriptionApi
import com.pribetix.platform.gateway.responses.mapToSubscription
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import rx.Subscription
import rx.schedulers.Schedulers

/** The signed-in user's packages, running and ended, as the server holds them. */
class MyPackageViewModel(private val api: MySubscriptionApi) : ViewModel() {

    data class Package(val name: String, val period: String, val expired: Boolean)

    sealed class State {
        object Loading : State()
        data class Packages(val packages: List<Package>) : State()
        object Failed : State()
    }

    /**
     * The pattern gives the day, the short month name and the year in the device's locale; both
     * ends of a period use it.
     */
    private val dates = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
    private val _state = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = _state
    private var loading: Subscription? = null

    fun load() {
        // Cancels an earlier request, so an older answer cannot overwrite the state after a retry.
        loading?.unsubscribe()
        _state.value = State.Loading
        loading = api.getUserSubscription()
            .map { response ->
                response.mapToSubscription(Date()).map {
                    Package(it.plan.name, "${dates.format(it.startAt)} - ${dates.format(it.endAt)}", it.expired)
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribe({ _state.value = State.Packages(it) }, { _state.value = State.Failed })
    }

    override fun onCleared() {
        loading?.unsubscribe()
    }
}
