/*
 * Copies three dependencies into a ProductCatalogueActivity's fields. The three providers are held
 * and read only when injectMembers runs, so each injection takes whatever instance each provider
 * yields at that moment. Values are assigned in a fixed order: network status, presenter, then
 * screen-view tracker.
 */
package com.pribetix.android.subscription.catalogue.presentation;

import tracking.ScreenViewTracker;

import f10.NetworkStatusProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dependency-injection hook for the activity; one instance can inject any number of activities,
 * because it keeps only providers, never resolved values.
 */
public final class ProductCatalogueActivity_MembersInjector implements MembersInjector<ProductCatalogueActivity> {
  private final Provider<NetworkStatusProvider> networkStatusProvider;

  private final Provider<ProductCatalogueContract.Presenter> presenterProvider;

  private final Provider<ScreenViewTracker> screenViewTrackerProvider;

  public ProductCatalogueActivity_MembersInjector(
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<ProductCatalogueContract.Presenter> presenterProvider,
      Provider<ScreenViewTracker> screenViewTrackerProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.presenterProvider = presenterProvider;
    this.screenViewTrackerProvider = screenViewTrackerProvider;
  }

  /**
   * Static entry point that wraps the three providers without calling them; nothing is resolved
   * until injectMembers.
   */
  public static MembersInjector<ProductCatalogueActivity> create(
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<ProductCatalogueContract.Presenter> presenterProvider,
      Provider<ScreenViewTracker> screenViewTrackerProvider) {
    return new ProductCatalogueActivity_MembersInjector(networkStatusProvider, presenterProvider, screenViewTrackerProvider);
  }

  @Override
  public void injectMembers(ProductCatalogueActivity instance) {
    // The network status field is set directly, while the next two go through static helpers that
    // other code can also call with instances already in hand.
    instance.networkStatusProvider = networkStatusProvider.get();
    injectPresenter(instance, presenterProvider.get());
    injectScreenViewTracker(instance, screenViewTrackerProvider.get());
  }

  /**
   * Writes the presenter field on the given activity without any null check; whatever the caller
   * passes is stored.
   */
  public static void injectPresenter(ProductCatalogueActivity instance,
      ProductCatalogueContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectScreenViewTracker(ProductCatalogueActivity instance,
      ScreenViewTracker screenViewTracker) {
    instance.screenViewTracker = screenViewTracker;
  }
}
