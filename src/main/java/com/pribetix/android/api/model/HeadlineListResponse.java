/*
 * Gson wrapper for headlines; the list starts empty when the key is missing.
 */
package com.pribetix.android.api.model;

import java.util.ArrayList;
import java.util.List;

public class HeadlineListResponse {
  public List<HeadlineResponse> headlines = new ArrayList<>();
}
