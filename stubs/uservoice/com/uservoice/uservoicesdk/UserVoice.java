// Stands in for the UserVoice SDK (not served): init keeps the feedback site's config; nothing is
// sent anywhere.
package com.uservoice.uservoicesdk;

import android.content.Context;

public final class UserVoice {
    private static Config config;

    private UserVoice() {
    }

    public static void init(Config config, Context context) {
        UserVoice.config = config;
    }

    public static Config getConfig() {
        return config;
    }
}
