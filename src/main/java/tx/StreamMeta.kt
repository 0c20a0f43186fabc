package tx

/** A stream's meta: whether its playback is reported to Mux. */
data class StreamMeta(val muxReporting: Boolean)
