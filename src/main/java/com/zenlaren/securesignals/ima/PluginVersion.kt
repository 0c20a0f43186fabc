/*
 * Empty singleton object in the ima package that declares no members.
 */
package com.zenlaren.securesignals.ima

object PluginVersion
