/*
 * Lets a two-argument Kotlin function act as SearchHistoryModel.Creator.
 */
package com.pribetix.android.model;

import com.pribetix.android.persistence.model.SearchHistoryModel;

import kotlin.jvm.functions.Function2;

@SuppressWarnings("ALL")
final class SearchHistoryCreatorAdapter implements SearchHistoryModel.Creator {
    private final Function2 function;

    SearchHistoryCreatorAdapter(Function2 function) {
        this.function = function;
    }

    @Override
    public final SearchHistoryModel create(String search, long date) {
        // The long date is boxed to Long for invoke, and a result that is not a SearchHistoryModel
        // throws ClassCastException.
        return (SearchHistoryModel) this.function.invoke(search, date);
    }
}
