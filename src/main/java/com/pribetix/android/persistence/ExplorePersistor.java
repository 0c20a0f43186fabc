/*
 * Contract for saving, deleting and reading back a list of Headline objects.
 */
package com.pribetix.android.persistence;

import com.pribetix.android.v2.main.explore.Headline;

import java.util.List;

public interface ExplorePersistor {
    void save(List<Headline> headlines);

    void deleteHeadlines();

    List<Headline> getHeadlines();
}
