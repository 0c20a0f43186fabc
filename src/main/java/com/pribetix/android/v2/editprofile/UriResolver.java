package com.pribetix.android.v2.editprofile;

import android.content.Context;
import android.content.Intent;

/** The file path of the image a picker returned (through ProfileEditor); null when it has none. */
public class UriResolver {
    private final Context context;
    private final ProfileEditor editor;

    public UriResolver(Context context, ProfileEditor editor) {
        this.context = context;
        this.editor = editor;
    }

    public String resolve(Intent intent) {
        return intent == null || intent.getData() == null ? null : editor.getPath(context, intent.getData());
    }
}
