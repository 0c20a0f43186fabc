/*
 * Static wrappers over android.util.Log. debug logs at debug level, log at warning level and error
 * at error level, each passing its tag and throwable through unchanged.
 */
package com.pribetix.android.logging;

import android.util.Log;

/**
 * The app's log: debug messages, and errors with their cause.
 */
public final class DebugLogger {

  private DebugLogger() {
  }

  public static void debug(String tag, String message) {
    Log.d(tag, message);
  }

  public static void log(String tag, Throwable e) {
    Log.w(tag, e);
  }

  public static void log(String tag, String message, Throwable e) {
    Log.w(tag, message, e);
  }

  public static void error(String tag, Throwable e) {
    Log.e(tag, "", e);
  }

  public static void error(String tag, String message, Throwable e) {
    Log.e(tag, message, e);
  }
}
