/*
 * Attaches a click listener, built from this binder and the bound button, when binding; unbinding
 * leaves the button unchanged.
 */
package com.pribetix.android.v2.recorder;

import butterknife.ButterKnife;

public class OpenRecorderButton$$ViewBinder<T extends OpenRecorderButton> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T t, Object obj) {
        t.setOnClickListener(new RecorderClickListener(this, t));
    }

    @Override
    public void unbind(T t) {
    }
}
