package com.pribetix.android;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The schedulers the v2 screens run their work on. */
public final class AppSchedulers {
    private AppSchedulers() {
    }

    public static Scheduler background() {
        return Schedulers.io();
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
