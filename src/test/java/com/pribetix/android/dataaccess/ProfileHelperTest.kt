package com.pribetix.android.dataaccess

import android.content.ContentValues
import androidx.room.Room
import com.pribetix.android.model.Profile
import com.pribetix.android.v2.AuthenticationManager
import com.pribetix.database.internal.DatabaseHelper
import com.pribetix.room.database.RoomDatabases
import com.pribetix.room.model.ProfileModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProfileHelperTest {
    private val budi = Profile().apply { id = 3; username = "budi"; displayName = "Budi"; followerCount = 12 }

    @Test
    fun savesAndReadsTheCurrentProfile() {
        val db = DatabaseHelper(RuntimeEnvironment.getApplication())
        val helper = ProfileHelper(db, AuthenticationManager(db))
        assertTrue(helper.profile.toList().toBlocking().single().isEmpty())

        helper.saveProfile(budi)
        db.writableDatabase.insert("Authentication", null,
            ContentValues().apply { put("id", 3); put("token", "t0k"); put("email", "budi@example.org") })

        assertEquals("budi", helper.profile.toBlocking().single().username)
        assertEquals(3, helper.userId.toBlocking().single())
    }

    @Test
    fun roomCachesTheProfile() {
        val room = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), RoomDatabases::class.java)
            .allowMainThreadQueries().build()
        val dao = room.profileDao()
        dao.saveProfile(ProfileModel(3, "Budi", "Budi", "budi", "", "budi@example.org", "", "", "", 12, 0, 0, 0,
            false, true, false, null, null, null, null, false, true))

        val back = dao.getProfileMaybe().blockingGet()
        assertEquals(listOf<Any?>(3L, "budi", 12L, true), listOf(back.profileId, back.username, back.followerCount, back.isEmailVerified))
        dao.deleteProfile()
        assertTrue(dao.getProfileMaybe().isEmpty.blockingGet())
    }
}
