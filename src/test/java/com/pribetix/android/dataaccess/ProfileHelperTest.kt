/*
 * Covers two profile stores. The first is ProfileHelper over the SQLite DatabaseHelper, whose
 * profile and userId streams read back what saveProfile wrote and what sits in the Authentication
 * table. The second is the Room profile DAO, fed a ProfileModel mapped from a parsed
 * GetProfileResponse. The first test saves the profile and inserts an Authentication row before
 * reading. The second uses an in-memory Room database, so nothing outlives the test.
 */
package com.pribetix.android.dataaccess

import android.content.ContentValues
import com.google.gson.Gson
import com.pribetix.android.api.model.GetProfileResponse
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
    /**
     * Profile written by saveProfile. Its id 3 matches the id of the Authentication row inserted
     * below.
     */
    private val budi = Profile().apply { id = 3; username = "budi"; displayName = "Budi"; followerCount = 12 }

    @Test
    fun savesAndReadsTheCurrentProfile() {
        val db = DatabaseHelper(RuntimeEnvironment.getApplication())
        val helper = ProfileHelper(db, AuthenticationManager(db))
        // Before any save the profile stream completes without emitting, so collecting it to a
        // list gives an empty list.
        assertTrue(helper.profile.toList().toBlocking().single().isEmpty())

        helper.saveProfile(budi)
        // After this row is written, userId is expected to emit 3, the same id as the saved
        // profile.
        db.writableDatabase.insert("Authentication", null,
            ContentValues().apply { put("id", 3); put("token", "t0k"); put("email", "budi@example.org") })

        assertEquals("budi", helper.profile.toBlocking().single().username)
        assertEquals(3, helper.userId.toBlocking().single())
    }

    @Test
    fun roomCachesTheProfileOfAnApiAnswer() {
        val answer = Gson().fromJson("""{"profile": {"id": 3, "username": "budi", "full_name": "Budi S",
            "follower_count": 12, "email_verification": true, "is_password_set": true}}""", GetProfileResponse::class.java)
        // Kotlin puts top-level functions of GetProfileResponse.kt in a class named
        // GetProfileResponseKt as static methods, so invoke takes null as its receiver.
        val model = Class.forName("com.pribetix.android.api.model.GetProfileResponseKt")
            .getMethod("mapToEntity", GetProfileResponse.ProfileResponse::class.java).invoke(null, answer.profile) as ProfileModel
        // allowMainThreadQueries lets the DAO calls below run on the test thread, which Room
        // otherwise refuses.
        val room = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), RoomDatabases::class.java)
            .allowMainThreadQueries().build()
        val dao = room.profileDao()
        dao.saveProfile(model)

        val back = dao.getProfileMaybe().blockingGet()
        // The JSON has no phone verification field, so the mapped entity holds false for it. The
        // id and follower count come back as Long.
        assertEquals(listOf<Any?>(3L, "budi", "Budi S", 12L, true, false, true),
            listOf(back.profileId, back.username, back.fullName, back.followerCount, back.isEmailVerified, back.isPhoneVerified, back.isPasswordSet))
        dao.deleteProfile()
        // After deleteProfile the Maybe completes empty, so isEmpty yields true.
        assertTrue(dao.getProfileMaybe().isEmpty.blockingGet())
    }
}
