/*
 * Converts ChangePasswordRequest to and from a JSON object with Moshi. fromJson matches keys by
 * index against a fixed table, skips unknown ones, and builds the request only after the whole
 * object is read. toJson writes all three keys in a fixed order. Both required passwords share one
 * String adapter, while current_password uses its own nullable-typed one.
 */
package com.pribetix.platform.gateway.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ChangePasswordRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ChangePasswordRequest>() {
    /**
     * Index order here fixes the when branches in fromJson: 0 is current_password, 1 is password,
     * 2 is password_confirmation.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("current_password", "password",
            "password_confirmation")

    private val currentPasswordAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "currentPassword")

    private val newPasswordAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "newPassword")

    public override fun fromJson(reader: JsonReader): ChangePasswordRequest {
        // Each field starts null, so a null that remains after the loop means the key never
        // appeared.
        var currentPassword: String? = null
        var newPassword: String? = null
        var passwordConfirmation: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName gives -1 for keys outside the table; skipping both the name and
                    // the value ignores them.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> currentPassword = currentPasswordAdapter.fromJson(reader)
                // An explicit JSON null for a required password fails here at once, unlike a
                // missing key, which is only caught after endObject.
                1 -> newPassword = newPasswordAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("newPassword", "password",
                        reader)
                2 -> passwordConfirmation = newPasswordAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("passwordConfirmation",
                                "password_confirmation", reader)
            }
        }
        reader.endObject()
        return ChangePasswordRequest(
                currentPassword = currentPassword,
                newPassword = newPassword ?: throw Util.missingProperty("newPassword", "password",
                        reader),
                passwordConfirmation = passwordConfirmation ?: throw
                Util.missingProperty("passwordConfirmation", "password_confirmation", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ChangePasswordRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current_password")
        currentPasswordAdapter.toJson(writer, value_.currentPassword)
        writer.name("password")
        newPasswordAdapter.toJson(writer, value_.newPassword)
        writer.name("password_confirmation")
        newPasswordAdapter.toJson(writer, value_.passwordConfirmation)
        writer.endObject()
    }

    public override fun toString(): String {
        // Capacity 43 is the exact length of the two parts: 20 characters plus 23.
        return buildString(capacity = 43) {
            append("GeneratedJsonAdapter")
            append("(ChangePasswordRequest)")
        }
    }
}
