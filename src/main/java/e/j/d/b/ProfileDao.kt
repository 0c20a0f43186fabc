package e.j.d.b

import e.j.d.c.ProfileModel
import io.reactivex.Maybe
import io.reactivex.Observable

/** Storage of the signed-in user's profile row. */
interface ProfileDao {
    fun getProfileMaybe(): Maybe<ProfileModel>

    fun observeProfile(): Observable<ProfileModel>

    fun saveProfile(profile: ProfileModel)

    fun deleteProfile()
}
