/*
 * Wraps a RemoteConfig so that long, string, boolean and host-list lookups can be answered from a
 * JSON file in external storage. This happens only on a device where a given system property reads
 * "true" and external-storage read permission is granted. Each overridden lookup first runs
 * checkPrerequisites, then builds a fresh ConfigFileReader that parses the file and applies a
 * per-type extractor. Any read or parse failure surfaces as FailedToReadException, and the lookup
 * then falls back to the wrapped config. Members not overridden here reach actual through Kotlin
 * class delegation, and nothing is cached between lookups, so each call re-reads the property, the
 * permission and the file.
 */
package com.pribetix.android.remoteconfig

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.pribetix.android.R
import com.pribetix.android.v3.RemoteConfig
import shared.util.log.Logger
import java.io.File
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

class OverridableRemoteConfig(context: Context, private val actual: RemoteConfig) : RemoteConfig by actual {

    /**
     * Taking applicationContext means the wrapper holds the application context rather than
     * whatever context was passed in, and that context is used for permission checks and
     * notifications.
     */
    private val appContext = context.applicationContext

    override fun getLong(name: String): Long {
        // The extractor reads the key as a long. A missing key or non-numeric value throws
        // JSONException inside getValue, which becomes FailedToReadException. For example, with a
        // file of {"x": 5}, getLong("x") returns 5.
        val configFileReader: (ConfigFileReader<Long>) -> Long = { reader -> reader.getValue { it.getLong(name) } }
        return if (checkPrerequisites()) {
            try {
                val value = configFileReader(ConfigFileReader())
                Logger.log(TAG, "Value for $name is overridden to `$value`.")
                value
            } catch (e: ConfigFileReader.FailedToReadException) {
                // The fallback logs the failure without its cause, and the caller gets actual's
                // value as if no override existed.
                val value = actual.getLong(name)
                Logger.log(TAG, "Failed to read from config file.")
                value
            }
        } else {
            actual.getLong(name)
        }
    }

    override fun getString(name: String): String {
        // Same flow as getLong, with the key read as a string.
        val configFileReader: (ConfigFileReader<String>) -> String = { reader -> reader.getValue { it.getString(name) } }
        return if (checkPrerequisites()) {
            try {
                val value = configFileReader(ConfigFileReader())
                Logger.log(TAG, "Value for $name is overridden to `$value`.")
                value
            } catch (e: ConfigFileReader.FailedToReadException) {
                val value = actual.getString(name)
                Logger.log(TAG, "Failed to read from config file.")
                value
            }
        } else {
            actual.getString(name)
        }
    }

    override fun initialize() {
        // The result is discarded. The call logs the current state and, if the property is set but
        // permission is missing, posts the permission notification before actual is initialized.
        checkPrerequisites()
        actual.initialize()
    }

    override fun isFeatureEnabled(name: String): Boolean {
        // A key absent from the file falls back to actual.isFeatureEnabled for that name only, so
        // the file need list only the toggles being overridden.
        val configFileReader: (ConfigFileReader<Boolean>) -> Boolean = { reader -> reader.getValue { it.getBoolean(name) } }
        return if (checkPrerequisites()) {
            try {
                val value = configFileReader(ConfigFileReader())
                Logger.log(TAG, "Value for $name is overridden to `$value`.")
                value
            } catch (e: ConfigFileReader.FailedToReadException) {
                val value = actual.isFeatureEnabled(name)
                Logger.log(TAG, "Failed to read from config file.")
                value
            }
        } else {
            actual.isFeatureEnabled(name)
        }
    }

    override fun getAvailableHosts(): List<String> {
        val configFileReader: (ConfigFileReader<List<String>>) -> List<String> = { reader ->
            reader.getValue { json ->
                val hosts = json.getJSONArray("last_measure_hostname")
                List(hosts.length()) { index -> hosts.getString(index) }
            }
        }
        return if (checkPrerequisites()) {
            try {
                val value = configFileReader(ConfigFileReader())
                Logger.log(TAG, "Value for last_measure_hostname is overridden to `$value`.")
                value
            } catch (e: ConfigFileReader.FailedToReadException) {
                val value = actual.getAvailableHosts()
                Logger.log(TAG, "Failed to read from config file.")
                value
            }
        } else {
            actual.getAvailableHosts()
        }
    }

