package com.pribetix.android.v2.recorder;

/** The recorder's component (a subcomponent of the application component): injects RecorderActivity from its module. */
public final class RecorderComponent {
    private final RecorderModule module;

    public RecorderComponent(RecorderModule module) {
        this.module = module;
    }

    public void inject(RecorderActivity activity) {
        activity.interactor = module.recordingInteractor();
        activity.tracker = module.tracker();
        activity.preferences = module.preferences();
    }
}
