package cast

/** Tells whether the app is casting to a receiver now. */
class CastStateProvider(private val castContext: VidioCastContext) {
    fun isCasting(): Boolean = castContext.isCastDeviceConnected()
}
