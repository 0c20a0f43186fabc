package com.pribetix.android.watch.newplayer;

/** Hilt's injector entry point of the auto-PiP watch page (implemented by the activity component). */
public interface WatchActivityAutoPiP_GeneratedInjector {
  void inject(WatchActivityAutoPiP watchActivityAutoPiP);
}
