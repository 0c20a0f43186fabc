/*
 * Keeps the PIN in private shared preferences under one key, with one use case each for get, save
 * and delete that call the repository directly.
 */
package userpin

import android.content.Context

/** The user's PIN, kept on the device in the "user_pin" preferences; null when none is set. */
class UserPinRepository(context: Context) {
    private val preferences = context.getSharedPreferences("user_pin", Context.MODE_PRIVATE)

    fun get(): String? = preferences.getString(KEY, null)

    fun save(pin: String) {
        // apply writes to disk in the background, and get sees the new value at once.
        preferences.edit().putString(KEY, pin).apply()
    }

    fun delete() {
        preferences.edit().remove(KEY).apply()
    }

    private companion object {
        const val KEY = "pin"
    }
}

class GetUserPinUseCase(private val repository: UserPinRepository) {
    /**
     * None of the use cases switches threads; the preference access runs on the caller's
     * dispatcher.
     */
    suspend operator fun invoke(): String? = repository.get()
}

class SaveUserPinUseCase(private val repository: UserPinRepository) {
    suspend operator fun invoke(pin: String) = repository.save(pin)
}

class DeleteUserPinUseCase(private val repository: UserPinRepository) {
    suspend operator fun invoke() = repository.delete()
}
