package com.pribetix.android.v2.text;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

/** A link in a text: a click opens its address in the browser. */
public class UrlSpan extends ClickableSpan {
    private final String url;

    public UrlSpan(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        widget.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
