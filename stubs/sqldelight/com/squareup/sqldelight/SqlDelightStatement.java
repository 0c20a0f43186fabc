// Stand-in for SQLDelight 0.6's runtime (com.squareup.sqldelight:runtime, not served): the members
// the table models call.
package com.squareup.sqldelight;

import java.util.Set;

/** A query's SQL text, its bind arguments and the tables it reads. */
public final class SqlDelightStatement {
  public final String statement;
  public final String[] args;
  public final Set<String> tables;

  public SqlDelightStatement(String statement, String[] args, Set<String> tables) {
    this.statement = statement;
    this.args = args;
    this.tables = tables;
  }
}
