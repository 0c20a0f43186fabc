/*
 * Dagger members injector that fills a ProductCatalogueActivity's presenter field, asking the held
 * provider for a presenter once per injectMembers call.
 */
package com.pribetix.android.v4.productcatalogue.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductCatalogueActivity_MembersInjector implements MembersInjector<ProductCatalogueActivity> {
  private final Provider<ProductCatalogueContract.Presenter> presenterProvider;

  public ProductCatalogueActivity_MembersInjector(
      Provider<ProductCatalogueContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProductCatalogueActivity> create(
      Provider<ProductCatalogueContract.Presenter> presenterProvider) {
    return new ProductCatalogueActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProductCatalogueActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ProductCatalogueActivity instance,
      ProductCatalogueContract.Presenter presenter) {
    // Direct field assignment requires the activity's presenter field to be non-private; this
    // static form also lets callers supply a presenter without a provider.
    instance.presenter = presenter;
  }
}
