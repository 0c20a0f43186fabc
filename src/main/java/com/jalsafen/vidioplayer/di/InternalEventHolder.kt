/*
 * Marker annotation kept at runtime, readable through reflection when applied.
 */
package com.jalsafen.vidioplayer.di

@Retention(AnnotationRetention.RUNTIME)
annotation class InternalEventHolder
