/*
 * The two values that the gender picker sheet can return.
 */
package com.pribetix.android.user.profile.editprofile

enum class GenderType {
    MALE,
    FEMALE
}
