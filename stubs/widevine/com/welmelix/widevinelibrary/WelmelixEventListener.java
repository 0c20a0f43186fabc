// Stand-in for the Widevine DRM vendor SDK's event listener (the SDK is not served).
package com.welmelix.widevinelibrary;

import java.util.Map;

public interface WelmelixEventListener {
    void onDrmKeysLoaded(Map<String, String> keys);

    void onDrmKeysRestored();

    void onDrmKeysRemoved();

    void onDrmSessionManagerError(Exception exception);
}
