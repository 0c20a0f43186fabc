/*
 * Hosts marketing web pages in a WebView and serves as the view of an injected presenter, which
 * drives it through callbacks that set the title and toolbar theme, load or stop URLs, show errors
 * and ask for navigation. onCreate must inject the presenter and set up the web view before
 * attaching itself to the presenter. Both the back button and the toolbar walk the web history
 * before leaving the screen. A free trial is started for a result under request code 1010, and a
 * positive answer opens the product catalogue.
 */
package com.pribetix.android.v4.marketing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.pribetix.android.R;
import com.pribetix.android.v2.BaseActivity;
import com.pribetix.android.v2.di.ActivityComponent;
import com.pribetix.android.v4.checkout.CheckoutActivity;
import com.pribetix.android.v4.freetrial.ui.FreeTrialActivity;
import com.pribetix.android.v4.marketing.presentation.MarketingContract$MarketingException;
import com.pribetix.android.v4.marketing.presentation.MarketingPresenter;
import com.pribetix.android.v4.marketing.presentation.MarketingPresenterImpl;
import com.pribetix.android.v4.marketing.presentation.MarketingView;
import com.pribetix.android.v4.productcatalogue.presentation.ProductCatalogueActivity;
import com.pribetix.android.v4.productcatalogue.presentation.ProductCatalogueViewObject;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Shows marketing pages in a web view and routes the presenter's navigation requests to the
 * checkout or free trial screens; a free trial answered "activate package" opens the package list.
 */
public final class MarketingActivity
    extends BaseActivity
    implements MarketingView {
	
	/**
	 * Set by the component injection in onCreate and null before it, so nothing may use it
	 * earlier.
	 */
	@Inject
	@NotNull
	public MarketingPresenter presenter;
	
	/**
	 * A single client instance, built with this activity and installed on the web view in
	 * onCreate.
	 */
	private final MarketingWebViewClientFactory webViewClient = new MarketingWebViewClientFactory(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_marketing);
		Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
		this.setSupportActionBar(toolbar);
		ActionBar actionBar = this.getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		
		//noinspection ConstantConditions
		((ActivityComponent) getComponent()).inject(this);
		
		// Web view setup: a fixed user agent, JavaScript and DOM storage on, zoom and zoom
		// controls off, wide viewport on.
		WebView webView = (WebView) this.findViewById(R.id.web_view);
		webView.setWebViewClient(this.webViewClient);
		webView = (WebView) this.findViewById(R.id.web_view);
		WebSettings settings = webView.getSettings();
		settings.setUserAgentString("Android 4.12.12-e9185e7 Mobile");
		webView = (WebView) this.findViewById(R.id.web_view);
		settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView = (WebView) this.findViewById(R.id.web_view);
		settings = webView.getSettings();
		settings.setDomStorageEnabled(true);
		webView = (WebView) this.findViewById(R.id.web_view);
		settings = webView.getSettings();
		settings.setSupportZoom(false);
		webView = (WebView) this.findViewById(R.id.web_view);
		settings = webView.getSettings();
		settings.setUseWideViewPort(true);
		webView = (WebView) this.findViewById(R.id.web_view);
		settings = webView.getSettings();
		settings.setBuiltInZoomControls(false);
		// Attaching comes after the toolbar and web view are set up, so any callbacks made from
		// attachView find them ready.
		MarketingPresenter marketingPresenter = this.presenter;

		((MarketingPresenterImpl) marketingPresenter).attachView(this);
	}
	
	@Override
	public void onBackPressed() {
		// Back steps through the web history first; the activity closes as usual only when no
		// history is left.
		if (((WebView) this.findViewById(R.id.web_view)).canGoBack()) {
			((WebView) this.findViewById(R.id.web_view)).goBack();
		} else {
			super.onBackPressed();
		}
		
	}
	
	@NotNull
	public final MarketingPresenter getPresenter() {
		return this.presenter;
	}
	
	@Override
	public void goToCheckout(@NotNull ProductCatalogueViewObject.ProductContentViewObject productViewObject) {
		// Finishing first keeps the marketing screen out of the back stack; the product travels as
		// an extra under "product.purchased".
		this.finish();
		this.startActivity((new Intent(this, CheckoutActivity.class))
				.putExtra("product.purchased", productViewObject));
	}
	
	@Override
	public void showError(@NotNull Throwable error) {
		// Only expected marketing errors reach the user, as a long toast; any other throwable is
		// dropped without notice.
		if (error instanceof MarketingContract$MarketingException) {
			Toast
					.makeText(this, error.getMessage(), Toast.LENGTH_LONG)
					.show();
		}
		
	}
	
	@Override
	public void goToFreeTrial(int freeTrialId) {
		Intent freeTrialIntent = new Intent(this, FreeTrialActivity.class);
		freeTrialIntent.putExtra("EXTRA_FREE_TRIAL_ID", freeTrialId);
		// Request code 1010 is what onActivityResult checks to recognise the trial's answer.
		startActivityForResult(freeTrialIntent, 1010);
	}

	/** The free trial's answer: a user who wants to activate a package goes on to the package list. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// All four must hold: matching code, RESULT_OK, non-null data and the flag extra set to
		// true (a missing flag counts as false); a cancelled trial does nothing.
		if (requestCode == 1010 && resultCode == RESULT_OK && data != null
				&& data.getBooleanExtra(".isUserWantActivatePackage", false)) {
			// The catalogue opens with "marketing" as its source and its other three arguments
			// null.
			startActivity(ProductCatalogueActivity.Companion.createIntent(this, "marketing", null, null, null));
		}
	}
	
	@Override
	public void changeToolbar(@NotNull String theme) {
		// Only the exact string "light" gives a black title on white with a dark arrow; any other
		// theme gives a white title on the dark colour with a white arrow.
		if (Intrinsics.areEqual(theme, "light")) {
			((Toolbar) this.findViewById(R.id.toolbar)).setTitleTextColor(
					ContextCompat.getColor(this, R.color.black));
			((Toolbar) this.findViewById(R.id.toolbar)).setBackgroundColor(
					ContextCompat.getColor(this, R.color.white));
			((Toolbar) this.findViewById(R.id.toolbar)).setNavigationIcon(R.drawable.icon_arrow_back);
		} else {
			((Toolbar) this.findViewById(R.id.toolbar)).setTitleTextColor(
					ContextCompat.getColor(this, R.color.white));
			((Toolbar) this.findViewById(R.id.toolbar)).setBackgroundColor(
					ContextCompat.getColor(this, R.color.black_1e));
			((Toolbar) this.findViewById(R.id.toolbar)).setNavigationIcon(R.drawable.icon_arrow_back_white);
		}
		
	}
	
	@Override
	public void showTitle(int titleResourceId) {
		Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
		toolbar.setTitle(this.getString(titleResourceId));
	}
	
	@Override
	public void loadUrl(@NotNull String url) {
		((WebView) this.findViewById(R.id.web_view)).post(new LoadUrlAction(this, url));
	}
	
	@Override
	public void stopLoading() {
		((WebView) this.findViewById(R.id.web_view)).post(new StopLoadingAction(this));
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item, the up arrow included, acts like back: web history first, then finish;
		// returning true marks each one as consumed.
		if (((WebView) this.findViewById(R.id.web_view)).canGoBack()) {
			((WebView) this.findViewById(R.id.web_view)).goBack();
		} else {
			this.finish();
		}
		return true;
	}
}
