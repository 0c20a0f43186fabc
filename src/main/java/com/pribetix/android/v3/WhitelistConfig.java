package com.pribetix.android.v3;

import com.pribetix.android.VidioApplication;
import java.util.ArrayList;
import java.util.List;

/**
 * Feature switches, numbers and the device whitelist, read from the remote config the app hands out
 * (its application component's). Written with the members the built code calls.
 */
public final class WhitelistConfig {
    public static final WhitelistHelper helper = new WhitelistHelper();

    public WhitelistConfig() {
    }

    private static RemoteConfig remoteConfig() {
        return VidioApplication.getInstance().getComponent().remoteConfig();
    }

    /** A number from the remote config. */
    public long getNumber(String name) {
        return remoteConfig().getLong(name);
    }

    public static final class WhitelistHelper {
        private WhitelistHelper() {
        }

        public static boolean getBoolean(String name) {
            return remoteConfig().isFeatureEnabled(name);
        }

        public static boolean isFeatureEnabled(String name) {
            return getBoolean(name);
        }

        /** The device models (Build.MODEL) allowed to broadcast: the remote config's comma-separated list. */
        public static List<String> getWhitelistedModels() {
            List<String> models = new ArrayList<>();
            for (String model : remoteConfig().getString("vidio_android_whitelist_models").split(",")) {
                if (!model.trim().isEmpty()) models.add(model.trim());
            }
            return models;
        }
    }
}
