// Stand-in for SQLDelight's prerelease runtime API (not served): the members the table models call.
package com.squareup.sqldelight.prerelease;

import android.database.Cursor;

/** Reads one row of a cursor into a model. */
public interface RowMapper<T> {
  T map(Cursor cursor);
}
