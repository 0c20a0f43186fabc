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

    /** The v3 sign-in services' calls. */
    public static Scheduler io() {
        return Schedulers.io();
    }

    /** The v3 reset form's state. */
    public static Scheduler computation() {
        return Schedulers.computation();
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
