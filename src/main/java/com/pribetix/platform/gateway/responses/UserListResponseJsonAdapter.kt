package com.pribetix.platform.gateway.responses

import com.squareup.moshi.a0_2
import com.squareup.moshi.e0_2
import com.squareup.moshi.i0_2
import com.squareup.moshi.r_2
import com.squareup.moshi.u_2

import il.c_2

import kotlin.collections.h0_2

/**
 * fromJson returns only when the users list is non-null; an explicit null or a missing key makes
 * it throw.
 */
class UserListResponseJsonAdapter(moshi: e0_2) : r_2<UserListResponse>() {
    private val options: u_2.a_2 = u_2.a_2.a("users")
    
    private val listOfUserResponseAdapter: r_2<List<UserResponse>> = moshi.d(
        i0_2.d(java.util.List::class.java, UserResponse::class.java), 
        h0_2.c, 
        "users"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserListResponse)"
    }

    override fun fromJson(reader: u_2): UserListResponse {
        reader.d()
        var usersResult: List<UserResponse>? = null
        
        while (reader.j()) {
            // Branch numbers follow each name's position in options, so the two must change
            // together.
            when (reader.T(options)) {
                0 -> {
                    val parsedUsers = listOfUserResponseAdapter.fromJson(reader)
                    if (parsedUsers == null) {
                        throw c_2.o("users", "users", reader)
                    } else {
                        // A repeated users key overwrites the earlier value, so the last one wins.
                        usersResult = parsedUsers
                    }
                }
                -1 -> {
                    reader.W()
                    reader.X()
                }
            }
        }
        
        reader.g()
        return UserListResponse(
            users = usersResult ?: throw c_2.h("users", "users", reader)
        )
    }

    override fun toJson(writer: a0_2, value_: UserListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.r("users")
        listOfUserResponseAdapter.toJson(writer, value_.users)
        writer.h()
    }
}
