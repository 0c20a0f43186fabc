package com.jalsafen.vidioplayer.internal.diagnostics;

import com.jalsafen.vidioplayer.internal.diagnostics.reducer.DiagnosticIssueReducer;

import f80.a_2;

import java.util.Set;

import r50.e_2;
import r50.f_2;

public final class PlayerIssueDiagnostics_Factory implements e_2 {
  private final e_2<Set<DiagnosticIssueReducer>> reducersProvider;

  public PlayerIssueDiagnostics_Factory(e_2<Set<DiagnosticIssueReducer>> reducersProvider) {
    this.reducersProvider = reducersProvider;
  }

  @Override
  public PlayerIssueDiagnostics get() {
    // Every get() creates a fresh PlayerIssueDiagnostics and fetches the reducer set again. Its
    // contents are whatever the provider yields at that call.
    return newInstance(reducersProvider.get());
  }

  public static PlayerIssueDiagnostics_Factory create(
      e_2<Set<DiagnosticIssueReducer>> reducersProvider) {
    return new PlayerIssueDiagnostics_Factory(reducersProvider);
  }

  public static PlayerIssueDiagnostics_Factory create(
      a_2<Set<DiagnosticIssueReducer>> reducersProvider) {
    return new PlayerIssueDiagnostics_Factory(f_2.a(reducersProvider));
  }

  /**
   * The set is passed straight through unchanged. This factory neither filters it nor copies it.
   */
  public static PlayerIssueDiagnostics newInstance(Set<DiagnosticIssueReducer> reducers) {
    return new PlayerIssueDiagnostics(reducers);
  }
}
