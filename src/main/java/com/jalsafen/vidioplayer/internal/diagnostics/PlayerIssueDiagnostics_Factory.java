/*
 * Creates PlayerIssueDiagnostics objects from a set of DiagnosticIssueReducer instances obtained
 * through a Dagger provider. The provider is only stored when the factory is built. Each get()
 * asks it for the set and passes that set to a new PlayerIssueDiagnostics.
 */
package com.jalsafen.vidioplayer.internal.diagnostics;

import com.jalsafen.vidioplayer.internal.diagnostics.reducer.DiagnosticIssueReducer;

import java.util.Set;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PlayerIssueDiagnostics_Factory implements Provider<PlayerIssueDiagnostics> {
  private final Provider<Set<DiagnosticIssueReducer>> reducersProvider;

  public PlayerIssueDiagnostics_Factory(Provider<Set<DiagnosticIssueReducer>> reducersProvider) {
    this.reducersProvider = reducersProvider;
  }

  @Override
  public PlayerIssueDiagnostics get() {
    return newInstance(reducersProvider.get());
  }

  public static PlayerIssueDiagnostics_Factory create(
      Provider<Set<DiagnosticIssueReducer>> reducersProvider) {
    return new PlayerIssueDiagnostics_Factory(reducersProvider);
  }

  public static PlayerIssueDiagnostics_Factory create(
      javax.inject.Provider<Set<DiagnosticIssueReducer>> reducersProvider) {
    // A javax.inject provider is wrapped so the factory holds one provider type, whichever
    // overload was used.
    return new PlayerIssueDiagnostics_Factory(Providers.asDaggerProvider(reducersProvider));
  }

  public static PlayerIssueDiagnostics newInstance(Set<DiagnosticIssueReducer> reducers) {
    return new PlayerIssueDiagnostics(reducers);
  }
}
