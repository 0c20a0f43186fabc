package com.pribetix.android.v2.main.explore.fragment;

import com.squareup.picasso.Picasso;

import java.util.function.Consumer;

/** Loads the headline's image into the fragment's image view, tagged so the fragment can cancel it. */
final class HeadlineLoadCallback implements Consumer<String> {
  private final HeadlineFragment fragment;

  HeadlineLoadCallback(HeadlineFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void accept(String image) {
    Picasso.with(fragment.getContext()).load(image).tag(HeadlineFragment.TAG).into(fragment.headline);
  }
}
