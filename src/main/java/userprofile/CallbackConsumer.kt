package userprofile

import io.reactivex.functions.Consumer

/** Runs [callback] on each value. */
class CallbackConsumer(private val id: Int, private val callback: () -> Unit) : Consumer<Any> {
    override fun accept(value: Any) = callback()
}