    // Overriding is only active when the system property is "true" and the storage permission is granted;
    // otherwise a notification asks the user to grant it.
    private fun checkPrerequisites(): Boolean {
        // SystemProperties is a hidden platform class, so it is reached through reflection.
        // get(key, default) returns "" when the property is unset, and only the exact string
        // "true" enables overriding.
        val systemProperties = Class.forName("android.os.SystemProperties")
        val getSystemPropertyMethod = systemProperties
                .getMethod("get", String::class.java, String::class.java)
        val isSystemPropertySet =
                getSystemPropertyMethod.invoke(systemProperties, SYSTEM_PROPERTY_NAME,
                        "") as String == "true"
        val prerequisitesMet = if (isSystemPropertySet) {
            // reduce ANDs the grant results, and it needs STORAGE_PERMISSIONS to be non-empty,
            // since reduce throws on an empty sequence.
            val areRequiredPermissionsGranted = STORAGE_PERMISSIONS.asSequence()
                    .map { ContextCompat.checkSelfPermission(appContext, it) == PackageManager.PERMISSION_GRANTED }
                    .reduce { permissionGranted, nextPermissionGranted ->
                        permissionGranted && nextPermissionGranted
                    }

            if (areRequiredPermissionsGranted) {
                Logger.log(TAG, "All OK.")
                true
            } else {
                Logger.log(TAG, "Permissions not granted.")
                // Because the fixed REQUEST_CODE is the notification id, repeated lookups replace
                // one notification instead of stacking new ones. Tapping it opens
                // OverridableRemoteConfigActivity, and setAutoCancel then dismisses it.
                NotificationManagerCompat.from(appContext).notify(REQUEST_CODE, NotificationCompat.Builder(appContext).apply {
                    setSmallIcon(android.R.drawable.sym_def_app_icon)
                    setContentTitle("${appContext.getString(R.string.app_name)} needs permissions")
                    setContentText("Overriding remote config require permissions.")
                    setAutoCancel(true)
                    val intent =
                            OverridableRemoteConfigActivity.createIntent(appContext)
                    setContentIntent(PendingIntent.getActivity(appContext, REQUEST_CODE, Intent(intent), 0))
                }.build())
                false
            }
        } else {
            Logger.log(TAG, "System properties not set.")
            false
        }

        return prerequisitesMet
    }

    companion object {

        val STORAGE_PERMISSIONS = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

        /** The permissions OverridableRemoteConfigActivity asks for. */
        @JvmStatic val storagePermissions get() = STORAGE_PERMISSIONS

        val TAG = "override_remote_config"

        val SYSTEM_PROPERTY_NAME = "com.pribetix.overridefeaturetoggle"

        /**
         * Serves as both the notification id and the PendingIntent request code.
         */
        val REQUEST_CODE = 21946640
    }

    /**
     * A new instance is made per lookup, so configFileContent's lazy read is cached only for that
     * single lookup, and edits to the file take effect on the next call.
     */
    private class ConfigFileReader<T> {

        fun getValue(whichType: (JSONObject) -> T): T =
                try {
                    // JSONException and IOException are turned into FailedToReadException. This
                    // covers a missing or unreadable file, malformed JSON, a missing key and a
                    // value of the wrong type, and each of these falls back to actual.
                    whichType(JSONObject(configFileContent))
                } catch (e: JSONException) {
                    throw FailedToReadException(e)
                } catch (e: IOException) {
                    throw FailedToReadException(e)
                }

        /**
         * Resolved against the root of shared external storage, which is why READ_EXTERNAL_STORAGE
         * is the permission checked.
         */
        private val configFile = File(Environment.getExternalStorageDirectory(), "vidio-feature-toggle.json")
        /**
         * readText throws an IOException when the file is absent or unreadable. The lazy value is
         * first touched inside getValue's try, so that exception is caught and converted there.
         */
        private val configFileContent: String by lazy { configFile.readText() }

        /**
         * Each overridden lookup catches this type as its signal to fall back to actual.
         */
        internal class FailedToReadException : Exception {
            constructor(message: String) : super(message)
            constructor(cause: Throwable) : super(cause)
        }
    }

}
