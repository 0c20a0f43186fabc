/*
 * Activity that resolves a dynamic link URL passed in its intent and opens the resolved link with
 * a view intent, finishing itself on every outcome. Resolution runs asynchronously through
 * Firebase Dynamic Links, so onCreate returns before any outcome is known.
 */
package com.pribetix.android.redirection.dynamiclinks

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import hw.enableEdgeToEdge
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import javax.inject.Inject

/**
 * Handles dynamic links opened from inside the app.
 */
@AndroidEntryPoint
class InternalDynamicLinksHandler : Hilt_InternalDynamicLinksHandler() {

    @Inject
    lateinit var dynamicLinksHandler: DynamicLinksHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(true, this)
        super.onCreate(savedInstanceState)

        // The launching intent must carry this extra; if it is missing, the non-null assertion
        // throws and creation fails.
        val urlToOpen = intent.getStringExtra("extra.url")!!

        // Fails fast when the handler has not been injected.
        dynamicLinksHandler

        val onSuccess: (Uri) -> Unit = { link ->
            startActivity(Intent(Intent.ACTION_VIEW, link))
            finish()
        }
        val onError: () -> Unit = { finish() }

        // The failure and cancel listeners watch the task returned by continueWith, so an
        // exception thrown inside the continuation also finishes the activity.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(Uri.parse(urlToOpen))
            .continueWith { task ->
                if (task.isSuccessful) {
                    task.result?.link?.let(onSuccess)
                        ?: onError()
                } else {
                    onError()
                }
            }
            .addOnFailureListener { onError() }
            .addOnCanceledListener { onError() }
    }
}
