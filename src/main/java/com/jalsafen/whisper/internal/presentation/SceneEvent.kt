package com.jalsafen.whisper.internal.presentation

/** A scene (screen) event for GA tracking; GaTracker dispatches it. */
class SceneEvent
