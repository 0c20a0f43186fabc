package com.pribetix.android.v3.recorder.audio;

import rx.functions.Func1;

/** Only a downloaded song chosen for the video ends the picker. */
final class AdapterActionFilter implements Func1<AudioAdapterAction, Boolean> {
    static final AdapterActionFilter INSTANCE = new AdapterActionFilter();

    @Override
    public Boolean call(AudioAdapterAction action) {
        return action instanceof AudioAdapterAction.Use;
    }
}
