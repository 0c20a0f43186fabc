/*
 * Marker annotation without members, retained at run time so reflection can see it.
 */
package com.pribetix.kmm.fcm.di

@Retention(AnnotationRetention.RUNTIME)
annotation class AppVersion
