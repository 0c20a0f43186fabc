/*
 * Checks ExploreOrmlitePersistor and the CategoryModel mapper against the app's DatabaseHelper on
 * the Robolectric application. Saved headlines must be read back by a second persistor on a new
 * helper, then deleted. A Category row inserted by raw SQL must map its stored position into the
 * response.
 */
package com.pribetix.android.persistence

import android.database.Cursor
import com.pribetix.android.api.model.CategoryResponse
import com.pribetix.android.persistence.model.CategoryModel
import com.pribetix.android.persistence.ormlite.ExploreOrmlitePersistor
import com.pribetix.android.v2.main.explore.Headline
import com.pribetix.database.internal.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExploreOrmlitePersistorTest {
    private val db = DatabaseHelper(RuntimeEnvironment.getApplication())

    @Test
    fun keepsTheHeadlinesOffline() {
        ExploreOrmlitePersistor(db).save(listOf(Headline("Top", "top.png", "/explore/top")))

        // A new persistor on a new DatabaseHelper reads the rows, so the headlines must come from
        // the database and not from the first persistor.
        val persistor = ExploreOrmlitePersistor(DatabaseHelper(RuntimeEnvironment.getApplication()))
        assertEquals(listOf(listOf("Top", "top.png", "/explore/top")), persistor.headlines.map { listOf(it.title, it.image, it.link) })
        persistor.deleteHeadlines()
        assertTrue(persistor.headlines.isEmpty())
    }

    @Test
    fun categoriesReadTheirPositionFromTheStoredTable() {
        // Four positional values fill the Category columns in table order; 4 is the position the
        // mapper must read back.
        db.writableDatabase.execSQL("INSERT INTO Category VALUES (?, ?, ?, ?)", arrayOf<Any>(1, "Sport", "sport.png", 4))
        // The factory builds a CategoryResponse from id, name and position, converting the id with
        // toInt.
        val mapper = CategoryModel.Mapper(CategoryModel.Factory { id, name, position ->
            CategoryResponse().also { it.id = id.toInt(); it.name = name; it.position = position }
        })
        // Moves to the first row before mapping; use closes the cursor afterwards.
        val category = db.readableDatabase.rawQuery(CategoryModel.ALLCATEGORY, null).use { c: Cursor -> c.moveToFirst(); mapper.map(c) }
        assertEquals(4, category.position())
    }
}
