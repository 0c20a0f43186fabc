package com.pribetix.android.util

import io.reactivex.functions.Consumer

/** RxJava's global error handler: the error goes to [errorHandler], then to [action]. */
class GlobalErrorConsumer(
    private val action: (Throwable) -> Unit,
    private val errorHandler: GlobalErrorHandler
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        errorHandler.handle(error)
        action(error)
    }
}
