/*
 * Gson wrapper for a tag list; it starts empty when the tags key is missing.
 */
package com.pribetix.android.api.model;

import java.util.ArrayList;
import java.util.List;

public class TagListResponse {
  public List<TagResponse> tags = new ArrayList<>();
}
