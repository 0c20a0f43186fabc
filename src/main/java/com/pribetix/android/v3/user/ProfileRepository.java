package com.pribetix.android.v3.user;

import android.content.Context;

import com.pribetix.android.VidioApplication;
import com.pribetix.android.model.Profile;
import com.pribetix.android.v2.AuthenticationManager;

import rx.Observable;

/** The signed-in user's stored profile (read through the app's one database helper): emits it when someone is signed in, else nothing. */
public final class ProfileRepository {
    private ProfileRepository() {
    }

    public static Observable<Profile> load(Context context) {
        return Observable.fromCallable(() -> new AuthenticationManager(VidioApplication.getInstance().getComponent().databaseHelper()).getAuthentication())
                .filter(authentication -> authentication != null)
                .map(authentication -> authentication.profile);
    }

    public static Observable<Profile> observeProfile(Context context) {
        return load(context);
    }
}
