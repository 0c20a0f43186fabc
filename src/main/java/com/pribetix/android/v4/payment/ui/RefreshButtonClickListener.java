package com.pribetix.android.v4.payment.ui;

import android.view.View;
import android.webkit.WebView;

import com.pribetix.android.R;
import com.pribetix.android.ViewUtils;
import com.pribetix.android.v4.payment.presentation.PaymentPresenter;

/** The older payment page's refresh button: back from the error to the web view, loading the payment again. */
final class RefreshButtonClickListener implements View.OnClickListener {
    private final PaymentActivity activity;

    RefreshButtonClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ViewUtils.hide(activity.findViewById(R.id.error_banner));
        ViewUtils.hide(view);
        ViewUtils.show((WebView) activity.findViewById(R.id.web_view));
        ((PaymentPresenter) activity.getPresenter()).loadPayment();
    }
}
