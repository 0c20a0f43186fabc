package com.pribetix.feature.discovery.search;

/** The activity component's injection of the search screen. */
public interface SearchActivityComponent {
    void injectSearchActivity(SearchActivity activity);
}
