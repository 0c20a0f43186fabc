/*
 * Receives the collection and group choices once and fills both spinners from them, and only then
 * enables the upload button. On failure it logs and shows a toast, leaving the button as it was.
 */
package com.pribetix.android.v2.upload;

import android.util.Pair;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.pribetix.android.R;
import com.pribetix.android.logging.DebugLogger;

import java.util.List;

import rx.SingleSubscriber;

/** Fills the collection and group spinners and lets the form be sent; a failure says so. */
final class FormDataSubscriber extends SingleSubscriber<Pair<List<SpinnerItem>, List<SpinnerItem>>> {
    private final UploadActivity activity;

    FormDataSubscriber(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Pair<List<SpinnerItem>, List<SpinnerItem>> data) {
        fill(activity.collectionSpinner, data.first);
        fill(activity.groupSpinner, data.second);
        activity.upload.setEnabled(true);
    }

    private void fill(Spinner spinner, List<SpinnerItem> items) {
        // ArrayAdapter shows each item's toString, so the spinner lists SpinnerItem labels while
        // each item keeps its id.
        spinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, items));
    }

    @Override
    public void onError(Throwable error) {
        DebugLogger.log("UploadActivity", error);
        Toast.makeText(activity, R.string.upload_form_failed, Toast.LENGTH_SHORT).show();
    }
}
