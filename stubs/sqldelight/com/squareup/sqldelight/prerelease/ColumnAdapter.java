// Stand-in for SQLDelight's prerelease runtime API (not served): the members the table models call.
package com.squareup.sqldelight.prerelease;

/** Converts a column's value between the model type T and the stored type S. */
public interface ColumnAdapter<T, S> {
  T decode(S databaseValue);

  S encode(T value);
}
