package com.pribetix.android.iap.google;

import com.pribetix.android.VidioApplication;
import com.pribetix.android.v2.AuthenticationManager;

import kotlin.jvm.functions.Function0;

/** Makes the coin test screen's authentication manager, over the app's database. */
final class AuthManFactory implements Function0<AuthenticationManager> {
    static final AuthManFactory INSTANCE = new AuthManFactory();

    @Override
    public AuthenticationManager invoke() {
        return new AuthenticationManager(VidioApplication.getInstance().getComponent().databaseHelper());
    }
}
