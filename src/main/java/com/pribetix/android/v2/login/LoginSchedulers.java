package com.pribetix.android.v2.login;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/** The scheduler the registration screen takes its Facebook sign-in results on: the main thread. */
public final class LoginSchedulers {
    private LoginSchedulers() {
    }

    public static Scheduler scheduler() {
        return AndroidSchedulers.mainThread();
    }
}
