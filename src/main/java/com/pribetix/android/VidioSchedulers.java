package com.pribetix.android;

import java.util.concurrent.Executors;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/** Where the app's database work runs: one background thread, so reads and writes keep their order. */
public final class VidioSchedulers {
  private static final Scheduler DB = Schedulers.from(Executors.newSingleThreadExecutor());

  private VidioSchedulers() {
  }

  public static Scheduler db() {
    return DB;
  }
}
