/*
 * Asks for runtime permissions by adding a PermissionFragment, with no container, to the
 * activity's fragment manager. The fragment gets the permission names and a request code in its
 * arguments. The returned PermissionRequest wraps the fragment's result subject and holds a
 * completion action that passes the same fragment to commitFragment.
 */
package com.pribetix.common.ui

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import d80.PermissionRequest

class PermissionManager(private val activity: FragmentActivity) {

    object EmptyPermissionException : IllegalArgumentException()

    fun requestPermissions(permissions: List<String>): PermissionRequest<*> {

        val fragmentManager = activity.supportFragmentManager

        val args = Bundle().apply {
            putStringArray("PERMISSIONS", permissions.toTypedArray())
            // Every request uses the same code, 101.
            putInt("REQUEST_CODE", 101)
        }

        val fragment = PermissionFragment().apply {
            arguments = args
        }

        // Drop a permission fragment left over from an earlier request
        fragmentManager.findFragmentByTag(PermissionFragment::class.java.simpleName)?.also {
            fragmentManager.beginTransaction().n(it).g()
        }

        /**
         * Uses the same tag that the lookup above searches, so the next call finds this fragment.
         */
        fragmentManager.beginTransaction()
            .add(fragment, PermissionFragment::class.java.simpleName)
            .g()

        val rxSubject = fragment.resultSubject()

        val onSubscribe = z70.a_2.g()

        val onError = z70.a_2.g()

        // Remove the permission fragment once the request has completed
        return PermissionRequest(rxSubject, onSubscribe, onError) {
            commitFragment(fragment)
        }

    }

    private fun commitFragment(fragment: PermissionFragment) {
        activity
            .supportFragmentManager
            .beginTransaction()
            .n(fragment)
            .g()
    }

    companion object {
        /**
         * Gives one result per permission in list order; an empty list gives an empty list.
         */
        fun List<String>.checkSelfPermissions(manager: PermissionManager): List<Int> =
            map {
                androidx.core.content.a_2.checkSelfPermission(manager.activity, it)
            }
    }
}
