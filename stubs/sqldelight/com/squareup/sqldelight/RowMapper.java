// Stand-in for SQLDelight 0.6's runtime (com.squareup.sqldelight:runtime, not served): the members
// the table models call.
package com.squareup.sqldelight;

import android.database.Cursor;

/** Reads one row of a cursor into a model. */
public interface RowMapper<T> {
  T map(Cursor cursor);
}
