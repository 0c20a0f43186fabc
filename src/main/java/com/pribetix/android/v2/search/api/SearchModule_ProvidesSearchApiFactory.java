/*
 * Supplies a SearchAPI to Dagger by taking a Retrofit from the provider and passing it to
 * SearchModule.providesSearchApi. A null result throws instead of being returned. The factory
 * itself keeps no instance between calls.
 */
package com.pribetix.android.v2.search.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SearchModule_ProvidesSearchApiFactory implements Factory<SearchAPI> {
  private final SearchModule module;
  private final Provider<Retrofit> adapterProvider;

  public SearchModule_ProvidesSearchApiFactory(SearchModule module, Provider<Retrofit> adapterProvider) {
    // These are Java asserts, so they only check for null when assertions are enabled at runtime.
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public final SearchAPI get() {
    // Every get() asks the provider again and calls the module again. If the module returns null,
    // checkNotNull throws with this message.
    return Preconditions.checkNotNull(
        module.providesSearchApi(adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchAPI> create(SearchModule module, Provider<Retrofit> adapterProvider) {
    return new SearchModule_ProvidesSearchApiFactory(module, adapterProvider);
  }
}
