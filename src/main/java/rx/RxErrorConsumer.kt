package rx

import io.reactivex.functions.Consumer
import logging.Logger

/** Logs the error that ended a subscription. */
class RxErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Logger.error("RxErrorConsumer", "subscription failed", error)
    }
}
