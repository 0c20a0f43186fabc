/*
 * Marker annotation with runtime retention, so reflection can read it.
 */
package com.jalsafen.vidioplayer.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
internal annotation class DefaultSource
