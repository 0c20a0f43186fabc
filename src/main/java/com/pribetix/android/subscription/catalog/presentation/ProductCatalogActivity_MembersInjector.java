/*
 * A Dagger MembersInjector that fills four fields of a ProductCatalogActivity from providers held
 * since construction. injectMembers calls get() on each provider and assigns the network status
 * field directly, while the presenter, screen-view tracker and purchase handler go through the
 * public static inject helpers, in that order.
 */
package com.pribetix.android.subscription.catalog.presentation;

import tracking.ScreenViewTracker;

import billing.InAppPurchaseHandler;

import javax.inject.Provider;

import dagger.MembersInjector;

import f10.NetworkStatusProvider;

/**
 * Injects the dependencies of {@link ProductCatalogActivity}.
 */
public final class ProductCatalogActivity_MembersInjector implements MembersInjector<ProductCatalogActivity> {

  /**
   * The providers are only stored here, and get() is called only inside injectMembers, so each
   * injection asks each provider for its value again.
   */
  private final Provider<NetworkStatusProvider> networkStatusProvider;
  private final Provider<ProductCatalogContract.Presenter> presenterProvider;
  private final Provider<ScreenViewTracker> screenViewTrackerProvider;
  private final Provider<InAppPurchaseHandler> inAppPurchaseHandlerProvider;

  public ProductCatalogActivity_MembersInjector(
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<ProductCatalogContract.Presenter> presenterProvider,
      Provider<ScreenViewTracker> viewTrackerProvider, Provider<InAppPurchaseHandler> iapHandlerProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.presenterProvider = presenterProvider;
    // The tracker and handler parameters have shorter names than the fields they fill, so match
    // them by position when editing.
    this.screenViewTrackerProvider = viewTrackerProvider;
    this.inAppPurchaseHandlerProvider = iapHandlerProvider;
  }

  @Override
  public void injectMembers(ProductCatalogActivity activity) {
    // No static helper exists for this field, so a caller that uses only the static inject methods
    // leaves it unset.
    activity.networkStatusProvider = networkStatusProvider.get();
    injectPresenter(activity, presenterProvider.get());
    injectScreenViewTracker(activity, screenViewTrackerProvider.get());
    injectInAppPurchaseHandler(activity, inAppPurchaseHandlerProvider.get());
  }

  /**
   * Builds the same injector as the constructor but exposes it only through the MembersInjector
   * interface.
   */
  public static MembersInjector<ProductCatalogActivity> create(
      Provider<NetworkStatusProvider> networkStatusProvider,
      Provider<ProductCatalogContract.Presenter> presenterProvider,
      Provider<ScreenViewTracker> viewTrackerProvider, Provider<InAppPurchaseHandler> iapHandlerProvider) {
    return new ProductCatalogActivity_MembersInjector(
        networkStatusProvider, presenterProvider, viewTrackerProvider, iapHandlerProvider);
  }

  /**
   * Sets one field from a value the caller already holds, without consulting any provider.
   */
  public static void injectPresenter(
      ProductCatalogActivity instance, ProductCatalogContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectScreenViewTracker(ProductCatalogActivity instance,
      ScreenViewTracker screenViewTracker) {
    instance.screenViewTracker = screenViewTracker;
  }

  public static void injectInAppPurchaseHandler(ProductCatalogActivity instance,
      InAppPurchaseHandler iapHandler) {
    instance.inAppPurchaseHandler = iapHandler;
  }
}
