package com.jalsafen.vidioplayer.internal.bandwidthmeter

import androidx.media3.exoplayer.upstream.BandwidthMeter
import javax.inject.Provider

/** The player's bandwidth meter, as the module's bandwidth-meter provider asks for it. */
internal object VidioBandwidthMeter {
    /** Makes the exponentially weighted meter through its generated factory. */
    class Factory(private val meter: Provider<VidioExponentialWeightedBandwidthMeter>) {
        fun create(): BandwidthMeter = meter.get()
    }
}
