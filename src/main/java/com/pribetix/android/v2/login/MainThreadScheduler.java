package com.pribetix.android.v2.login;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/** The main thread's scheduler, where the sign-in screens take their results. */
public final class MainThreadScheduler {
    private MainThreadScheduler() {
    }

    public static Scheduler get() {
        return AndroidSchedulers.mainThread();
    }
}
