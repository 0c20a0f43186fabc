/*
 * Request type with no members apart from an empty companion object.
 */
package com.pribetix.kmm.api.request.sport

class GetSportEventRequest {
    companion object
}
