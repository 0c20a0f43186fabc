package com.pribetix.android.v2.editprofile;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/** Finds the file behind a picked or shared media item. */
public class ProfileEditor {

    /** The file path of a file: or media store content: uri; null when it has none. */
    public String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
