package usecase

import android.media.MediaDrm
import io.reactivex.Observable
import java.util.UUID

/** Tells whether the device can play the DRM-protected videos (Widevine). */
class CheckDrmSupportUseCase {
    fun execute(): Observable<Boolean> = Observable.fromCallable { MediaDrm.isCryptoSchemeSupported(WIDEVINE) }

    private companion object {
        val WIDEVINE: UUID = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")
    }
}
