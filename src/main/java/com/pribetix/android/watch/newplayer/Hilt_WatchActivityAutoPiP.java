/*
 * Replaces the inherited inject() so WatchActivityAutoPiP is injected through its own injector,
 * and adds a context listener of its own.
 */
package com.pribetix.android.watch.newplayer;

public abstract class Hilt_WatchActivityAutoPiP extends BaseWatchActivity {
  /**
   * A separate flag from the parent's private one, so this guard tracks this override alone.
   */
  private boolean injected = false;

  Hilt_WatchActivityAutoPiP() {
    addOnContextAvailableListener(new WatchActivityAutoPiPContextListener(this));
  }

  @Override
  protected final void inject() {
    if (!injected) {
      injected = true;
      ((WatchActivityAutoPiP_GeneratedInjector) generatedComponent()).inject((WatchActivityAutoPiP) this);
    }
  }
}
