/*
 * Stored record of when a video was last seen, keyed by video id.
 */
package com.pribetix.android.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

import org.joda.time.DateTime;

public class ViewedVideo {
    @DatabaseField(id = true)
    public long videoId;

    /**
     * Defaults to the moment the object is built and is stored as epoch milliseconds in a long
     * column.
     */
    @DatabaseField(dataType = DataType.DATE_LONG)
    public Date lastSeen = DateTime.now().toDate();
}
