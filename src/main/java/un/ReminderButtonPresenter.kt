package un

import com.pribetix.kmm.api.SubscribeLivestreamScheduleWithId
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * The reminder buttons of the live page's upcoming capsules: each says whether the user is reminded
 * of its schedule, and a tap subscribes to the schedule or unsubscribes; without a signed-in user a
 * tap opens the sign-in. The requests they run end with the page.
 */
class ReminderButtonPresenter(
    private val schedules: SubscribeLivestreamScheduleWithId = SubscribeLivestreamScheduleWithId(),
) {
    private val scope = MainScope()

    fun bind(button: ReminderButton, liveStreamId: Long, scheduleId: Long) {
        button.request?.cancel()
        button.showReminded(false)
        button.setOnClickListener { toggle(button, liveStreamId, scheduleId) }
        button.request = scope.launch {
            runCatching { schedules.isSubscribed(liveStreamId.toInt(), scheduleId.toInt()) }.onSuccess(button::showReminded)
        }
    }

    private fun toggle(button: ReminderButton, liveStreamId: Long, scheduleId: Long) {
        val reminded = button.isReminded
        button.request?.cancel()
        button.request = scope.launch {
            try {
                if (reminded) {
                    schedules.remove(liveStreamId.toInt(), scheduleId.toInt())
                } else {
                    schedules.add(liveStreamId.toInt(), scheduleId.toInt())
                }
                button.showReminded(!reminded)
            } catch (e: SubscribeLivestreamScheduleWithId.NotLoginException) {
                button.openLogin()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // the server did not take it: the button keeps showing what holds
            }
        }
    }

    fun detachView() {
        scope.coroutineContext.cancelChildren()
    }
}
