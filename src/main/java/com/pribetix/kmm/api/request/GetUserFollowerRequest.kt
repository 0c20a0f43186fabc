/*
 * An empty class whose only member is an empty companion object.
 */
package com.pribetix.kmm.api.request

class GetUserFollowerRequest {

    companion object

}
