package com.pribetix.android.v2.upload;

import android.util.Pair;

import com.pribetix.android.R;
import com.pribetix.android.api.model.GroupResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The upload form's spinner choices: the collections (none offered beyond "no collection") and the
 * groups the server lists, each list led by its "none" choice (-1, which the service leaves out).
 */
final class FormDataSource implements Callable<Pair<List<SpinnerItem>, List<SpinnerItem>>> {
    private final UploadActivity activity;

    FormDataSource(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public Pair<List<SpinnerItem>, List<SpinnerItem>> call() {
        List<SpinnerItem> collections = new ArrayList<>();
        collections.add(new SpinnerItem(activity.getString(R.string.upload_no_collection), -1));
        List<SpinnerItem> groups = new ArrayList<>();
        groups.add(new SpinnerItem(activity.getString(R.string.upload_no_group), -1));
        GroupResponse response = activity.groupApi.getGroups().toBlocking().first();
        if (response.groups != null) {
            for (GroupResponse.Group group : response.groups) groups.add(new SpinnerItem(group.name, group.id));
        }
        return Pair.create(collections, groups);
    }
}
