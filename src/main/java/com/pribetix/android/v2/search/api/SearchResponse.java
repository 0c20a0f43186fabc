/*
 * Holds the user-search result as lists of videos and users. Both lists start as empty lists
 * rather than null.
 */
package com.pribetix.android.v2.search.api;

import com.pribetix.android.api.model.UserResponse;
import com.pribetix.android.api.model.VideoResponse;

import java.util.ArrayList;
import java.util.List;

public class SearchResponse {
    public List<VideoResponse> videos = new ArrayList<>();
    public List<UserResponse> users = new ArrayList<>();
}
