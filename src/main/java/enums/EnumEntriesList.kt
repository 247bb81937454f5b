/*
 * Presents an enum's entry array as a read-only list whose lookups use each element's ordinal
 * directly rather than scanning.
 */
package enums

import kotlin.enums.EnumEntries

// Read-only list backed by the array of enum entries.
class EnumEntriesList<T : Enum<T>>(val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, java.io.Serializable {
    public override val size: Int get() = entries.size
    public override fun get(index: Int): T {
        val length = entries.size
        if (index < 0 || index >= length) {
            throw IndexOutOfBoundsException("index: $index, size: $length")
        }
        return entries[index]
    }

    /**
     * An element counts as present only if its ordinal is a valid index and the entry stored there
     * is that exact object.
     */
    public override fun contains(element: T): Boolean {
        return element.ordinal in entries.indices && entries[element.ordinal] === element
    }

    public override fun indexOf(element: T): Int {
        return if (element.ordinal in entries.indices && entries[element.ordinal] === element) element.ordinal else -1
    }

    /**
     * Delegates to indexOf, which can only report the element's ordinal slot.
     */
    public override fun lastIndexOf(element: T): Int = indexOf(element)
}
