/*
 * Converts JSON objects holding a "users" array to and from UserListResponse values. Both
 * directions hand the list itself to a List<UserResponse> adapter that is built once from Moshi
 * when the adapter is constructed.
 */
package com.pribetix.platform.gateway.responses

import com.pribetix.android.api.model.UserResponse
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

import com.squareup.moshi.internal.Util


class UserListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("users")
    
    private val listOfUserResponseAdapter: JsonAdapter<List<UserResponse>> = moshi.adapter(
        Types.newParameterizedType(java.util.List::class.java, UserResponse::class.java), 
        emptySet(), 
        "users"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserListResponse)"
    }

    override fun fromJson(reader: JsonReader): UserListResponse {
        reader.beginObject()
        var usersResult: List<UserResponse>? = null
        
        while (reader.hasNext()) {
            // selectName gives 0 for "users" and -1 for any other key. An unknown key is skipped
            // along with its value, so extra fields do not break parsing.
            when (reader.selectName(options)) {
                0 -> {
                    val parsedUsers = listOfUserResponseAdapter.fromJson(reader)
                    // An explicit JSON null for "users" fails here, kept apart from an absent key,
                    // which fails later.
                    if (parsedUsers == null) {
                        throw Util.unexpectedNull("users", "users", reader)
                    } else {
                        usersResult = parsedUsers
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        
        reader.endObject()
        // If "users" never appeared, missingProperty is thrown. If it appeared twice, the last
        // value is kept.
        return UserListResponse(
            users = usersResult ?: throw Util.missingProperty("users", "users", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("users")
        listOfUserResponseAdapter.toJson(writer, value_.users)
        writer.endObject()
    }
}
