/*
 * Empty singleton object in the gma package that declares no members.
 */
package com.zenlaren.securesignals.gma

object PluginVersion
