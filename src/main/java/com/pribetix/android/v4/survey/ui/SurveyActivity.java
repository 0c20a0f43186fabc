package com.pribetix.android.v4.survey.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import com.pribetix.android.R;
import com.pribetix.android.ViewUtils;
import com.pribetix.android.v4.survey.presentation.SurveyContract;
import com.pribetix.android.v4.survey.presentation.SurveyPresenterImpl;
import com.pribetix.android.v2.BaseActivity;
import com.pribetix.android.v2.di.ActivityComponent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

@Metadata(bv = {1, 0, 3}, d1 = "\0M\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004*\u0001\u0012\u0018\0 &2\u00020\u00012\u00020\u0002:\u0001&B\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\u0014\u001a\u00020\u0015H\u0016J\b\u0010\u0016\u001a\u00020\u0015H\u0002J\b\u0010\u0017\u001a\u00020\u0015H\u0016J\b\u0010\u0018\u001a\u00020\u0015H\u0003J\u0012\u0010\u0019\u001a\u00020\u00152\b\u0010\u001a\u001a\u0004\u0018\u00010\u001bH\u0016J\u0012\u0010\u001c\u001a\u00020\u00152\b\u0010\u001d\u001a\u0004\u0018\u00010\u001eH\u0014J\b\u0010\u001f\u001a\u00020\u0015H\u0014J\u0012\u0010 \u001a\u00020!2\b\u0010\"\u001a\u0004\u0018\u00010#H\u0016J\u0010\u0010$\u001a\u00020\u00152\u0006\u0010%\u001a\u00020\u001bH\u0016R\u001e\u0010\u0004\u001a\u00020\u00058\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0006\u0010\u0007\"\u0004\b\b\u0010\tR#\u0010\n\u001a\n \f*\u0004\u0018\u00010\u000b0\u000b8BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000f\u0010\u0010\u001a\u0004\b\r\u0010\u000eR\u0010\u0010\u0011\u001a\u00020\u0012X\u0082\u0004\u00a2\u0006\u0004\n\u0002\u0010\u0013\u00a8\u0006'", d2 = {"Lcom/pribetix/android/v4/survey/ui/SurveyActivity;", "Lcom/pribetix/android/v2/BaseActivity;", "Lcom/pribetix/android/v4/survey/presentation/SurveyContract$View;", "()V", "presenter", "Lcom/pribetix/android/v4/survey/presentation/SurveyContract$Presenter;", "getPresenter", "()Lcom/pribetix/android/v4/survey/presentation/SurveyContract$Presenter;", "setPresenter", "(Lcom/pribetix/android/v4/survey/presentation/SurveyContract$Presenter;)V", "webView", "Landroid/webkit/WebView;", "kotlin.jvm.PlatformType", "getWebView", "()Landroid/webkit/WebView;", "webView$delegate", "Lkotlin/Lazy;", "webViewClient", "com/pribetix/android/v4/survey/ui/SurveyActivity$webViewClient$1", "Lcom/pribetix/android/v4/survey/ui/SurveyActivity$webViewClient$1;", "closeWebView", "", "handleIntent", "hideLoading", "initWebView", "loadWebView", "url", "", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onDestroy", "onOptionsItemSelected", "", "item", "Landroid/view/MenuItem;", "showError", "error", "Companion", "app_productionRelease"}, k = 1, mv = {1, 1, 15})
public final class SurveyActivity extends BaseActivity implements SurveyContract.View {
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SurveyActivity.class), "webView", "getWebView()Landroid/webkit/WebView;"))};
    public SurveyContract.Presenter presenter;
    private final Lazy webViewDelegate = LazyKt.lazy(new WebViewFactory(this));
    private final SurveyWebViewClient webViewClient = new SurveyWebViewClient(this);

    @Override
    public void closeWebView() {
        finish();
    }

    @Override
    public void showError(String error) {
        Intrinsics.checkParameterIsNotNull(error, "error");
        Toast.makeText(this, error, 0).show();
    }

    @Override
    public void loadWebView(String url) {
        if (url != null) {
            ((WebView) findViewById(R.id.survey_web_view)).loadUrl(url);
        }
    }

    public final SurveyContract.Presenter getPresenter() {
        SurveyContract.Presenter currentPresenter = presenter;
        if (currentPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        return currentPresenter;
    }

    @Override
    public void hideLoading() {
        ViewUtils.hide((Group) findViewById(R.id.survey_overlay_loader));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_survey);
        ((ActivityComponent) getComponent()).inject(this);
        setSupportActionBar((Toolbar) findViewById(R.id.survey_toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle("Survey");
        }
        ActionBar supportActionBar1 = getSupportActionBar();
        if (supportActionBar1 != null) {
            supportActionBar1.setDisplayHomeAsUpEnabled(true);
        }
        WebView view = getWebView2();
        Intrinsics.checkExpressionValueIsNotNull(view, "webView");
        view.setWebViewClient(webViewClient);
        WebView view1 = getWebView2();
        Intrinsics.checkExpressionValueIsNotNull(view1, "webView");
        view1.getSettings().setSupportZoom(false);
        WebView view2 = getWebView2();
        Intrinsics.checkExpressionValueIsNotNull(view2, "webView");
        WebSettings settings = view2.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings, "webView.settings");
        settings.setUseWideViewPort(true);
        WebView view3 = getWebView2();
        Intrinsics.checkExpressionValueIsNotNull(view3, "webView");
        WebSettings settings1 = view3.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings1, "webView.settings");
        settings1.setJavaScriptEnabled(true);
        WebView view4 = getWebView2();
        Intrinsics.checkExpressionValueIsNotNull(view4, "webView");
        WebSettings settings2 = view4.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings2, "webView.settings");
        settings2.setDomStorageEnabled(true);
        WebView view5 = getWebView2();
        Intrinsics.checkExpressionValueIsNotNull(view5, "webView");
        WebSettings settings3 = view5.getSettings();
        Intrinsics.checkExpressionValueIsNotNull(settings3, "webView.settings");
        settings3.setBuiltInZoomControls(false);
        SurveyContract.Presenter currentPresenter = presenter;
        if (currentPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        ((SurveyPresenterImpl) currentPresenter).attachView(this);
        if (getIntent() != null) {
            Intent intent = getIntent();
            Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
            if (intent.getExtras() != null) {
                Intent intent1 = getIntent();
                Intrinsics.checkExpressionValueIsNotNull(intent1, "intent");
                String string = intent1.getExtras().getString("survey_url");
                SurveyContract.Presenter surveyPresenter = presenter;
                if (surveyPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                ((SurveyPresenterImpl) surveyPresenter).loadSurvey(string);
            }
        }
    }

    @Override
    protected void onDestroy() {
        SurveyContract.Presenter currentPresenter = presenter;
        if (currentPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        ((SurveyPresenterImpl) currentPresenter).detachView();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private final WebView getWebView2() {
        Lazy delegate = this.webViewDelegate;
        KProperty property = delegatedProperties[0];
        return (WebView) delegate.getValue();
    }
}
