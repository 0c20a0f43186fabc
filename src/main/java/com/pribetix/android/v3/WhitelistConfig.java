package com.pribetix.android.v3;

import java.util.Collections;
import java.util.List;

/**
 * Feature switches and the device whitelist from the remote config. Written with the members the
 * built code calls; the remote config is Firebase's before a fetch: every switch off, no device
 * listed.
 */
public final class WhitelistConfig {
    public static final WhitelistHelper helper = new WhitelistHelper();

    public WhitelistConfig() {
    }

    /** A number from the remote config (0 before a fetch). */
    public long getNumber(String name) {
        return 0;
    }

    public static final class WhitelistHelper {
        private WhitelistHelper() {
        }

        public static boolean getBoolean(String name) {
            return false;
        }

        public static boolean isFeatureEnabled(String name) {
            return getBoolean(name);
        }

        /** The device models (Build.MODEL) allowed to broadcast. */
        public static List<String> getWhitelistedModels() {
            return Collections.emptyList();
        }
    }
}
