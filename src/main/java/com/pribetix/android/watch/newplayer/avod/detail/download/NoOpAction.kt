/*
 * Provides a shared callback that does nothing when invoked.
 */
package com.pribetix.android.watch.newplayer.avod.detail.download

internal object NoOpAction: (() -> Unit) {
    override fun invoke() {}
}
