package com.pribetix.android.v4.forgotpassword.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.pribetix.android.OnboardingSourceExtras;
import com.pribetix.android.R;
import com.pribetix.android.v2.BaseActivity;
import com.pribetix.android.v2.di.ActivityComponent;
import com.pribetix.android.v4.forgotpassword.presentation.ForgotPasswordContract;
import com.pribetix.android.v4.forgotpassword.presentation.ForgotPasswordPresenter;
import com.pribetix.common.ui.ReferrerKt;

import java.util.concurrent.TimeUnit;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.BackpressureStrategy;
import kotlin.Metadata;
import kotlin.text.StringsKt;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

@Metadata(bv = {1, 0, 3}, d1 = {"\0B\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\0 \u001e2\u00020\u00012\u00020\u0002:\u0001\u001eB\u0005\u00a2\u0006\u0002\u0010\u0003J\u0010\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u0012H\u0016J\b\u0010\u0013\u001a\u00020\u0010H\u0002J\u0012\u0010\u0014\u001a\u00020\u00102\b\u0010\u0015\u001a\u0004\u0018\u00010\u0016H\u0014J\b\u0010\u0017\u001a\u00020\u0010H\u0014J\u0012\u0010\u0018\u001a\u00020\u00122\b\u0010\u0019\u001a\u0004\u0018\u00010\u001aH\u0016J\u0010\u0010\u001b\u001a\u00020\u00102\u0006\u0010\u001c\u001a\u00020\u0005H\u0016J\b\u0010\u001d\u001a\u00020\u0010H\u0016R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082.\u00a2\u0006\u0002\n\0R\u001e\u0010\u0006\u001a\u00020\u00078\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\b\u0010\t\"\u0004\b\n\u0010\u000bR\u000e\u0010\f\u001a\u00020\u0005X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u000eX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u001f"}, d2 = {"Lcom/pribetix/android/v4/forgotpassword/view/ForgotPasswordActivity;", "Lcom/pribetix/android/v2/BaseActivity;", "Lcom/pribetix/android/v4/forgotpassword/presentation/ForgotPasswordContract$View;", "()V", "onboardingSource", "", "presenter", "Lcom/pribetix/android/v4/forgotpassword/presentation/ForgotPasswordContract$Presenter;", "getPresenter", "()Lcom/pribetix/android/v4/forgotpassword/presentation/ForgotPasswordContract$Presenter;", "setPresenter", "(Lcom/pribetix/android/v4/forgotpassword/presentation/ForgotPasswordContract$Presenter;)V", "referrer", "subscription", "Lrx/subscriptions/CompositeSubscription;", "enabledButtonSend", "", "isEnabled", "", "initView", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onDestroy", "onOptionsItemSelected", "item", "Landroid/view/MenuItem;", "showErrorMessageInput", "message", "showSuccessToast", "Companion", "app_productionRelease"}, k = 1, mv = {1, 1, 15})
public final class ForgotPasswordActivity extends BaseActivity implements ForgotPasswordContract.View {
    private static final String ONBOARDING_SOURCE = "extra.onboarding_source";
    public ForgotPasswordContract.Presenter presenter;
    private String referrer;
    private final CompositeSubscription subscription = new CompositeSubscription();
    private String onboardingSource;

    public static final Intent createIntent(Context context, String referrer, String onboardingSource) {
        Intent intent = new Intent(context, ForgotPasswordActivity.class);
        ReferrerKt.putReferrer(intent, referrer);
        OnboardingSourceExtras.putExtraOnboardingSource(intent, onboardingSource);
        return intent;
    }

    @Override
    public void showSuccessToast() {
        Toast.makeText(this, getString(R.string.success_send_email_forgot_password), 1).show();
        finish();
    }

    public final ForgotPasswordContract.Presenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void enabledButtonSend(boolean isEnabled) {
        Button button = (Button) findViewById(R.id.btn_send_forgot_password);
        button.setEnabled(isEnabled);
    }

    @Override
    public void showErrorMessageInput(String message) {
        TextView textView = (TextView) findViewById(R.id.tv_error_forgot_password);
        if (!StringsKt.isBlank(message)) {
            textView.setText(message);
            textView.setVisibility(0);
        } else {
            textView.setVisibility(8);
        }
        EditText editText = (EditText) findViewById(R.id.et_forgot_password);
        editText.setBackground(StringsKt.isBlank(message) ^ true ? ResourcesCompat.getDrawable(getResources(), R.drawable.bg_edittext_input_login_error, null) : ResourcesCompat.getDrawable(getResources(), R.drawable.bg_edittext_input_login, null));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        ((ActivityComponent) getComponent()).inject(this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_forgot_password);
        Intent intent = getIntent();
        this.referrer = ReferrerKt.getReferrer(intent);
        Intent intent2 = getIntent();
        String stringExtra = intent2.getStringExtra(ONBOARDING_SOURCE);
        if (stringExtra == null) {
            stringExtra = "undefined";
        }
        this.onboardingSource = stringExtra;
        rx.subjects.BehaviorSubject<Boolean> inputState = rx.subjects.BehaviorSubject.create(false);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_forgot_password));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle("");
        }
        ((Button) findViewById(R.id.btn_send_forgot_password)).setOnClickListener(new SendButtonClickListener(this));
        EditText editText = (EditText) findViewById(R.id.et_forgot_password);
        // Text changes of the input field, handled on the main thread after a 500 ms window
        Subscription textSubscription = RxJavaInterop.toV1Observable(com.jakewharton.rxbinding3.widget.RxTextView.textChanges(editText), BackpressureStrategy.BUFFER)
                .map(TextChangeMapper.INSTANCE)
                .filter(TextChangeFilter.INSTANCE)
                .debounce(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new InputStateMapper(inputState))
                .subscribe(new InputChangeAction(this));
        this.subscription.add(textSubscription);
        ((ForgotPasswordPresenter) this.presenter).attachView(this, this.referrer, this.onboardingSource);
    }

    @Override
    protected void onDestroy() {
        ((ForgotPasswordPresenter) this.presenter).detachView();
        this.subscription.clear();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem != null ? menuItem.getItemId() : 0;
        if (itemId != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return super.onOptionsItemSelected(menuItem);
    }
}
