/*
 * Declares one method that receives each scene event for dispatch.
 */
package com.jalsafen.whisper.internal.presentation

interface GaTracker {
    fun dispatch(sceneEvent: SceneEvent)
}
