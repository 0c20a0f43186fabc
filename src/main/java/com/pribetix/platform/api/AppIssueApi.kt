/*
 * Retrofit declaration that fetches the list of app issues as one JSON:API array document.
 */
package com.pribetix.platform.api

import com.pribetix.platform.gateway.jsonapi.AppIssueResource
import io.reactivex.Single
import moe.banana.jsonapi2.ArrayDocument
import retrofit2.http.GET

interface AppIssueApi {

  @GET("/app_issues")
  fun getAppIssues(): Single<ArrayDocument<AppIssueResource>>

}
