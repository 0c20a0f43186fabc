/*
 * Click listener for the landing page's skip button. Each click passes the stored fragment to the
 * static skip helper.
 */
package com.pribetix.android.v2.landing;

import android.view.View;

/** Calls the landing page's skip. */
final class SkipClickListener implements View.OnClickListener {
    private final LandingScreenFragment fragment;

    SkipClickListener(LandingScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LandingScreenFragment.skip(fragment);
    }
}
