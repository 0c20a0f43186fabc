// Stand-in for SQLDelight's prerelease runtime API (not served): the members the table models call.
package com.squareup.sqldelight.prerelease;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;
import com.squareup.sqldelight.prerelease.internal.TableSet;

/** A query for SupportSQLiteDatabase.query; subclasses bind their arguments in bindTo. */
public class SqlDelightQuery implements SupportSQLiteQuery {
  private final String statement;
  public final TableSet tables;

  public SqlDelightQuery(String statement, TableSet tables) {
    this.statement = statement;
    this.tables = tables;
  }

  @Override public String getSql() {
    return statement;
  }

  @Override public void bindTo(SupportSQLiteProgram program) {
  }

  @Override public int getArgCount() {
    return 0;
  }
}
