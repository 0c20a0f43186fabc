/*
 * ORMLite row for a headline: a database-generated int id plus image, title and link text columns.
 */
package com.pribetix.android.persistence.model;

import com.j256.ormlite.field.DatabaseField;

public class PersistedHeadline {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String image;
    @DatabaseField
    public String title;
    @DatabaseField
    public String link;
}
