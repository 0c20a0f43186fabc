/*
 * Looks up the message TextView in the progress dialog layout and clears it in unbind.
 */
package com.pribetix.android.v2.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pribetix.android.R;

public class ProgressDialogFragment$$ViewBinder<T extends ProgressDialogFragment>
    implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_message, "field 'message'");
        target.message = finder.castView(view, R.id.text_message, "field 'message'");
    }

    @Override
    public void unbind(T target) {
        target.message = null;
    }
}
