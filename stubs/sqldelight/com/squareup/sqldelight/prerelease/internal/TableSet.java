// Stand-in for SQLDelight's prerelease runtime API (not served): the members the table models call.
package com.squareup.sqldelight.prerelease.internal;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** The tables a query reads. */
public final class TableSet {
  public final Set<String> tables;

  public TableSet(String... tables) {
    this.tables = Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(tables)));
  }
}
