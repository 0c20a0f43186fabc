package com.pribetix.android.v3.recorder.audio;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;

/** The download service's thread: one download at a time. */
final class ExecutorFactory implements Function0<Executor> {
    static final ExecutorFactory INSTANCE = new ExecutorFactory();

    @Override
    public Executor invoke() {
        return Executors.newSingleThreadExecutor();
    }
}
