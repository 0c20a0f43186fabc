package allaccess

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers

/** The address of the partner's sign-in page for the signed-in user. */
interface AllAccessApi {
    @Headers("Require-Authentication: true")
    @GET("/api/all_access/login_url")
    fun loginUrl(): Single<LoginUrlResponse>

    data class LoginUrlResponse(val url: String)
}
