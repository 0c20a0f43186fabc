/*
 * Declares Room's access to the profile table: a one-shot read, a read that repeats on change, a
 * save, and a delete that clears every row.
 */
package com.pribetix.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pribetix.room.model.ProfileModel
import io.reactivex.Maybe
import io.reactivex.Observable

/** The cached profile: at most one row, replaced on save. */
@Dao
interface ProfileDao {
    @Query("SELECT * FROM profile LIMIT 1")
    fun getProfileMaybe(): Maybe<ProfileModel>

    @Query("SELECT * FROM profile LIMIT 1")
    fun observeProfile(): Observable<ProfileModel>

    /**
     * A row with the same id is overwritten rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveProfile(profile: ProfileModel)

    @Query("DELETE FROM profile")
    fun deleteProfile()
}
