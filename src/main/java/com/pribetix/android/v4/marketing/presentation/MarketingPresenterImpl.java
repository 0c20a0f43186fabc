/*
 * Drives the marketing web page: attachView sets the title, reads the page's theme and loads the
 * page; the web view then passes each link to handleUrl, which either lets it load or claims it
 * for checkout or a free trial. Checkout first loads the catalogue off the main thread and looks
 * the package up by id, and its results are dropped while no view has been attached.
 */
package com.pribetix.android.v4.marketing.presentation;

import android.net.Uri;

import com.pribetix.android.R;
import com.pribetix.android.v4.productcatalogue.presentation.ProductCatalogueViewObject;
import com.pribetix.android.v4.productcatalogue.presentation.ProductCatalogueViewObjectKt;
import com.pribetix.domain.entity.ProductKt;

import java.util.NoSuchElementException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import usecase.LoadProductCatalogUseCase;

/**
 * Shows the marketing page (the screen's intent data) with the toolbar theme its "theme" parameter
 * names. A link with "product_id" buys that package (found among those on sale) at checkout; one
 * with "free_trial_id" opens that free trial; any other link loads in the page.
 */
public final class MarketingPresenterImpl implements MarketingPresenter {
    private final String pageUrl;
    private final LoadProductCatalogUseCase loadProducts;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private MarketingView view;

    public MarketingPresenterImpl(String pageUrl, LoadProductCatalogUseCase loadProducts) {
        this.pageUrl = pageUrl;
        this.loadProducts = loadProducts;
    }

    public void attachView(MarketingView view) {
        this.view = view;
        view.showTitle(R.string.toolbar_promo);
        // The title still shows when there is no page; only the error follows.
        if (pageUrl == null) {
            view.showError(new MarketingContract$MarketingException("There is no page to show"));
            return;
        }
        String theme = Uri.parse(pageUrl).getQueryParameter("theme");
        // No theme parameter passes an empty theme.
        view.changeToolbar(theme == null ? "" : theme);
        view.loadUrl(pageUrl);
    }

    @Override
    public boolean handleUrl(String url) {
        Uri uri = Uri.parse(url);
        // Opaque addresses such as mailto: have no query to read (Uri throws on them), so they
        // load as usual.
        if (!uri.isHierarchical()) return false;
        String productId = uri.getQueryParameter("product_id");
        String freeTrialId = uri.getQueryParameter("free_trial_id");
        // A link with both parameters counts as a purchase; for example ...?product_id=42 buys
        // package 42.
        if (productId != null) {
            buy(Long.parseLong(productId));
        } else if (freeTrialId != null) {
            if (view != null) view.goToFreeTrial(Integer.parseInt(freeTrialId));
        } else {
            return false;
        }
        // True keeps the web view from loading the link itself.
        return true;
    }

    private void buy(long productId) {
        disposables.add(loadProducts.execute(0L, null)
            .map(result -> {
                for (ProductCatalogueViewObject.ProductViewObject catalogue : ProductCatalogueViewObjectKt.convertToViewObject(ProductKt.toProducts(result.getCatalogs()))) {
                    for (ProductCatalogueViewObject.ProductContentViewObject product : catalogue.getContent()) {
                        // Every catalogue's packages are searched, and the first with the id wins.
                        if (product.getProductId() == productId) return product;
                    }
                }
                throw new NoSuchElementException();
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(product -> {
                if (view != null) view.goToCheckout(product);
            }, error -> {
                // A missing package gets its own message; any other error is shown as it came.
                if (view != null) view.showError(error instanceof NoSuchElementException
                    ? new MarketingContract$MarketingException("This package is no longer on sale") : error);
            }));
    }

    @Override
    public void onPageError(String description) {
        if (view == null) return;
        // The page's load is stopped before the error is shown.
        view.stopLoading();
        view.showError(new MarketingContract$MarketingException(description));
    }
}
