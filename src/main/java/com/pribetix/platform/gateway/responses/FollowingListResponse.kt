package com.pribetix.platform.gateway.responses

import java.util.ArrayList

/**
 * List of followed ids
 */
class FollowingListResponse(val ids: List<Int> = ArrayList())
