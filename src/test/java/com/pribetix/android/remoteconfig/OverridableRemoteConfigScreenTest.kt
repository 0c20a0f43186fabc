package com.pribetix.android.remoteconfig

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The screen that asks for the storage permission the remote-config override file needs. */
@RunWith(RobolectricTestRunner::class)
class OverridableRemoteConfigScreenTest {
    private val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    // The Java screen carries Kotlin metadata naming a companion that is not there, so Kotlin can't
    // call its static createIntent: the test starts it with the same plain intent.
    private fun open() = Robolectric.buildActivity(
        OverridableRemoteConfigActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), OverridableRemoteConfigActivity::class.java),
    ).setup().get()

    private fun started(screen: OverridableRemoteConfigActivity) =
        generateSequence { shadowOf(screen).nextStartedActivity }.toList()

    @Test
    fun asksForTheStoragePermissionAndClosesOnceGranted() {
        val screen = open()
        assertEquals(permissions.toList(), shadowOf(screen).lastRequestedPermission.requestedPermissions.toList())
        screen.onRequestPermissionsResult(4810, permissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(screen.isFinishing)
        assertEquals(listOf("android.content.pm.action.REQUEST_PERMISSIONS"), started(screen).map { it.action })
    }

    @Test
    fun permanentlyDeniedPermissionOpensTheAppSettings() {
        val screen = open()
        screen.onRequestPermissionsResult(4810, permissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val settings = started(screen).single { it.action == "android.settings.APPLICATION_DETAILS_SETTINGS" }
        assertEquals("package:" + screen.packageName, settings.dataString)
        assertTrue(screen.isFinishing)
    }
}
