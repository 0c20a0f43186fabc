/*
 * Supplies an advertising token to the IMA SDK as a secure signal, using the shared
 * IdentityManager singleton. initialize only makes sure a manager exists and always reports
 * success. collectSignals builds and installs a manager itself if none is set yet. It then returns
 * the current identity's advertising token when the status is established or refreshed, and a
 * failure otherwise. Both version methods report the same SdkInfo version.
 */
package com.zenlaren.securesignals.ima

import android.content.Context

import com.google.ads.interactivemedia.v3.api.VersionInfo
import com.google.ads.interactivemedia.v3.api.signals.SecureSignalsAdapter
import com.google.ads.interactivemedia.v3.api.signals.SecureSignalsCollectSignalsCallback
import com.google.ads.interactivemedia.v3.api.signals.SecureSignalsInitializeCallback
import com.zenlaren.InitializationException

import identity.IdentityClient
import identity.IdentityManager
import identity.SdkInfo

import scheduling.DefaultScheduler

import session.IdentityStatus

class UID2SecureSignalsAdapter : SecureSignalsAdapter {
    override fun initialize(context: Context, callback: SecureSignalsInitializeCallback) {
        if (IdentityManager.instance() == null) {
            IdentityManager.Companion.init(context)
        }
        callback.onSuccess()
    }

    @Throws(InitializationException::class)
    override fun collectSignals(context: Context, callback: SecureSignalsCollectSignalsCallback) {
        // A manager cannot be built without a reader, so in that case this throws instead of
        // calling the callback.
        val reader = IdentityManager.reader() ?: throw InitializationException()

        var sdk = IdentityManager.instance()
        if (sdk == null) {
            sdk = IdentityManager(
                IdentityClient(IdentityManager.clientEndpoint(), IdentityManager.clientTransport()),
                reader,
                com.google.common.primitives.e_2(),
                DefaultScheduler.current()
            )
            // Stored so that later calls reuse this manager rather than building another.
            IdentityManager.setInstance(sdk)
        }

        val identity = sdk.currentIdentity()
        // Any other status, or no identity at all, yields null and so a failure that carries the
        // status label.
        val token: String? = if (identity != null && (sdk.status() == IdentityStatus.ESTABLISHED || sdk.status() == IdentityStatus.REFRESHED)) identity.advertisingToken() else null

        if (token != null) {
            callback.onSuccess(token)
        } else {
            callback.onFailure(UID2SecureSignalsException("No Advertising Token available (Status: ${sdk.status().label()})"))
        }
    }

    // The plugin reports the same version as the SDK.
    override fun getVersion(): VersionInfo {
        val sdkVersion = SdkInfo.version()
        return VersionInfo(sdkVersion.major(), sdkVersion.minor(), sdkVersion.patch())
    }

    override fun getSDKVersion(): VersionInfo {
        val sdkVersion = SdkInfo.version()
        return VersionInfo(sdkVersion.major(), sdkVersion.minor(), sdkVersion.patch())
    }
}
