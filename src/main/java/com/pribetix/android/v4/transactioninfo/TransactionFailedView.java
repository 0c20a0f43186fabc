package com.pribetix.android.v4.transactioninfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pribetix.domain.entity.Transaction;

import com.pribetix.android.R;
import com.pribetix.android.ViewUtils;
import com.pribetix.android.util.AndroidUtils;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

@kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B%\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\n\b\u0002\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bJ\u000e\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\f\u00a8\u0006\r", d2 = {"Lcom/pribetix/android/v4/transactioninfo/TransactionFailedView;", "Landroid/widget/FrameLayout;", "context", "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "populate", "", "transaction", "Lcom/pribetix/domain/entity/Transaction;", "app_productionRelease"}, k = 1, mv = {1, 1, 15})
public final class TransactionFailedView extends FrameLayout {
    private HashMap viewCache;

    public TransactionFailedView(Context context, AttributeSet attrs, int defStyleAttr, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void populate(Transaction transaction) {
        Intrinsics.checkParameterIsNotNull(transaction, "transaction");
        TextView view = (TextView) findCachedViewById(R.id.failed_info_order_content);
        Intrinsics.checkExpressionValueIsNotNull(view, "failed_info_order_content");
        view.setText(transaction.getOrderId());
        TextView view1 = (TextView) findCachedViewById(R.id.failed_total_content);
        Intrinsics.checkExpressionValueIsNotNull(view1, "failed_total_content");
        view1.setText(getResources()
                .getString(R.string.formatted_price,
                AndroidUtils.formatPrice(Integer.valueOf(kotlin.math.MathKt.roundToInt(transaction.getTotal())))));
    }

    public TransactionFailedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        ViewUtils.inflate(this, R.layout.activity_failed_transaction, true);
    }

    public TransactionFailedView(Context context) {
        this(context, null, 0, 6, null);
    }

    public TransactionFailedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
