package com.pribetix.android.model;

/**
 * Data model that holds upload info
 */
public class UploadInfo {
    public String filepath;
    public String title;
    public String description;
    public String tags;
    /**
     * Primitive int, so it is 0 when no contest was chosen.
     */
    public int contestId;
}
