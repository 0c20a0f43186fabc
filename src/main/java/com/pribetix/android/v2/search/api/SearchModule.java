/*
 * Builds the SearchAPI implementation from the given Retrofit instance.
 */
package com.pribetix.android.v2.search.api;

import retrofit2.Retrofit;

public class SearchModule {

    public SearchAPI providesSearchApi(Retrofit adapter) {
        return adapter.create(SearchAPI.class);
    }
}
