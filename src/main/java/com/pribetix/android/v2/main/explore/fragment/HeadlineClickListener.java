/*
 * Opens a headline fragment's link on tap: onClick fetches the optional link and accept starts a
 * view intent for it.
 */
package com.pribetix.android.v2.main.explore.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.function.Consumer;

/** A tap on the headline opens its link, when it has one. */
final class HeadlineClickListener implements View.OnClickListener, Consumer<String> {
  private final HeadlineFragment fragment;

  HeadlineClickListener(HeadlineFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    // Passing this as the consumer routes a present link to accept, while an empty optional does
    // nothing.
    fragment.getHeadlineLink().ifPresent(this);
  }

  @Override public void accept(String link) {
    fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
  }
}
