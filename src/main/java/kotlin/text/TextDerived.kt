/*
 * Extends TextBase with no members and stays open to subclassing.
 */
package kotlin.text

internal open class TextDerived : TextBase()
