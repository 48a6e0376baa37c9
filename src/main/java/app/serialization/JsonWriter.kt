/*
 * Serves two roles over one untyped target: writing values into a T.l_2 char buffer or list
 * indices into a StringBuilder, and handling scroll callbacks over an M0_2. The shared firstItem
 * flag suppresses the separator before the first list index and, for scrolling, decides whether d0
 * and f0 act at all.
 */
package app.serialization

import ui.unit.Velocity
import w.M0_2
import y5.D_2

open class JsonWriter : ItemEncoder, s0.a_2 {

    /**
     * Its runtime type decides which methods work: T.l_2 for the write methods, StringBuilder for
     * writeListItem, and M0_2 for d0 and f0. Any other pairing throws ClassCastException.
     */
    val target: Any?

    // True until the first list item is written; for scrolling it is the "enabled" flag
    var firstItem: Boolean

    constructor(target: Any?) {
        this.target = target
        firstItem = true
    }

    constructor(scrollingLogic: M0_2, enabled: Boolean) {
        target = scrollingLogic
        firstItem = enabled
    }

    /**
     * Marks the first item as already written
     */
    fun resetFirstItem() {
        firstItem = false
    }

    fun writeByte(byte: Byte) = (target as T.l_2).k(byte.toString())

    /**
     * Returns 0 when disabled or when logic.a.a() is true, and otherwise returns the result of the
     * logic's chain of calls on available.
     */
    override fun d0(source: Int, consumed: Long, available: Long): Long {
        var result = 0L
        if (firstItem) {
            val logic = target as M0_2
            if (!logic.a.a()) {
                result = logic.g(logic.c(logic.a.e(logic.c(logic.f(available)))))
            }
        }
        return result
    }

    fun writeInt(int: Int) = (target as T.l_2).k(int.toString())

    /**
     * When enabled, returns the part of available not taken by logic.b, or all of it when logic.h
     * is true. When disabled, it returns zero velocity.
     */
    override suspend fun f0(consumed: Velocity, available: Velocity): Velocity {
        var remaining = Velocity(0L)
        if (firstItem) {
            val logic = target as M0_2
            val flung = if (logic.h) Velocity(0L) else logic.b(available)
            remaining = available - flung
        }
        return remaining
    }

    fun writeShort(short: Short) = (target as T.l_2).k(short.toString())

    fun writeChar(char: Char) {
        val buffer = target as T.l_2
        buffer.e(buffer.b, 1)
        (buffer.c as CharArray)[buffer.b++] = char
    }

    fun writeLong(long: Long) = (target as T.l_2).k(long.toString())

    fun writeQuotedString(value: String) {
        val buffer = target as T.l_2
        // Asks the buffer for room for the value plus two quotes before copying the value in after
        // the opening quote. For example, "ab" at position 0 fills indices 0 to 3 and leaves b at
        // 4 when nothing needs escaping.
        buffer.e(buffer.b, value.length + 2)
        val chars = buffer.c as CharArray
        val start = buffer.b
        val firstChar = start + 1
        chars[start] = '"'
        val length = value.length
        value.toCharArray(chars, firstChar, 0, length)
        val end = length + firstChar
        var position = firstChar
        while (position < end) {
            val ch = chars[position]
            val markers = D_2.b
            if (ch.code >= markers.size || markers[ch.code].toInt() == 0) {
                position++
                continue
            }
            // A character needs escaping: rewrite the rest of the string from here with escapes
            for (sourceIndex in position - firstChar until value.length) {
                buffer.e(position, 2)
                val current = value[sourceIndex]
                val escapeMarkers = D_2.b
                if (current.code < escapeMarkers.size) {
                    val marker = escapeMarkers[current.code]
                    if (marker.toInt() != 0) {
                        // Marker 1 means the replacement string from D_2.a is copied in. Any other
                        // nonzero marker is written as a backslash followed by the marker as a
                        // char.
                        if (marker.toInt() == 1) {
                            val escaped = D_2.a[current.code]!!
                            buffer.e(position, escaped.length)
                            escaped.toCharArray(buffer.c as CharArray, position, 0, escaped.length)
                            position += escaped.length
                            buffer.b = position
                            continue
                        }
                        val output = buffer.c as CharArray
                        output[position] = '\\'
                        output[position + 1] = marker.toInt().toChar()
                        position += 2
                        buffer.b = position
                        continue
                    }
                }
                (buffer.c as CharArray)[position] = current
                position++
            }
            buffer.e(position, 1)
            (buffer.c as CharArray)[position] = '"'
            buffer.b = position + 1
            return
        }
        chars[end] = '"'
        buffer.b = end + 1
    }

    fun writeRaw(v: String) = (target as T.l_2).k(v)

    override fun writeListItem(descriptor: SerialDescriptor, index: Int) {
        val builder = target as StringBuilder
        // The first call appends only the index, and later calls prefix a comma and space, so
        // indices 0, 1, 2 give "0, 1, 2".
        if (firstItem) {
            firstItem = false
        } else {
            builder.append(", ")
        }
        builder.append(index)
    }

    fun flush() {}

    fun close() {}
}
