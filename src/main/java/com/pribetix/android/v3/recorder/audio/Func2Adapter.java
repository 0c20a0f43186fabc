package com.pribetix.android.v3.recorder.audio;

import kotlin.jvm.functions.Function2;
import rx.functions.Func2;

/** A Kotlin function of two as an Rx Func2. */
final class Func2Adapter<A, B, R> implements Func2<A, B, R> {
    private final Function2<A, B, R> function;

    Func2Adapter(Function2<A, B, R> function) {
        this.function = function;
    }

    @Override
    public R call(A a, B b) {
        return function.invoke(a, b);
    }
}
