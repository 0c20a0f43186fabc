/*
 * Joins its parts with no separator: concat("a", "b") gives "ab".
 */
package am

/** Joins texts. */
object StringUtils {
    fun concat(vararg parts: String): String = parts.joinToString("")
}
