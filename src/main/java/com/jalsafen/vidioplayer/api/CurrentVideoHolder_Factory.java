/*
 * Supplies CurrentVideoHolder objects, which need no dependencies. create() returns one shared
 * factory held in a nested class that is loaded on first use, while get() builds a new holder on
 * every call.
 */
package com.jalsafen.vidioplayer.api;


public final class CurrentVideoHolder_Factory implements dagger.internal.Provider<CurrentVideoHolder> {
  @Override
  public CurrentVideoHolder get() {
    return newInstance();
  }

  public static CurrentVideoHolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CurrentVideoHolder newInstance() {
    return new CurrentVideoHolder();
  }

  private static final class InstanceHolder {
    static final CurrentVideoHolder_Factory INSTANCE = new CurrentVideoHolder_Factory();
  }
}
