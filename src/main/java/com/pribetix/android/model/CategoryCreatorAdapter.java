/*
 * Lets a three-argument Kotlin function act as CategoryModel.Creator.
 */
package com.pribetix.android.model;

import com.pribetix.android.persistence.model.CategoryModel;

import kotlin.jvm.functions.Function3;

@SuppressWarnings("ALL")
final class CategoryCreatorAdapter implements CategoryModel.Creator {
    private final Function3 function;

    CategoryCreatorAdapter(Function3 function) {
        this.function = function;
    }

    @Override
    public final CategoryModel create(long id, String name, int color) {
        // id and color are boxed to Long and Integer for invoke, and a result that is not a
        // CategoryModel throws ClassCastException.
        return (CategoryModel) this.function.invoke(id, name, color);
    }
}
