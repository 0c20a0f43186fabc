package com.pribetix.android.api;

import com.google.gson.JsonObject;
import com.pribetix.android.model.UploadInfo;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Request bodies for the video endpoints. */
public final class VidioServiceHelper {
    private VidioServiceHelper() {
    }

    /** The video's title, description and comma-separated tags as a JSON body. */
    public static RequestBody createRequestBody(UploadInfo info) {
        JsonObject json = new JsonObject();
        json.addProperty("title", info.title);
        json.addProperty("description", info.description);
        json.addProperty("tag_list", info.tags);
        return RequestBody.create(json.toString(), MediaType.get("application/json; charset=utf-8"));
    }
}
