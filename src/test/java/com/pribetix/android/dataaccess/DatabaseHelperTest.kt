/*
 * Works on the app's DatabaseHelper with raw SQL helpers. count reads a table's row total and put
 * inserts one row from name/value pairs. signInAndCache fills the sign-in tables (Authentication,
 * Profile) and some cached content. The tests then check which tables the schema has and what
 * clearCredential, clearAllData and an upgrade from version 60 leave behind.
 */
package com.pribetix.android.dataaccess

import android.content.ContentValues
import com.pribetix.database.internal.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseHelperTest {
    private val helper = DatabaseHelper(RuntimeEnvironment.getApplication())

    /**
     * The table name is pasted into the SQL, so only the fixed names used in these tests are
     * passed in.
     */
    private fun count(table: String) =
        helper.readableDatabase.rawQuery("SELECT count(*) FROM $table", null).use { it.moveToFirst(); it.getInt(0) }

    private fun put(table: String, vararg values: Pair<String, Any>) {
        val row = ContentValues()
        // Strings are stored as text. Any other value is cast to Number and stored as a long, so 3
        // becomes 3L, and a non-numeric value would throw ClassCastException.
        values.forEach { (k, v) -> if (v is String) row.put(k, v) else row.put(k, (v as Number).toLong()) }
        // insertOrThrow turns a constraint violation into an exception, so a fixture that breaks
        // the schema fails the test at once.
        helper.writableDatabase.insertOrThrow(table, null, row)
    }

    private fun signInAndCache() {
        put("Authentication", "id" to 3, "token" to "t0k", "email" to "budi@example.org")
        put("Profile", "id" to 3, "username" to "budi")
        put("notification", "id" to 1, "type" to "TYPE_YOU_NOTIFICATION")
        put("video", "id" to 7, "title" to "Surf")
        put("Category", "id" to 1, "name" to "Sport", "icon_url" to "i.png", "position" to 1)
    }

    @Test
    fun createsTheSchema() {
        val tables = helper.readableDatabase.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null)
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet() }
        // containsAll allows extra tables, and the message prints the actual set if one is
        // missing.
        assertTrue(tables.toString(), tables.containsAll(listOf("user", "video", "clip", "channel", "notification",
            "followeduser", "persistedheadline", "Authentication", "Profile", "Category", "HistorySearch", "SECTION",
            "SECTION_VIDEO", "GROUPS", "TAGS", "comment", "WatchHistory", "StickerPack", "Sticker")))
    }

    @Test
    fun logOutEmptiesTheSignInButKeepsTheCache() {
        signInAndCache()
        helper.clearCredential()
        // Authentication, Profile and notification are emptied, while the cached video row
        // survives.
        assertEquals(listOf(0, 0, 0, 1), listOf("Authentication", "Profile", "notification", "video").map(::count))
    }

    @Test
    fun clearCacheEmptiesTheCachedTables() {
        signInAndCache()
        helper.clearAllData()
        // Unlike clearCredential, this also empties Authentication, so clearing the cache signs
        // the user out as well.
        assertEquals(listOf(0, 0, 0, 0), listOf("video", "Category", "notification", "Authentication").map(::count))
    }

    @Test
    fun upgradeFromBeforeVersion65DropsTheSignIn() {
        signInAndCache()
        // An upgrade from 60 to 87 empties both the sign-in and the cached video table.
        helper.onUpgrade(helper.writableDatabase, helper.connectionSource, 60, 87)
        assertEquals(listOf(0, 0), listOf("Authentication", "video").map(::count))
    }
}
