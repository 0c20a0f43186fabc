/*
 * Caches explore headlines in a local table through an ORMLite DAO. save maps each Headline to a
 * PersistedHeadline row and inserts it, getHeadlines reads all rows back as Headlines, and
 * deleteHeadlines empties the table. Only title, image and link cross the mapping in either
 * direction.
 */
package com.pribetix.android.persistence.ormlite;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.pribetix.database.internal.DatabaseHelper;
import com.pribetix.android.persistence.ExplorePersistor;
import com.pribetix.android.persistence.model.PersistedHeadline;
import com.pribetix.android.v2.main.explore.Headline;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ExploreOrmlitePersistor implements ExplorePersistor {
    private final RuntimeExceptionDao<PersistedHeadline, Integer> headLineDao;

    public ExploreOrmlitePersistor(DatabaseHelper databaseHelper) {
        headLineDao = databaseHelper.getRuntimeExceptionDao(PersistedHeadline.class);
    }

    private PersistedHeadline map(Headline headline) {
        PersistedHeadline output = new PersistedHeadline();
        output.title = headline.title;
        output.image = headline.image;
        output.link = headline.link;
        return output;
    }

    private Headline map(PersistedHeadline headline) {
        return new Headline(headline.title, headline.image, headline.link);
    }


    @Override
    public void deleteHeadlines() {
        try {
            // A delete with no where clause removes every stored headline row; a SQLException is
            // printed and not rethrown.
            headLineDao.deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<Headline> getHeadlines() {
        List<Headline> list = new ArrayList<>();
        List<PersistedHeadline> headlines = headLineDao.queryForAll();
        for (PersistedHeadline headline : headlines) {
            list.add(map(headline));
        }
        return list;
    }

    @Override
    public void save(List<Headline> headlines) {
        for (Headline headline : headlines) {
            // Each call inserts a new row and nothing clears older ones, so saving the same list
            // twice stores it twice unless deleteHeadlines runs in between.
            headLineDao.create(map(headline));
        }
    }
}
