package usecase

import android.content.ContentResolver
import android.net.Uri
import com.pribetix.identity.api.profile.ProfileApi
import com.pribetix.platform.gateway.responses.UpdateProfileErrorResponse
import com.pribetix.utils.exceptions.UpdateProfileException
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import profile.Profile
import profile.ProfileUpdate
import retrofit2.HttpException
import validation.ValidationState

/**
 * Reads and saves the signed-in user's profile at the server, checks the full name and user name
 * as they are typed, and asks the server for free user names. A newly picked avatar (read through
 * [contentResolver]) is uploaded with the save.
 */
class EditProfileUseCase(private val profileApi: ProfileApi, private val contentResolver: ContentResolver) {
    private var fullNameValid = true
    private var userNameValid = true

    suspend fun getProfile(): Profile = withContext(Dispatchers.IO) { profileApi.getProfile().blockingGet().profile.toProfile() }

    /** Letters and spaces, not empty. */
    fun validateFullName(fullName: String): ValidationState =
        when {
            fullName.isBlank() -> ValidationState.Empty
            !fullName.all { it.isLetter() || it == ' ' } -> ValidationState.Invalid
            else -> ValidationState.Valid
        }.also { fullNameValid = it == ValidationState.Valid }

    /** Letters, digits, '-', '_' and '.', not empty, no reserved word. */
    fun validateUserName(userName: String): ValidationState =
        when {
            userName.isEmpty() -> ValidationState.Empty
            userName.contains(SYMBOL) -> ValidationState.ContainsSymbol
            RESERVED.any { userName.contains(it, ignoreCase = true) } -> ValidationState.ReservedWord
            else -> ValidationState.Valid
        }.also { userNameValid = it == ValidationState.Valid }

    /** Save is on while the last checked full name and user name are both valid. */
    fun isSaveEnabled() = fullNameValid && userNameValid

    /** Saves [update]; a refusal by the server becomes an [UpdateProfileException] with its messages. */
    suspend fun updateProfile(update: ProfileUpdate): Profile = withContext(Dispatchers.IO) {
        val request = ProfileApi.UpdateProfileRequest(fullName = update.name, username = update.userName,
            description = update.description, gender = update.gender, birthdate = update.birtDate)
        try {
            val saved = profileApi.updateProfile(request).blockingGet()
            val avatar = update.localAvatar?.let { Uri.parse(it) }?.let { uri ->
                val bytes = contentResolver.openInputStream(uri)!!.use { it.readBytes() }
                MultipartBody.Part.createFormData("avatar", "avatar", bytes.toRequestBody(contentResolver.getType(uri)?.toMediaTypeOrNull()))
            }
            (avatar?.let { profileApi.updateProfileImages(null, it).blockingGet() } ?: saved).profile.toProfile()
        } catch (refused: HttpException) {
            val errors = refused.response()?.errorBody()?.string()
                ?.let { runCatching { errorAdapter.fromJson(it) }.getOrNull() } ?: throw refused
            throw UpdateProfileException(errors.fullName.orEmpty() + errors.displayName.orEmpty(),
                errors.username.orEmpty(), errors.birthDate.orEmpty())
        }
    }

    suspend fun suggestUserNames(userName: String): List<String> =
        withContext(Dispatchers.IO) { profileApi.usernameSuggestions(userName).blockingGet().suggestions }

    private fun ProfileApi.ProfileResponse.toProfile() =
        Profile(id.toLong(), fullName, username, email, null, gender, birthdate, description, avatar, cover)

    private companion object {
        val SYMBOL = Regex("[^\\w\\-.]")
        val RESERVED = listOf("admin")
        val errorAdapter = Moshi.Builder().build().adapter(UpdateProfileErrorResponse::class.java)
    }
}
