package com.pribetix.android.domain.camera;

/** A device camera. Written with the member the built code uses: which way it faces. */
public final class CameraModel {
    private CameraModel() {
    }

    public enum Facing {
        REAR,
        FRONT
    }
}
