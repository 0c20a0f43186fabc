package com.pribetix.android.v4.payment.ui;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.pribetix.android.R;
import com.pribetix.android.ViewUtils;
import com.pribetix.android.feature.payment.PaymentInjector;
import com.pribetix.android.feature.payment.PaymentWebViewClient;
import com.pribetix.android.ui.view.VidioAnimationLoader;
import com.pribetix.android.v2.BaseActivity;
import bottomsheet.ExitBottomSheetDialog;
import com.pribetix.android.v4.payment.presentation.PaymentContract;
import com.pribetix.android.v4.payment.presentation.PaymentPresenter;
import com.pribetix.android.payment.presentation.TargetPaymentParams;
import com.pribetix.android.payment.presentation.TargetPaymentParamsIntentsKt;
import com.pribetix.chat.util.ChatHelper;

import webclient.PaymentWebChromeClient;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = {"\0R\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0006\u0018\0 &2\u00020\u00012\u00020\u0002:\u0001&B\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\u000e\u001a\u00020\u000fH\u0016J\u0012\u0010\u0010\u001a\u00020\u000f2\b\u0010\u0011\u001a\u0004\u0018\u00010\u0012H\u0016J\b\u0010\u0013\u001a\u00020\u000fH\u0016J\b\u0010\u0014\u001a\u00020\u000fH\u0003J\b\u0010\u0015\u001a\u00020\u000fH\u0016J\u0012\u0010\u0016\u001a\u00020\u000f2\b\u0010\u0017\u001a\u0004\u0018\u00010\u0018H\u0014J\b\u0010\u0019\u001a\u00020\u000fH\u0014J\u0012\u0010\u001a\u001a\u00020\u001b2\b\u0010\u001c\u001a\u0004\u0018\u00010\u001dH\u0016J\u001a\u0010\u001e\u001a\u00020\u000f2\u0006\u0010\u001f\u001a\u00020\u001b2\b\u0010 \u001a\u0004\u0018\u00010!H\u0016J\b\u0010\"\u001a\u00020\u000fH\u0016J\u0010\u0010#\u001a\u00020\u000f2\u0006\u0010$\u001a\u00020!H\u0016J\b\u0010%\u001a\u00020\u000fH\u0016R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082.\u00a2\u0006\u0002\n\0R\u001e\u0010\u0006\u001a\u00020\u00078\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\b\u0010\t\"\u0004\b\n\u0010\u000bR\u000e\u0010\f\u001a\u00020\rX\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006'"}, d2 = {"Lcom/pribetix/android/v4/payment/ui/PaymentActivity;", "Lcom/pribetix/android/v2/BaseActivity;", "Lcom/pribetix/android/v4/payment/presentation/PaymentContract$View;", "()V", "exitBottomSheetDialog", "Lcom/pribetix/android/v4/marketing/ui/CancelProcessBottomSheetDialog;", "presenter", "Lcom/pribetix/android/v4/payment/presentation/PaymentContract$Presenter;", "getPresenter", "()Lcom/pribetix/android/v4/payment/presentation/PaymentContract$Presenter;", "setPresenter", "(Lcom/pribetix/android/v4/payment/presentation/PaymentContract$Presenter;)V", "targetPaymentParams", "Lcom/pribetix/android/v4/payment/presentation/TargetPaymentParams;", "backToHistory", "", "goToTargetPage", "recentTransaction", "Lcom/pribetix/android/v4/payment/presentation/RecentTransaction;", "hideLoading", "initWebView", "onBackPressed", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onDestroy", "onOptionsItemSelected", "", "item", "Landroid/view/MenuItem;", "showError", "withRefresh", "message", "", "showLoading", "showWebView", "url", "stopWebviewLoading", "Companion", "app_productionRelease"}, k = 1, mv = {1, 1, 15})
public final class PaymentActivity extends BaseActivity implements PaymentContract.View {
    private TargetPaymentParams targetPaymentParams;
    private ExitBottomSheetDialog exitBottomSheetDialog;
    @org.jetbrains.annotations.NotNull()
    @javax.inject.Inject()
    public com.pribetix.android.v4.payment.presentation.PaymentContract.Presenter presenter;
    
    @org.jetbrains.annotations.NotNull()
    public final com.pribetix.android.v4.payment.presentation.PaymentContract.Presenter getPresenter() {
        return presenter;
    }
    
    public final void setPresenter(@org.jetbrains.annotations.NotNull()
    com.pribetix.android.v4.payment.presentation.PaymentContract.Presenter presenter) {
        this.presenter = presenter;
    }
    
    @java.lang.Override()
    protected void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        ChatHelper.setup(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        setSupportActionBar((Toolbar) findViewById(R.id.payment_toolbar));
        targetPaymentParams = TargetPaymentParamsIntentsKt.getTargetPaymentParamsExtras(getIntent());
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        PaymentInjector.getComponent().inject(this);
        String transactionGuid = getIntent().getStringExtra("transaction_guid");

        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.setWebViewClient(new PaymentWebViewClient(presenter));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(false);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        webView.setWebChromeClient(new PaymentWebChromeClient(this));

        ((Button) findViewById(R.id.failed_refresh_button))
                .setOnClickListener(new RefreshButtonClickListener(this));
        ((PaymentPresenter) presenter).attachView(this);
        ((PaymentPresenter) presenter).setTransactionGuid(transactionGuid);
        ((PaymentPresenter) presenter).loadPayment();
        exitBottomSheetDialog = new ExitBottomSheetDialog(this);
    }
    
    @java.lang.Override()
    protected void onDestroy() {
        ((PaymentPresenter) presenter).detachView();
        super.onDestroy();
    }
    
    @java.lang.Override()
    public boolean onOptionsItemSelected(@org.jetbrains.annotations.Nullable()
    android.view.MenuItem item) {
        backToHistory();
        return super.onOptionsItemSelected(item);
    }
    
    @java.lang.Override()
    public void showLoading() {
        ViewUtils.show((VidioAnimationLoader) findViewById(R.id.payment_loader));
    }
    
    @java.lang.Override()
    public void hideLoading() {
        ViewUtils.hide((VidioAnimationLoader) findViewById(R.id.payment_loader));
    }
    
    @java.lang.Override()
    public void showError(boolean withRefresh, @org.jetbrains.annotations.Nullable()
    java.lang.String message) {
        ViewUtils.show(findViewById(R.id.error_banner));
        ViewUtils.hide((WebView) findViewById(R.id.web_view));
        if (withRefresh) {
            ViewUtils.show((Button) findViewById(R.id.failed_refresh_button));
        }
    }
    
    @java.lang.Override()
    public void onBackPressed() {
        backToHistory();
    }
    
    // Navigates back inside the web view, or asks before leaving the payment.
    public void backToHistory() {
        if (((WebView) findViewById(R.id.web_view)).canGoBack()) {
            ((WebView) findViewById(R.id.web_view)).goBack();
        } else {
            exitBottomSheetDialog.show();
        }
    }
    
    @java.lang.Override()
    public void showWebView(@org.jetbrains.annotations.NotNull()
    java.lang.String url) {
        ((WebView) findViewById(R.id.web_view)).loadUrl(url);
    }
    
    @java.lang.Override()
    public void stopWebviewLoading() {
        ((WebView) findViewById(R.id.web_view)).stopLoading();
    }
    
    @java.lang.Override()
    public void goToTargetPage(@org.jetbrains.annotations.NotNull()
    com.pribetix.android.payment.presentation.RecentTransaction recentTransaction) {
        startActivity(TargetPaymentParamsIntentsKt.createIntent(targetPaymentParams, this, "premier transaction", recentTransaction));
    }
    
    public PaymentActivity() {
        super();
    }
    
    @org.jetbrains.annotations.NotNull()
    public static final Intent createIntent(@org.jetbrains.annotations.NotNull()
    Context context, @org.jetbrains.annotations.NotNull()
    String transactionGuid, @org.jetbrains.annotations.NotNull()
    TargetPaymentParams targetPaymentParams) {
        Intent intent = new Intent(context, PaymentActivity.class).putExtra("transaction_guid", transactionGuid);
        return TargetPaymentParamsIntentsKt.setTargetPaymentParamsExtras(intent, targetPaymentParams);
    }
}
