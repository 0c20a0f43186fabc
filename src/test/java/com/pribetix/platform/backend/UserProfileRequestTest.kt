/*
 * Fetches the signed-in user's profile with the KMM request builders on a Ktor client, then finds
 * the same user by id and by user name. It also checks that an unknown user name gives 404. The
 * current profile is parsed with the shared Moshi instance, and the two lookups with Gson into
 * UserListResponse.
 */
package com.pribetix.platform.backend

import com.pribetix.android.api.model.UserListResponse
import com.pribetix.kmm.api.request.userProfile.GetCurrentUserProfileRequest
import com.pribetix.kmm.api.request.userProfile.GetUserProfileByUserNameRequest
import com.pribetix.kmm.api.request.userProfile.GetUserProfileRequest
import com.pribetix.platform.gateway.responses.GetProfileResponse
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.runBlocking
import network.AppApi
import network.ApplyAuthenticationHeader
import network.HttpClients
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserProfileRequestTest {
    private val user = SignedInUser()
    // The request builders' paths are relative to the API's root, /api/.
    private val ktor = HttpClients.ktor(user.okHttp, AppApi(user.api.address.trimEnd('/') + "/api/"))

    @Test
    fun theSignedInUserIsFoundByIdAndByUserNameAsOthersSeeThem() = runBlocking {
        val auth = ApplyAuthenticationHeader { user.token }
        val me = json.MoshiProvider.moshi.adapter(GetProfileResponse::class.java)
            .fromJson(ktor.get { GetCurrentUserProfileRequest(auth).apply(this) }.bodyAsText())!!.profile

        // The lookup by id is built with null where the other requests take the authentication
        // header provider.
        val byId = ktor.get { GetUserProfileRequest(null).apply(this, me.id.toLong()) }.bodyAsText()
        // The name lookup that must succeed uses the GetUserProfileByUserNameRequest from
        // com.pribetix.app.api.userProfile, while the 404 case uses the imported KMM one.
        val byName = ktor.get { com.pribetix.app.api.userProfile.GetUserProfileByUserNameRequest(auth).apply(this, me.username!!) }.bodyAsText()
        // The response object is kept instead of its body because only the status is checked. The
        // test relies on the client returning a 404 response rather than throwing.
        val unknown = ktor.get { GetUserProfileByUserNameRequest(auth).apply(this, "nobody-${System.nanoTime()}") }

        // Each lookup must return exactly one user, whose id, display name and user name match the
        // current profile.
        for (body in listOf(byId, byName)) {
            val found = HttpClients.gson.fromJson(body, UserListResponse::class.java).users.single()
            assertEquals(listOf(me.id, "Ana", me.username), listOf(found.id, found.name, found.username))
        }
        assertEquals(404, unknown.status.value)
    }
}
