/*
 * Checked throwable that carries a detail message and the RuntimeException that caused it.
 */
package com.pribetix.android.v2.recorder.interactor;

public class RecordingFailedException extends Throwable {
    public RecordingFailedException(String detailMessage, RuntimeException cause) {
        super(detailMessage, cause);
    }
}
