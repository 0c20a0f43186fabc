/*
 * Array-backed stack of Ints where size marks the top; peekOrDefault returns default when the
 * stack is empty.
 */
package androidx.compose.runtime

internal class IntStack {
    @JvmField
    internal var elements = IntArray(10)

    @JvmField
    internal var size: Int = 0

    fun peekOrDefault(default: Int): Int {
        val index = size - 1
        return if (index >= 0) elements[index] else default
    }

    fun pop(): Int = elements[--size]

    fun push(value: Int) {
        var elements = elements
        if (size >= elements.size) {
            // When full, capacity doubles, so the eleventh push grows the array from 10 to 20.
            elements = elements.copyOf(elements.size * 2)
            this.elements = elements
        }
        elements[size++] = value
    }
}
