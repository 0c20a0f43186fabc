package com.pribetix.feature.discovery.search;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Injects the search screen as soon as it has its context (before onCreate). */
final class SearchActivityContextListener implements OnContextAvailableListener {
    private final Hilt_SearchActivity activity;

    SearchActivityContextListener(Hilt_SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
