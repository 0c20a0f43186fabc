/*
 * Looks up the title and message TextViews in the dialog layout for MessageDialogFragment, and
 * clears them again in unbind.
 */
package com.pribetix.android.v2.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pribetix.android.R;

public class MessageDialogFragment$$ViewBinder<T extends MessageDialogFragment>
    implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
        target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
        view = finder.findRequiredView(source, R.id.text_message, "field 'textMessage'");
        target.textMessage = finder.castView(view, R.id.text_message, "field 'textMessage'");
    }

    @Override
    public void unbind(T target) {
        target.textTitle = null;
        target.textMessage = null;
    }
}
