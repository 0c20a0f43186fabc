/*
 * Returns the component of the running application instance; one shared INSTANCE serves all
 * callers and reads it again on each invocation.
 */
package com.pribetix.android.v3.recorder.audio;

import com.pribetix.android.VidioApplication;
import com.pribetix.android.v2.di.ApplicationComponent;

import kotlin.jvm.functions.Function0;

/** The application component, for the download service. */
final class ComponentFactory implements Function0<ApplicationComponent> {
    static final ComponentFactory INSTANCE = new ComponentFactory();

    @Override
    public ApplicationComponent invoke() {
        return VidioApplication.getInstance().getComponent();
    }
}
