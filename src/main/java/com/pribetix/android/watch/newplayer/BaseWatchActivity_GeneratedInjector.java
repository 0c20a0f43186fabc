package com.pribetix.android.watch.newplayer;

/** Hilt's injector entry point of the watch page (implemented by the activity component). */
public interface BaseWatchActivity_GeneratedInjector {
  void inject(BaseWatchActivity baseWatchActivity);
}
