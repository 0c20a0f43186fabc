// Stand-in for the Widevine DRM vendor SDK's logging listener (the SDK is not served).
package com.welmelix.widevinelibrary;

public interface WelmelixLoggingListener {
    void log(String message, String stackTrace);
}
