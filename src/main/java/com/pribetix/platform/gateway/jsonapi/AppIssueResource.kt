package com.pribetix.platform.gateway.jsonapi

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * A "app_issue" JSON:API resource: an issue a user can report, its code and the name shown.
 */
@JsonApi(type = "app_issue")
class AppIssueResource : Resource() {
    var code: String = ""
    var name: String = ""
}
