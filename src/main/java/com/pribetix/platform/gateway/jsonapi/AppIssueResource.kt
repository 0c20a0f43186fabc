package com.pribetix.platform.gateway.jsonapi

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * A "app_issue" JSON:API resource; only its id is read so far.
 */
@JsonApi(type = "app_issue")
class AppIssueResource : Resource()
