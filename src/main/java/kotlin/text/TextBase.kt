/*
 * Declares an empty internal open class that subclasses can extend.
 */
package kotlin.text

internal open class TextBase
