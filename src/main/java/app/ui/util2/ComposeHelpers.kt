/*
 * Gathers static helpers in the companion of an abstract class whose only instance members are
 * abstract overload pairs over b1 and d2 types. The helpers cover C-style escaping of byte
 * strings, unsigned and progression arithmetic, lenient string formatting, splitting comma- and
 * semicolon-separated text into items with parameters, moving bytes and text between packets,
 * buffers and charsets, and several Compose widgets. Each widget calls the Composer directly: it
 * opens a restart group, builds a dirty mask by comparing its arguments, skips when nothing
 * changed, otherwise emits layout nodes in a fixed order, and finally registers a lambda that
 * reruns it. The packet helpers chain: readBytes checks the size, readBytesOfSize allocates the
 * array, and bufferCall builds on readBytes.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.util2

import android.content.Context
import androidx.compose.runtime.Composer
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.Build
import android.util.Log
import android.view.View
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.core.provider.FontRequest
import androidx.core.util.Preconditions
import androidx.datastore.preferences.protobuf.ByteString
import java.io.EOFException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.Collections
import java.util.logging.Level
import java.util.logging.Logger
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.materialize
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.material3.Typography
import androidx.compose.foundation.layout.Arrangement

/**
 * Subclasses supply every abstract member. Each name comes in two overloads, one taking b1 types
 * and one taking d2 types, so a caller selects the family through the static types of its
 * arguments.
 */
abstract class ComposeHelpers {

    abstract fun setNext(waiter: b1.g_2, next: b1.g_2?)

    abstract fun setNext(waiter: d2.g_2, next: d2.g_2?)

    abstract fun setThread(waiter: b1.g_2, thread: Thread?)

    abstract fun setThread(waiter: d2.g_2, thread: Thread?)

    /**
     * The cas methods report only through their Boolean result, and what true or false means is
     * left to each subclass.
     */
    abstract fun casListeners(future: b1.h_2, expect: b1.d_2?, update: b1.d_2?): Boolean

    abstract fun casListeners(future: d2.h_2, expect: d2.c_2?, update: d2.c_2?): Boolean

    abstract fun casValue(future: b1.h_2, expect: Any?, update: Any?): Boolean

    abstract fun casValue(future: d2.h_2, expect: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: b1.h_2, expect: b1.g_2?, update: b1.g_2?): Boolean

    abstract fun casWaiters(future: d2.h_2, expect: d2.g_2?, update: d2.g_2?): Boolean

    companion object {

        /**
         * The array reference itself is passed to N4.b_2, and this method makes no copy.
         */
        @JvmStatic
        fun createEnumEntries(entries: Array<Enum<*>>): N4.b_2 = N4.b_2(entries)

        /**
         * Renders each byte as printable ASCII, as a named backslash escape or as a three-digit
         * octal escape, so the result holds only characters 32 to 126. Named escapes are checked
         * first, so the backslash, single quote and double quote get a leading backslash even
         * though they fall inside the printable range. An empty byte string gives an empty result.
         */
        @JvmStatic
        fun escapeBytes(bytes: ByteString): String {
            // The capacity is only a lower bound because escaped bytes take two or four
            // characters, and the builder grows as needed.
            val sb = StringBuilder(bytes.size())
            for (i in 0 until bytes.size()) {
                val b = bytes.a(i)
                when (b) {
                    7.toByte() -> sb.append("\\a")
                    8.toByte() -> sb.append("\\b")
                    12.toByte() -> sb.append("\\f")
                    10.toByte() -> sb.append("\\n")
                    13.toByte() -> sb.append("\\r")
                    9.toByte() -> sb.append("\\t")
                    11.toByte() -> sb.append("\\v")
                    92.toByte() -> sb.append("\\\\")
                    39.toByte() -> sb.append("\\'")
                    34.toByte() -> sb.append("\\\"")
                    else -> {
                        // Bytes are signed, so every value from 128 to 255 arrives as a negative
                        // number, fails this test and is written in octal.
                        if (b >= 32 && b <= 126) {
                            sb.append(b.toInt().toChar())
                        } else {
                            // three-digit octal escape
                            sb.append('\\')
                            // The three digits come from bits 6–7, 3–5 and 0–2 of the byte, each
                            // added to the code of '0'. For example, byte 0xC8 is -56, and its low
                            // bits 11 001 000 give 3, 1 and 0, producing \310. Masking the first
                            // digit with 3 drops the sign-extended bits above the byte.
                            sb.append((((b.toInt() ushr 6) and 3) + 48).toChar())
                            sb.append((((b.toInt() ushr 3) and 7) + 48).toChar())
                            sb.append(((b.toInt() and 7) + 48).toChar())
                        }
                    }
                }
            }
            return sb.toString()
        }

        /**
         * Builds a label of the form "3.14 X" from the number returned by status.b(), rounded to
         * two decimals, and a localized text chosen by the status subtype. With shortLabel set,
         * the text comes from describeType; otherwise this method picks its own resource for each
         * subtype.
         */
        @JvmStatic
        fun describeStatus(status: app.transferrate.TransferRate, shortLabel: Boolean, composer: Composer, changed: Int): String {

            // Benötigte Ressourcen aufrufen
            val label = if (shortLabel) {
                // Each branch opens its own replace group under a distinct key, and the single
                // endReplaceGroup after the if closes whichever group was opened. Toggling
                // shortLabel therefore swaps groups instead of reusing one group's slots.
                composer.startReplaceGroup(1588864874)
                describeType(status, composer)
            } else {
                composer.startReplaceGroup(1588865477)
                val groupKey: Int
                val resId: Int
                // A status of any subtype not listed throws NoWhenBranchMatchedException after its group calls.
                when (status) {
                    is R5.a_2 -> {
                        groupKey = -844142508
                        resId = 2131755055
                    }
                    is R5.b_2 -> {
                        groupKey = -844140718
                        resId = 2131755134
                    }
                    is R5.c_2 -> {
                        groupKey = -844138990
                        resId = 2131755153
                    }
                    is R5.d_2 -> {
                        groupKey = -844137262
                        resId = 2131755228
                    }
                    else -> {
                        // For an unmatched subtype, an empty group is opened and closed before the
                        // throw.
                        composer.startReplaceGroup(-844143549)
                        composer.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                }
                y1.a_2.g(composer, groupKey, resId, composer, false)
            }
            composer.endReplaceGroup()

            // String.format uses the default locale, so the decimal separator follows the device;
            // for example, 3.14159 prints as 3.14 or 3,14. The spread arrayOf passes the two
            // values as separate format arguments.
            return String.format("%.2f %s", *arrayOf(status.b(), label))
        }

        /**
         * Threads the view through b5.j_2.n0 with J1.i.j, then p0 with J1.i.k, then l0. The final
         * value is cast to the nullable J1.h_2, so a null result returns null, while a non-null
         * value of another type throws ClassCastException.
         */
        @JvmStatic
        fun findLifecycleOwner(view: View): J1.h_2? {
            return b5.j_2.l0(
                b5.j_2.p0(
                    (b5.j_2.n0(
                        view,
                        J1.i.j
                    )), J1.i.k
                )
            ) as J1.h_2?
        }

        /**
         * Returns the last value that a progression from start toward end, in steps of step,
         * actually reaches; this can fall short of end. Remainders are normalized into 0..step-1
         * so that negative operands work. With step 3, start 0 and end 10 give remainders 0 and 1
         * and a difference of 1, so the result is 9. Start 1 and end 10 give a difference of 0 and
         * keep 10. When start is not below end, end is returned unchanged.
         */
        @JvmStatic
        fun getProgressionLastElement(start: Int, end: Int, step: Int): Int {
            var last = end
            if (step > 0) {
                if (start < end) {
                    val endMod = end % step
                    val endPositive = if (endMod < 0) endMod + step else endMod
                    val startMod = start % step
                    val diff = (endPositive - (if (startMod < 0) startMod + step else startMod)) % step
                    last -= if (diff < 0) diff + step else diff
                }
            } else {
                // A zero step is rejected before any arithmetic, which also prevents a division by
                // zero below.
                if (step == 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                if (start > end) {
                    // For a negative step, the same calculation runs with the step negated and
                    // start and end swapped, and the offset is added because the progression
                    // descends. Example: start 10, end 0, step -3 gives remainders 1 and 0, so the
                    // result is 1, the last of 10, 7, 4, 1.
                    val negatedStep = -step
                    val startMod = start % negatedStep
                    val startPositive = if (startMod < 0) startMod + negatedStep else startMod
                    val endMod = end % negatedStep
                    val diff = (startPositive - (if (endMod < 0) endMod + negatedStep else endMod)) % negatedStep
                    last += if (diff < 0) diff + negatedStep else diff
                }
            }
            return last
        }

        /**
         * Puts 1 in the upper 32 bits and the raw bits of value as a float in the lower 32. For
         * example, value 2 becomes 2.0f with bits 0x40000000, giving 0x0000000140000000. Large
         * ints lose precision in the float conversion; 16777217 becomes 16777216.0f.
         */
        @JvmStatic
        fun packIntToLong(value: Int): Long {
            return packFloatPair(0x100000000L, value.toFloat())
        }

        /**
         * Replaces each %s in template, left to right, with the text of the next argument. Extra
         * arguments are appended in square brackets, and surplus placeholders stay as a literal
         * %s. Examples: ("a %s b %s", 1) gives "a 1 b %s", and ("x=%s", 1, 2) gives "x=1 [2]". No
         * other format specifier is interpreted.
         */
        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            // The vararg array is overwritten in place with each argument's string form, so the
            // loops below read only strings; a null argument becomes the text null rather than
            // failing.
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            for (i in values.indices) {
                val arg = values[i]
                values[i] =
                    if (arg == null) "null"
                    else try {
                        arg.toString()
                    } catch (e: Exception) {
                        // Handle the case where toString() threw.
                        val objectToString = arg.javaClass.name + '@' +
                            Integer.toHexString(System.identityHashCode(arg))
                        // A toString that throws does not stop the formatting. The exception is
                        // logged as a warning, and the argument is replaced by a marker holding
                        // its class name, identity hash and the exception's class.
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                        "<$objectToString threw ${e.javaClass.name}>"
                    }
            }

            // start substituting the arguments into the '%s' placeholders
            val builder = StringBuilder(template.length + 16 * values.size)
            // The builder is presized at 16 characters per argument as an estimate; the real text
            // may be longer or shorter.
            var templateStart = 0
            var i = 0
            while (i < values.size) {
                // The search resumes just after the previous placeholder in template, so text
                // produced by an argument is never scanned for %s.
                val placeholderStart: Int = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(values[i++])
                templateStart = placeholderStart + 2
            }
            // Copies the rest of the template after the last filled placeholder, including any %s
            // left unused.
            builder.append(template, templateStart, template.length)

            // if we run out of placeholders, append the extra args in square braces
            if (i < values.size) {
                builder.append(" [")
                builder.append(values[i++])
                while (i < values.size) {
                    builder.append(", ")
                    builder.append(values[i++])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        /**
         * The returned list is fixed at one element: add, remove and set throw
         * UnsupportedOperationException, and a null element is kept.
         */
        @JvmStatic
        fun singletonListOf(element: Any?): List<Any?> =
            Collections.singletonList(element)

        @JvmStatic
        fun packFloatPair(l: Long, f: Float): Long {
            // Masking with 0xffffffff keeps a float with its sign bit set from filling the upper
            // half with ones. Bits already present in the lower half of l are merged, not
            // replaced; packIntToLong passes an l whose lower half is zero.
            val packed = l or (java.lang.Float.floatToRawIntBits(f).toLong() and 0xffffffffL)
            // reads the unit-type table as the original does
            W0.o.b
            return packed
        }

        /**
         * Splits text at top-level commas into items. Each item's value is the trimmed text before
         * its first semicolon, and each semicolon starts a name or name=value parameter. Example:
         * "a=1; x=2, b" yields item "a=1" with parameter x=2 and item "b" with none. A null or
         * empty text returns the empty list, while a comma with nothing before it still adds an
         * item whose value is empty.
         */
        @JvmStatic
        fun parseSetCookieHeader(text: String?): List<c4.j_2> {
            var result: List<c4.j_2> = emptyList()
            if (text != null) {
                // The item list and each parameter list are created lazily from the given
                // initializers, so no list is allocated until a first entry is stored. These
                // lazies stay local to this call and its addCookie calls, where the NONE mode is
                // enough.
                val items = lazy(LazyThreadSafetyMode.NONE, c4.r_2.j)
                var itemStart = 0
                // Each pass of the outer loop parses one item starting at itemStart. The inner
                // scan always ends by moving itemStart past the comma or to the text length, and
                // the text length stops the loop.
                while (itemStart <= text.lastIndex) {
                    val params = lazy(LazyThreadSafetyMode.NONE, c4.r_2.k)
                    var paramsStart: Int? = null
                    var position = itemStart
                    scan@ while (true) {
                        if (position <= text.lastIndex) {
                            val ch = text[position]
                            if (ch != ',') {
                                if (ch == ';') {
                                    // Only the first semicolon marks where the item's value ends;
                                    // later semicolons separate parameters.
                                    if (paramsStart == null) {
                                        paramsStart = position
                                    }
                                    // position now points at the first character of the parameter
                                    // name, and nameEnd moves forward until it meets '=', ';', ','
                                    // or the end of the text.
                                    position++
                                    var nameEnd = position
                                    while (true) {
                                        if (nameEnd > text.lastIndex) {
                                            // A trailing name with no '=' is stored with an empty
                                            // value.
                                            addCookie(params, text, position, nameEnd, "")
                                            break
                                        }
                                        val next = text[nameEnd]
                                        if (next == '=') {
                                            val valueStart = nameEnd + 1
                                            // (end index, value) of the parameter value
                                            val parsed: Pair<Int, String> = if (text.length == valueStart) {
                                                // The value is empty when '=' is the last character
                                                // of the text.
                                                Pair(valueStart, "")
                                            } else if (text[valueStart] != '"') {
                                                // An unquoted value runs until the next ';' or ','
                                                // and is trimmed, so "x= 2 ;" stores "2". A comma
                                                // reached here also closes the whole item once the
                                                // scan resumes.
                                                var valueEnd = valueStart
                                                while (valueEnd <= text.lastIndex) {
                                                    val valueChar = text[valueEnd]
                                                    if (valueChar == ';' || valueChar == ',') {
                                                        break
                                                    }
                                                    valueEnd++
                                                }
                                                Pair(valueEnd, substringTrimmed(valueStart, valueEnd, text))
                                            } else {
                                                // nameEnd + 2 skips the '=' and the opening quote. A
                                                // quote closes the value only when followed by
                                                // optional spaces and then the end of the text or a
                                                // ';'; any other quote is kept as a character.
                                                // Commas inside the quotes do not end the item.
                                                var cursor = nameEnd + 2
                                                val builder = StringBuilder()
                                                var closed: Pair<Int, String>? = null
                                                while (cursor <= text.lastIndex) {
                                                    val valueChar = text[cursor]
                                                    if (valueChar == '"') {
                                                        val afterQuote = cursor + 1
                                                        var probe = afterQuote
                                                        while (probe < text.length && text[probe] == ' ') {
                                                            probe++
                                                        }
                                                        if (probe == text.length || text[probe] == ';') {
                                                            closed = Pair(afterQuote, builder.toString())
                                                            break
                                                        }
                                                    }
                                                    // A backslash copies the next character and skips
                                                    // both characters, so \" does not close the value.
                                                    // This applies only while cursor is more than two
                                                    // characters before the last index; nearer the end,
                                                    // the backslash is kept as text.
                                                    if (valueChar == '\\' && cursor < text.lastIndex - 2) {
                                                        builder.append(text[cursor + 1])
                                                        cursor += 2
                                                        continue
                                                    }
                                                    builder.append(valueChar)
                                                    cursor++
                                                }
                                                // Without a closing quote, the value runs to the end
                                                // of the text and keeps its opening quote; for
                                                // example, p="abc stores "abc.
                                                closed ?: Pair(cursor, "\"" + builder.toString())
                                            }
                                            val valueEnd = parsed.first
                                            addCookie(params, text, position, nameEnd, parsed.second)
                                            // The scan resumes at the ';' or ',' after the value,
                                            // or just past the closing quote, so the outer cases
                                            // handle that character next.
                                            position = valueEnd
                                            continue@scan
                                        }
                                        // A name ended by ';' or ',' gets an empty value. The loop
                                        // exits with nameEnd on that separator, and the scan
                                        // handles the separator next.
                                        if (next == ';' || next == ',') {
                                            addCookie(params, text, position, nameEnd, "")
                                            break
                                        }
                                        nameEnd++
                                    }
                                    position = nameEnd
                                    continue
                                }
                                position++
                                continue
                            }
                            // A comma closes the current item. Its value is the trimmed text from
                            // itemStart to the first semicolon, or to the comma if there was none,
                            // and its parameters are the collected list or an empty one.
                            @Suppress("UNCHECKED_CAST")
                            (items.value as ArrayList<c4.j_2>).add(
                                c4.j_2(
                                    substringTrimmed(itemStart, paramsStart ?: position, text),
                                    if (params.isInitialized()) params.value as List<c4.k_2> else emptyList()
                                )
                            )
                            // Stepping past the comma makes the next item start after it.
                            position++
                        } else {
                            // Reaching the end of the text closes the last item the same way, with
                            // no comma to skip. itemStart then equals the length, and the outer
                            // loop stops.
                            @Suppress("UNCHECKED_CAST")
                            (items.value as ArrayList<c4.j_2>).add(
                                c4.j_2(
                                    substringTrimmed(itemStart, paramsStart ?: position, text),
                                    if (params.isInitialized()) params.value as List<c4.k_2> else emptyList()
                                )
                            )
                        }
                        itemStart = position
                        break
                    }
                }
                // When no item was ever added, the lazy list was never created and the result
                // stays the empty list.
                if (items.isInitialized()) {
                    @Suppress("UNCHECKED_CAST")
                    result = items.value as List<c4.j_2>
                }
            }
            return result
        }

        /**
         * Trims the name between start and end and drops the parameter when the trimmed name is
         * empty, so "a; ;b=1" keeps only b. Reading params.value creates the list on the first
         * parameter that is stored.
         */
        @JvmStatic
        fun addCookie(params: Lazy<*>, text: String, start: Int, end: Int, value: String) {
            val cookieName = substringTrimmed(start, end, text)
            if (cookieName.length == 0) return
            @Suppress("UNCHECKED_CAST")
            (params.value as ArrayList<c4.k_2>).add(c4.k_2(cookieName, value))
        }

        /**
         * Always throws; the message combines n with the fixed text on either side of it.
         */
        @JvmStatic
        fun throwPrematureEnd(n: Int) {
            throw EOFException(y1.a_2.f(n, "Premature end of stream: expected ", " bytes"))
        }

        /**
         * A size of zero returns B4.c_2.a without touching packet. Otherwise, a new array of
         * exactly size bytes goes to r0.SharedHelpers.V along with packet and size. A negative
         * size fails at allocation with NegativeArraySizeException.
         */
        @JvmStatic
        fun readBytesOfSize(size: Int, packet: A4.d_2): ByteArray {
            if (size == 0) {
                return B4.c_2.a
            }
            val result = ByteArray(size)
            r0.SharedHelpers.V(packet, result, size)
            return result
        }

        /**
         * A length from packet.w() above Int.MAX_VALUE is rejected before narrowing, because toInt
         * would wrap it; for example, 2^31 would become -2147483648.
         */
        @JvmStatic
        fun readBytes(packet: A4.d_2): ByteArray {
            val remaining: Long = packet.w()
            if (remaining > Integer.MAX_VALUE) {
                throw IllegalArgumentException("Unable to convert to a ByteArray: packet is too big")
            }
            return readBytesOfSize(remaining.toInt(), packet)
        }

        /**
         * Throws EOFException unless buffer.c minus buffer.b is at least n, and dst is not touched
         * in that case.
         */
        @JvmStatic
        fun readBufferContent(buffer: A4.a_2, dst: ByteBuffer, n: Int) {
            val src: ByteBuffer = buffer.a
            val srcPosition: Int = buffer.b
            if (buffer.c - srcPosition < n) {
                throw EOFException(
                    ("Not enough bytes to read a buffer content of size " + n + '.')
                )
            }
            val dstLimit: Int = dst.limit()
            // Narrowing dst's limit to its position plus n leaves exactly n bytes of room for
            // k6.t_2.e. The finally block restores the caller's limit even when that call throws.
            // The casts to Buffer call the base-class limit method.
            try {
                (dst as Buffer).limit(dst.position() + n)
                k6.t_2.e(src, dst, srcPosition)
            } finally {
                (dst as Buffer).limit(dstLimit)
            }
            // buffer.c(n) runs only after k6.t_2.e returns normally, so a failed transfer skips
            // it.
            buffer.c(n)
        }

        /**
         * A new decoder is created on every call, so no decoder state carries over between calls
         * or threads.
         */
        @JvmStatic
        fun readText(packet: A4.d_2, charset: Charset): String {
            val decoder = charset.newDecoder()
            return k5.p_2.h(decoder, packet)
        }

        /**
         * Sets slots from fromIndex up to, but not including, toIndex to null. An empty or
         * reversed range changes nothing, and an index outside the array throws
         * ArrayIndexOutOfBoundsException.
         */
        @JvmStatic
        fun clearRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
            for (i in fromIndex until toIndex) {
                array[i] = null
            }
        }

        /**
         * Turns the value from call.e().d() into an array through readBytes and returns a new
         * Q3.f_2 holding call.i, call.d(), call.e() and those bytes. It inherits readBytes' size
         * limit, and the cast to A4.d_2 throws ClassCastException for any other type.
         */
        @JvmStatic
        suspend fun bufferCall(call: Q3.c_2): Q3.f_2 {
            val packet = q2.ScreenHelpers.P(call.e().d()) as A4.d_2
            val bytes = readBytes(packet)
            return Q3.f_2(call.i, call.d(), call.e(), bytes)
        }

        /**
         * Stores owner as a tag on the view under a fixed resource id. A later call replaces it,
         * and passing null stores null.
         */
        @JvmStatic
        fun setLifecycleOwner(view: View, owner: J1.h_2?) {
            view.setTag(2131362006, owner)
        }

        /**
         * Maps each of the four subtypes to its own group key and string resource and returns what
         * y1.a_2.g yields for them. Any other subtype opens and closes an empty group and then
         * throws NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun describeType(status: app.transferrate.TransferRate, composer: Composer): String {
            val groupKey: Int
            val resId: Int
            when (status) {
                is R5.a_2 -> {
                    groupKey = 288074478
                    resId = 2131755057
                }
                is R5.b_2 -> {
                    groupKey = 288076239
                    resId = 2131755135
                }
                is R5.c_2 -> {
                    groupKey = 288078031
                    resId = 2131755154
                }
                is R5.d_2 -> {
                    groupKey = 288079823
                    resId = 2131755229
                }
                else -> {
                    composer.startReplaceGroup(288073443)
                    composer.endReplaceGroup()
                    throw NoWhenBranchMatchedException()
                }
            }
            return y1.a_2.g(composer, groupKey, resId, composer, false)
        }

        /**
         * Reads the Context from LocalContext through the composer and formats resource resId with
         * formatArgs spread as varargs, so the text follows that context's configuration.
         */
        @JvmStatic
        fun getFormattedString(resId: Int, formatArgs: Array<Any?>, composer: Composer): String {
            return composer.consume(androidx.compose.ui.platform.LocalContext).getString(resId, *formatArgs)
        }

        /**
         * Trims after cutting, so the indexes refer to the untrimmed string. A start greater than
         * end, or an index out of range, throws StringIndexOutOfBoundsException.
         */
        @JvmStatic
        fun substringTrimmed(start: Int, end: Int, s: String): String {
            return s.substring(start, end).trim()
        }

        // compares two ints as unsigned values
        @JvmStatic
        fun uintCompare(a: Int, b: Int): Int {
            // Flipping the sign bit maps unsigned order onto signed order. For example, -1 is
            // 4294967295 unsigned: it becomes 0x7FFFFFFF while 1 becomes 0x80000001, so -1
            // compares greater than 1.
            return (a xor Int.MIN_VALUE).compareTo(b xor Int.MIN_VALUE)
        }

        /**
         * Builds S0.c_2 from text, style, two empty lists, fontResolver and density, then passes
         * it with maxLines, the value 1 and constraints to K0.a_2.
         */
        @JvmStatic
        fun createParagraph(
            text: String,
            style: TextStyle,
            constraints: Long,
            density: W0.c_2,
            fontResolver: O0.n_2,
            maxLines: Int,
            flags: Int
        ): K0.a_2 {
            return K0.a_2(S0.c_2(text, style, emptyList(), emptyList(), fontResolver, density), maxLines, 1, constraints)
        }

        // converts an unsigned long value to double
        @JvmStatic
        fun ulongToDouble(value: Long): Double {
            // Splitting the bits keeps the double conversion from seeing a negative Long: the
            // upper 53 bits are converted and scaled by 2048, and the lower 11 bits are added. For
            // example, -1L gives (2^53 − 1) × 2048 + 2047, about 1.8446744073709552E19.
            return (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)
        }

        /**
         * Renders TextLink with the theme's primary as container colour, onPrimary as content
         * colour and primaryBorder with width 2f. The padding is taken from the theme: medium in
         * the first and third positions, normal in the second and fourth.
         */
        @JvmStatic
        fun PrimaryButton(text: String, onClick: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int) {
            composer.startRestartGroup(2056895391)
            // Each argument fills a three-bit slot of the mask, with 4 when the composer reports
            // the value changed and 2 when it is the same. Text uses bits 0–2, onClick bits 3–5
            // and modifier bits 6–8.
            val dirty = changed or (if (composer.changed(text)) 4 else 2) or (if (composer.changedInstance(onClick)) 32 else 16) or
                (if (composer.changed(modifier)) 256 else 128)
            // 0x93 keeps bit 0 and the middle bit of each slot. The masked value equals 0x92 only
            // when every slot holds 2 and bit 0 is clear, and only then, if the composer is
            // skipping, is the body skipped.
            if ((dirty and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val colors = app.vpn.theme.VpnColorSchemeLocal.colorScheme.local
                val containerColor = (composer.consume(colors) as app.vpn.theme.VpnColorScheme).primary
                val contentColor = (composer.consume(colors) as app.vpn.theme.VpnColorScheme).onPrimary
                val spacing = app.vpn.theme.VpnPaddingsHolder.localPaddings.local
                val horizontal = (composer.consume(spacing) as app.vpn.theme.VpnPaddings).medium
                val vertical = (composer.consume(spacing) as app.vpn.theme.VpnPaddings).normal
                // Masking dirty with 0xe, 0x70 and 0x380 forwards the three slots in their
                // existing bit positions, matching TextLink's first three parameters.
                TextLink(
                    text, onClick, modifier, null, containerColor, contentColor,
                    layout.Padding(horizontal, vertical, horizontal, vertical), (composer.consume(colors) as app.vpn.theme.VpnColorScheme).primaryBorder, 2f, null,
                    composer, (dirty and 0xe) or 0x6000000 or (dirty and 0x70) or (dirty and 0x380), 520
                )
            }
            // Only a non-null restart scope receives the lambda that reruns this function. The
            // lambda is built from V5.i with the original changed value and a final 1, where
            // SecondaryButton passes 0.
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(V5.i(text, onClick, modifier, changed, 1))
            }
        }

        // formats an unsigned long value in the given radix
        @JvmStatic
        fun ulongToString(radix: Int, value: Long): String {
            // For a non-negative value, the signed and unsigned readings agree, so the standard
            // conversion is used.
            if (value >= 0L) {
                return value.toString(radix)
            }
            // A negative value stands for 2^64 plus itself. Halving with ushr gives a non-negative
            // number that can be divided. Doubling the quotient leaves a remainder below twice the
            // radix, which the next step corrects once. In radix 10 with -1L: quotient
            // 1844674407370955160 and remainder 15 become 1844674407370955161 and 5.
            val divisor = radix.toLong()
            var quotient = ((value ushr 1) / divisor) shl 1
            var remainder = value - quotient * divisor
            if (remainder >= divisor) {
                remainder -= divisor
                quotient += 1L
            }
            // The remainder is below the radix, so it is exactly one digit appended to the
            // quotient's digits; the -1L example yields 18446744073709551615.
            return quotient.toString(radix) + remainder.toString(radix)
        }

        /**
         * Reads x from the upper 32 bits and y from the lower 32 bits of offset, and width and
         * height the same way from size. It then passes left, top, left plus width and top plus
         * height to g0.b_2. For example, offset (10, 20) and size (30, 40) give 10, 20, 40 and 60.
         */
        @JvmStatic
        fun rectOf(offset: Long, size: Long): g0.b_2 {
            val xBits = (offset shr 32).toInt()
            val left = java.lang.Float.intBitsToFloat(xBits)
            val yBits = (offset and 0xffffffffL).toInt()
            val top = java.lang.Float.intBitsToFloat(yBits)
            val right = java.lang.Float.intBitsToFloat((size shr 32).toInt()) + java.lang.Float.intBitsToFloat(xBits)
            val bottom = java.lang.Float.intBitsToFloat((size and 0xffffffffL).toInt()) + java.lang.Float.intBitsToFloat(yBits)
            return g0.b_2(left, top, right, bottom)
        }

        /**
         * Encodes text from fromIndex up to, but not including, toIndex into output. Only the
         * Charsets.UTF_8 instance itself, compared by identity, takes the loop over B4.c_2.f and
         * B4.c_2.b. Every other charset, including a different UTF-8 instance, goes through a new
         * encoder and k5.p_2.j.
         */
        @JvmStatic
        fun writeText(output: A4.c_2, text: CharSequence, fromIndex: Int, toIndex: Int, charset: Charset) {
            if (charset === Charsets.UTF_8) {
                var index = fromIndex
                var buffer = B4.c_2.f(output, 1, null)
                try {
                    while (true) {
                        // high half: characters consumed, low half: bytes written
                        val result = B4.c_2.b(buffer.a, text, index, toIndex, buffer.c, buffer.e)
                        // For example, a result of 0x00050007 means 5 characters consumed and 7
                        // bytes written. The masks keep each half as an unsigned 16-bit count.
                        val consumed = (result ushr 16).toShort().toInt() and 0xffff
                        index += consumed
                        buffer.a(result.toShort().toInt() and 0xffff)
                        // The next request asks for 8 when the last call consumed nothing while
                        // characters remain, and for 1 when it made progress. A result of 0,
                        // reached once index hits toIndex, ends the loop through the return.
                        val needed = if (consumed == 0 && index < toIndex) {
                            8
                        } else if (index < toIndex) {
                            1
                        } else {
                            0
                        }
                        if (needed <= 0) {
                            return
                        }
                        // The previous buffer is handed back to B4.c_2.f together with the
                        // requested size.
                        buffer = B4.c_2.f(output, needed, buffer)
                    }
                } finally {
                    // output.c() runs on every exit from the UTF-8 loop, including the return.
                    // Because that loop leaves only by return or by exception, the encoder path
                    // below is reached only for other charsets.
                    output.c()
                }
            }
            val encoder = charset.newEncoder()
            k5.p_2.j(encoder, output, text, fromIndex, toIndex)
        }

        /**
         * Passes Charsets.UTF_8 itself over the whole text, so writeText takes its UTF-8 loop.
         */
        @JvmStatic
        fun writeTextUtf8(output: A4.c_2, text: CharSequence) {
            writeText(output, text, 0, text.length, Charsets.UTF_8)
        }

        /**
         * Draws a one-row chip: the text in SemiBold labelLarge and onSecondary colour, centred on
         * a secondary background with a 1.5f border coloured by h0.s_2.b(primaryBorder, 0.4f) in
         * the theme's medium shape. Tapping it calls onClick with an onSecondary ripple.
         */
        @JvmStatic
        fun ChipButton(text: String, onClick: () -> Unit, modifier: androidx.compose.ui.Modifier?, composer: Composer, changed: Int) {
            composer.startRestartGroup(-1939644947)
            // Unlike PrimaryButton, a slot is computed here only when the caller left it at 0; a
            // non-zero slot from changed is kept as it is.
            val dirtyText = if ((changed and 6) == 0) changed or (if (composer.changed(text)) 4 else 2) else changed
            // 0x180 fills the modifier slot with 2. This branch always uses Modifier and never the
            // passed modifier.
            val dirty = (if ((changed and 0x30) == 0) dirtyText or (if (composer.changedInstance(onClick)) 32 else 16) else dirtyText) or 0x180
            val chipModifier: androidx.compose.ui.Modifier?
            if ((dirty and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
                // After a skip, chipModifier holds the passed modifier, so the restart lambda
                // receives it unchanged.
                chipModifier = modifier
            } else {
                chipModifier = Modifier
                val shape = W4.AppTheme.spacing(composer).medium
                // Clipping to the medium shape comes first, so the clickable ripple, background
                // and border layered after it stay inside that shape. The result is then passed to
                // a_2.h with the normal and small paddings.
                val rowModifier = androidx.compose.foundation.layout.a_2.h(
                    k5.Borders.border(
                        androidx.compose.foundation.BackgroundModifiers.background(
                            androidx.compose.foundation.ClickModifiers.clickable(
                                X2.SharedHelpers.clip(chipModifier, shape), null, material.Ripples.ripple(3, W4.AppTheme.colors(composer).onSecondary), false,
                                onClick, 28
                            ),
                            W4.AppTheme.colors(composer).secondary, RectangleShape
                        ),
                        1.5f, h0.s_2.b(W4.AppTheme.colors(composer).primaryBorder, 0.4f), shape
                    ),
                    W4.AppTheme.paddings(composer).normal, W4.AppTheme.paddings(composer).small
                )
                val centerVertically = Alignment.CenterVertically
                // Center arrangement with vertical centring places the label in the middle of the
                // chip.
                val rowMeasure = layout.RowPolicies.measurePolicy(Arrangement.Center, centerVertically, composer, 54)
                val nodeHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(rowModifier)
                val factory = z0.UiNodeSetters.factory
                // Node emission follows a fixed order: start a reusable node, create it on
                // insertion or reuse the existing one, set the measure policy, composition locals,
                // key hash and modifier, emit the children, then call endNode. OptionList and
                // ClickableRow use the same order. Each start needs its matching end, or the
                // composer's nesting is left unbalanced.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                runtime.Effects.setNodeValue(composer, z0.UiNodeSetters.setMeasurePolicy, rowMeasure)
                runtime.Effects.setNodeValue(composer, z0.UiNodeSetters.setLocals, localMap)
                val setHash = z0.UiNodeSetters.setKeyHash
                // The key hash is stored only on insertion or when the remembered value differs,
                // so an unchanged node is not rewritten on every recomposition.
                if (composer.inserting || composer.rememberedValue() != nodeHash) {
                    m4.CompositeKeyHash.store(nodeHash, composer, nodeHash, setHash)
                }
                runtime.Effects.setNodeValue(composer, z0.UiNodeSetters.setModifier, materialized)
                // (dirty and 0xe) passes the text slot's change bits to the text call.
                material.TextViews.text(
                    text, null, W4.AppTheme.colors(composer).onSecondary, 0L, FontWeight.SemiBold, 0L, null, 0L, 0, false, 0, 0,
                    W4.AppTheme.typography(composer).labelLarge, composer, (dirty and 0xe) or 0x30000, 0, 65498
                )
                composer.endNode()
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                // The restart lambda receives chipModifier, the value chosen above for this pass.
                restartScope.updateScope(V5.d_2(text, onClick, chipModifier, changed))
            }
        }

        /**
         * Lays the options side by side in one bordered row, each in an equal-weight cell that
         * shows its label and calls onOptionSelected when tapped. The cell at selectedIndex uses
         * primary and onPrimary, and the others use surface and onSurface. An index outside the
         * list highlights no cell, and an empty list gives an empty row. Each option must be a
         * String, or the cast throws ClassCastException.
         */
        @JvmStatic
        fun OptionList(
            options: List<*>,
            selectedIndex: Int,
            onOptionSelected: (Any?) -> Unit,
            modifier: Modifier?,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-204809959)
            // Four slots are compared: options, selectedIndex, onOptionSelected and modifier, in
            // bits 0–2, 3–5, 6–8 and 9–11.
            val dirty = changed or (if (composer.changedInstance(options)) 4 else 2) or (if (composer.changed(selectedIndex)) 32 else 16) or
                (if (composer.changedInstance(onOptionSelected)) 256 else 128) or (if (composer.changed(modifier)) 2048 else 1024)
            // The mask 0x493 keeps bit 0 and the middle bit of each slot, so 0x492 means every
            // slot reports the same value and bit 0 is clear.
            if ((dirty and 0x493) == 1170 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val shapes = app.vpn.theme.VpnSpacings.localSpacing.local
                // The passed modifier is clipped to the medium shape before the 1f border is added
                // in that same shape, so the row's children and its border share one outline.
                val rowModifier = k5.Borders.border(
                    X2.SharedHelpers.clip(modifier, (composer.consume(shapes) as app.vpn.theme.VpnSpacing).medium), 1f,
                    (composer.consume(app.vpn.theme.VpnColorSchemeLocal.colorScheme.local) as app.vpn.theme.VpnColorScheme).border, (composer.consume(shapes) as app.vpn.theme.VpnSpacing).medium
                )
                val rowMeasure = layout.RowPolicies.measurePolicy(Arrangement.Start, a0.c_2.r, composer, 0)
                val nodeHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(rowModifier)
                val factory = z0.UiNodeSetters.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                runtime.Effects.setNodeValue(composer, z0.UiNodeSetters.setMeasurePolicy, rowMeasure)
                runtime.Effects.setNodeValue(composer, z0.UiNodeSetters.setLocals, localMap)
                val setHash = z0.UiNodeSetters.setKeyHash
                if (composer.inserting || composer.rememberedValue() != nodeHash) {
                    m4.CompositeKeyHash.store(nodeHash, composer, nodeHash, setHash)
                }
                runtime.Effects.setNodeValue(composer, z0.UiNodeSetters.setModifier, materialized)
                // One replace group surrounds the loop. Cells have no keys, so remembered values,
                // such as each cell's click lambda, are matched to cells by position.
                composer.startReplaceGroup(680242994)
                options.forEachIndexed { index, option ->
                    val label = option as String
                    val selected = index == selectedIndex
                    val background: Long
                    // Each colour choice sits in its own replace group with a key per branch, so
                    // toggling selection switches groups instead of reusing the other branch's
                    // slot.
                    if (selected) {
                        composer.startReplaceGroup(137218821)
                        background = (composer.consume(app.vpn.theme.VpnColorSchemeLocal.colorScheme.local) as app.vpn.theme.VpnColorScheme).primary
                    } else {
                        composer.startReplaceGroup(137220037)
                        background = (composer.consume(app.vpn.theme.VpnColorSchemeLocal.colorScheme.local) as app.vpn.theme.VpnColorScheme).surface
                    }
                    composer.endReplaceGroup()
                    val textColor: Long
                    if (selected) {
                        composer.startReplaceGroup(137222503)
                        textColor = (composer.consume(app.vpn.theme.VpnColorSchemeLocal.colorScheme.local) as app.vpn.theme.VpnColorScheme).onPrimary
                    } else {
                        composer.startReplaceGroup(137223783)
                        textColor = (composer.consume(app.vpn.theme.VpnColorSchemeLocal.colorScheme.local) as app.vpn.theme.VpnColorScheme).onSurface
                    }
                    composer.endReplaceGroup()
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill set gives every cell an equal share of the row width;
                    // coerceAtMost caps the weight at Float.MAX_VALUE.
                    val weightElement = LayoutWeightElement(q2.ScreenHelpers.coerceAtMost(1.0f, Float.MAX_VALUE), true)
                    val ripple = material.Ripples.ripple(7, 0L)
                    composer.startReplaceGroup(137231673)
                    // The click lambda is rebuilt when the onOptionSelected slot reads 256,
                    // meaning changed, when index changed, or when nothing is remembered yet.
                    // Otherwise the remembered lambda is reused.
                    val invalidSelect = ((dirty and 0x380) == 256) or composer.changed(index)
                    var select = composer.rememberedValue()
                    if (invalidSelect || select === Composer.Empty) {
                        select = V5.h_2(index, onOptionSelected)
                        composer.updateRememberedValue(select)
                    }
                    val onSelect = select as () -> Unit
                    composer.endReplaceGroup()
                    // The weighted, clickable element is the base, and the background is drawn as
                    // a rectangle over the whole cell. The row's clip to the medium shape bounds
                    // the outer cells. The result then goes to a_2.i with 0, the normal padding
                    // and 1.
                    val cellModifier = androidx.compose.foundation.layout.a_2.i(
                        androidx.compose.foundation.BackgroundModifiers.background(
                            androidx.compose.foundation.ClickModifiers.clickable(weightElement, null, ripple, false, onSelect, 28),
                            background, RectangleShape
                        ),
                        0.0f, (composer.consume(app.vpn.theme.VpnPaddingsHolder.localPaddings.local) as app.vpn.theme.VpnPaddings).normal, 1
                    )
                    // Each cell is a box that centres its label and emits its own node inside the
                    // row node.
                    val boxMeasure = layout.Boxes.measurePolicy(Alignment.Center, false)
                    val cellHash = composer.compoundKeyHash
                    val cellLocalMap = composer.currentCompositionLocalMap
                    val cellMaterialized = composer.materialize(cellModifier)
                    val cellFactory = z0.UiNodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(cellFactory)
                    } else {
                        composer.useNode()
                    }
                    runtime.Effects.setNodeValue(composer, z0.UiNodeSetters.setMeasurePolicy, boxMeasure)
                    runtime.Effects.setNodeValue(composer, z0.UiNodeSetters.setLocals, cellLocalMap)
                    val setCellHash = z0.UiNodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != cellHash) {
                        m4.CompositeKeyHash.store(cellHash, composer, cellHash, setCellHash)
                    }
                    runtime.Effects.setNodeValue(composer, z0.UiNodeSetters.setModifier, cellMaterialized)
                    material.TextViews.text(
                        label, null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.consume(app.vpn.theme.VpnTypography.localTypography.local) as Typography).labelLarge, composer, 0, 0, 65530
                    )
                    composer.endNode()
                }
                // This closes the group around the loop, and endNode then closes the row node
                // opened before it.
                composer.endReplaceGroup()
                composer.endNode()
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                // The restart lambda receives the original arguments, so a rerun draws the same
                // options and selection.
                restartScope.updateScope(V5.d_2(options, selectedIndex, onOptionSelected, modifier, changed))
            }
        }

        /**
         * From API 28 on, content is invoked directly. Below that, a remembered factory built from
         * content is passed with modifier to androidx.compose.ui.viewinterop.a_2.b.
         */
        @JvmStatic
        fun CompatContainer(modifier: Modifier?, content: W.d_2, composer: Composer, changed: Int) {
            composer.startRestartGroup(1038463909)
            var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 32 else 16)
            }
            // There are two slots, modifier in bits 0–2 and content in bits 3–5, so the skip test
            // expects 0x12 under the mask 0x13.
            if ((dirty and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else if (Build.VERSION.SDK_INT < 28) {
                // older platforms host the content inside an Android view
                composer.startReplaceGroup(-901670601)
                composer.startReplaceGroup(-583273075)
                // The factory is rebuilt only when content's slot reads 32, meaning changed, or
                // when nothing is remembered yet.
                val invalidFactory = (dirty and 0x70) == 32
                var factory = composer.rememberedValue()
                if (invalidFactory || factory === Composer.Empty) {
                    factory = A5.i(content, 1)
                    composer.updateRememberedValue(factory)
                }
                val viewFactory = factory as (Any?) -> Unit
                composer.endReplaceGroup()
                // Shifting dirty left by 3 moves modifier's bits from the first slot to the
                // second, matching modifier's position as the second argument of that call.
                androidx.compose.ui.viewinterop.a_2.b(viewFactory, modifier, null, composer, (dirty shl 3) and 0x70, 4)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-901387106)
                // Shifting right by 3 moves content's slot into bits 0–2 for its own call, and 0xe
                // drops bit 0.
                content.invoke(composer, (dirty shr 3) and 0xe)
                composer.endReplaceGroup()
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(V5.l_2(modifier, content, changed))
            }
        }

        /**
         * Skips under the same three-slot rule as PrimaryButton. Otherwise it renders TextLink
         * with zero colours, no border width and the same theme padding, forwarding bits 1–9 of
         * dirty through 0x3fe.
         */
        @JvmStatic
        fun SecondaryButton(text: String, onClick: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int) {
            composer.startRestartGroup(-516636232)
            val dirty = changed or (if (composer.changed(text)) 4 else 2) or (if (composer.changedInstance(onClick)) 32 else 16) or
                (if (composer.changed(modifier)) 256 else 128)
            if ((dirty and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val spacing = app.vpn.theme.VpnPaddingsHolder.localPaddings.local
                val horizontal = (composer.consume(spacing) as app.vpn.theme.VpnPaddings).medium
                val vertical = (composer.consume(spacing) as app.vpn.theme.VpnPaddings).normal
                TextLink(
                    text, onClick, modifier, null, 0L, 0L, layout.Padding(horizontal, vertical, horizontal, vertical), 0L,
                    0.0f, null, composer, dirty and 0x3fe, 952
                )
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(V5.i(text, onClick, modifier, changed, 0))
            }
        }

        /**
         * Draws a clickable, bordered surface row around content. Set bits in defaults mark
         * arguments to replace: 2 for modifier, 4 for horizontalArrangement and 8 for padding.
         * Their replacements are Modifier, Arrangement.Start and the theme's normal spacing on all
         * four sides.
         */
        @JvmStatic
        fun ClickableRow(
            onClick: () -> Unit,
            modifier: Modifier?,
            horizontalArrangement: z.f_2?,
            padding: androidx.compose.foundation.layout.PaddingValues?,
            content: W.d_2,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            composer.startRestartGroup(-1983046548)
            var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(onClick)) 4 else 2) or changed else changed
            val modifierDefault = defaults and 2
            var rowModifier = modifier
            // A defaulted argument fills its slot with both upper bits, 0x30 or 0x180, whose
            // middle bit makes the skip test treat it as unchanged.
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            val arrangementDefault = defaults and 4
            var arrangement = horizontalArrangement
            if (arrangementDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(horizontalArrangement)) 256 else 128)
            }
            var rowPadding = padding
            if ((changed and 0xc00) == 0) {
                // A defaulted padding always counts as unchanged, since its value is computed
                // inside this function.
                dirty = dirty or (if ((defaults and 8) == 0 && composer.changed(padding)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 16384 else 8192)
            }
            // With five slots, the mask checks bit 0 and the middle bit of slots 0 to 4, and
            // expects 0x2492.
            if ((dirty and 0x2493) == 9362 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                // When bit 0 of changed is set and the composer reports the defaults as still
                // valid, the defaults group is skipped and the arguments keep the values passed
                // in. The padding slot is still cleared when padding was defaulted.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    if ((defaults and 8) != 0) {
                        dirty = dirty and 0x1c00.inv()
                    }
                } else {
                    if (modifierDefault != 0) {
                        rowModifier = Modifier
                    }
                    if (arrangementDefault != 0) {
                        arrangement = Arrangement.Start
                    }
                    if ((defaults and 8) != 0) {
                        val space = (composer.consume(app.vpn.theme.VpnPaddingsHolder.localPaddings.local) as app.vpn.theme.VpnPaddings).normal
                        rowPadding = layout.Padding(space, space, space, space)
                        // Clearing 0x1c00 erases padding's slot, bits 10–12, because the value now
                        // comes from the theme and not from the caller.
                        dirty = dirty and 0x1c00.inv()
                    }
                }
                composer.endDefaults()
                val shapes = app.vpn.theme.VpnSpacings.localSpacing.local
                // Layer order: clip to the medium shape, then clickable with a ripple, then the
                // surface background and the 1.5f border in the same shape, and padding last. The
                // click area and background therefore cover the whole row, while the content is
                // inset by rowPadding.
                val clickableModifier = androidx.compose.foundation.ClickModifiers.clickable(
                    X2.SharedHelpers.clip(rowModifier, (composer.consume(shapes) as app.vpn.theme.VpnSpacing).medium), null, material.Ripples.ripple(7, 0L), false, onClick, 28
                )
                val colors = app.vpn.theme.VpnColorSchemeLocal.colorScheme.local
                val contentModifier = androidx.compose.foundation.layout.PaddingModifiers.padding(
                    k5.Borders.border(
                        androidx.compose.foundation.BackgroundModifiers.background(
                            clickableModifier, (composer.consume(colors) as app.vpn.theme.VpnColorScheme).surface, (composer.consume(shapes) as app.vpn.theme.VpnSpacing).medium
                        ),
                        1.5f, (composer.consume(colors) as app.vpn.theme.VpnColorScheme).border, (composer.consume(shapes) as app.vpn.theme.VpnSpacing).medium
                    ),
                    rowPadding
                )
                val rowMeasure = layout.RowPolicies.measurePolicy(
                    arrangement, Alignment.CenterVertically, composer,
                    (((((dirty shr 3) and 0x70) or 0x180) shr 3) and 0xe) or 0x30
                )
                val nodeHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(contentModifier)
                val factory = z0.UiNodeSetters.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                runtime.Effects.setNodeValue(composer, z0.UiNodeSetters.setMeasurePolicy, rowMeasure)
                runtime.Effects.setNodeValue(composer, z0.UiNodeSetters.setLocals, localMap)
                val setHash = z0.UiNodeSetters.setKeyHash
                if (composer.inserting || composer.rememberedValue() != nodeHash) {
                    m4.CompositeKeyHash.store(nodeHash, composer, nodeHash, setHash)
                }
                runtime.Effects.setNodeValue(composer, z0.UiNodeSetters.setModifier, materialized)
                // Shifting dirty right by 9 moves content's bits from 12–14 down to 3–5, its
                // second parameter, and 6 fills the first slot, the row scope.
                content.a(z.RowContentScope.a, composer, ((dirty shr 9) and 0x70) or 6)
                composer.endNode()
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                // The restart lambda receives the resolved modifier, arrangement and padding
                // together with the original changed and defaults.
                restartScope.updateScope(V5.f_2(onClick, rowModifier, arrangement, rowPadding, content, changed, defaults, 0))
            }
        }

        /**
         * Returns true at the first character whose code is 128 or above, or for which
         * Character.isLetter holds. ASCII digits, spaces and punctuation alone give false, as does
         * an empty string.
         */
        @JvmStatic
        fun hasLetterOrNonAscii(text: String): Boolean {
            var found = false
            for (i in 0 until text.length) {
                val ch = text[i]
                if (ch.code >= 128 || Character.isLetter(ch)) {
                    found = true
                    break
                }
            }
            return found
        }

        /**
         * Always throws: the copy from io.ktor.utils.io.S_2.b when one is returned, otherwise
         * cause itself. Anything thrown while making the copy is discarded, so cause is still the
         * error that leaves.
         */
        @JvmStatic
        fun throwCopied(cause: Throwable) {
            var copy: Throwable? = null
            try {
                copy = io.ktor.utils.io.S_2.b(cause, cause)
            } catch (ignored: Throwable) {
            }
            throw copy ?: cause
        }

        /**
         * The clean-up list starts empty and is handed to e1.g_2 with migrations. Whatever it
         * holds after api.a returns is run in list order. If api.a throws, no clean-up runs and
         * that exception propagates.
         */
        @JvmStatic
        suspend fun runWithCleanups(migrations: List<*>, api: e1.k_2) {
            val cleanUps = ArrayList<suspend () -> Unit>()
            api.a(e1.g_2(migrations, cleanUps, null))
            // every clean-up runs; the first failure is thrown with the rest suppressed
            var failure: Throwable? = null
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    if (failure == null) {
                        failure = e
                    } else {
                        failure.addSuppressed(e)
                    }
                }
            }
            if (failure != null) {
                throw failure
            }
        }

        /**
         * Compares length elements of array starting at offset with other, element by element,
         * using equals. A length that differs from other's size returns false at once, and a range
         * past the array's end throws ArrayIndexOutOfBoundsException.
         */
        @JvmStatic
        fun rangeEquals(array: Array<Any?>, offset: Int, length: Int, other: List<*>): Boolean {
            if (length != other.size) {
                return false
            }
            for (i in 0 until length) {
                if (array[offset + i] != other[i]) {
                    return false
                }
            }
            return true
        }

        /**
         * Formats length elements from offset as [a, b, c], and length 0 gives []. An element that
         * is owner itself, checked by identity, prints as (this Collection) instead of through its
         * own toString.
         */
        @JvmStatic
        fun rangeToString(array: Array<Any?>, offset: Int, length: Int, owner: H4.f_2): String {
            val builder = StringBuilder(length * 3 + 2)
            builder.append("[")
            for (i in 0 until length) {
                if (i > 0) {
                    builder.append(", ")
                }
                val element = array[offset + i]
                if (element === owner) {
                    builder.append("(this Collection)")
                } else {
                    builder.append(element)
                }
            }
            return builder.append("]").toString()
        }

        /**
         * Chooses the result by the image's type. g2.a_2 goes through h0.e_2 and k5.u_2.a with
         * filterQuality. For g2.e_2, the result of g2.n_2.b with context.resources is mutated and
         * wrapped in B2.b_2. Any other type goes to h2.y_2. filterQuality is used only in the
         * first case.
         */
        @JvmStatic
        fun asPainter(image: g2.j_2, context: Context, filterQuality: Int): m0.b_2 {
            return if (image is g2.a_2) {
                k5.u_2.a(h0.e_2(image.a), filterQuality)
            } else if (image is g2.e_2) {
                B2.b_2(g2.n_2.b(image, context.resources).mutate())
            } else {
                h2.y_2(image)
            }
        }

        /**
         * Replaces the bean definition's e with a new collection built by plus type. The factory
         * is then stored in definition.a.d under the key from indexKey(type, beanDefinition.a).
         */
        @JvmStatic
        fun bindType(definition: J6.d_2, type: kotlin.jvm.internal.e_2) {
            val factory = definition.b
            val beanDefinition = factory.a
            beanDefinition.e = beanDefinition.e + type
            val key = X2.SharedHelpers.indexKey(type, beanDefinition.a)
            definition.a.d.put(key, factory)
        }

        /**
         * Calls builder.l() and sets builder.k. It returns the static I4.c_2.l instead of builder
         * when builder.j is zero or less.
         */
        @JvmStatic
        fun freezeMap(builder: I4.c_2): I4.c_2 {
            builder.l()
            builder.k = true
            return if (builder.j <= 0) I4.c_2.l else builder
        }

        /**
         * Finds a content provider for the emoji font intent, builds a FontRequest naming its
         * authority and package, and wraps it in j1.z_2. It returns null when no accepted provider
         * exists or its package cannot be found. helper is j1.e_2 from API 28 on and j1.d_2 below,
         * and whatever helper.a returns for the package is converted with toByteArray into the
         * certificate list.
         */
        @JvmStatic
        fun createEmojiConfig(context: Context): j1.z_2? {
            val helper: j1.c_2 = if (Build.VERSION.SDK_INT >= 28) j1.e_2() else j1.d_2()
            val packageManager = context.packageManager
            // A null package manager throws here with this message.
            Preconditions.checkNotNull(packageManager, "Package manager required to locate emoji font provider")
            val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            var info: ProviderInfo? = null
            // Providers are checked in the order queryIntentContentProviders returns them, and the
            // first accepted one wins. Entries without providerInfo are skipped.
            for (resolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
                val candidate = resolveInfo.providerInfo ?: continue
                val applicationInfo = candidate.applicationInfo
                // only a provider from a system app is accepted
                if (applicationInfo != null && (applicationInfo.flags and 1) == 1) {
                    info = candidate
                    break
                }
            }
            val request: FontRequest? = if (info != null) {
                try {
                    val authority = info.authority
                    val packageName = info.packageName
                    val signatures = helper.a(packageManager, packageName)
                    // All converted entries go into one inner list, so the request carries exactly
                    // one certificate set.
                    val certificates = ArrayList<ByteArray>()
                    for (signature in signatures) {
                        certificates.add(signature.toByteArray())
                    }
                    FontRequest(
                        authority, packageName, "emojicompat-emoji-font",
                        Collections.singletonList<List<ByteArray>>(certificates)
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    // The missing package is logged through Log.wtf, and the method then continues
                    // to return null instead of throwing.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            } else {
                null
            }
            // Both the missing-provider and the missing-package paths reach this line with a null
            // request and return null.
            return if (request != null) j1.z_2(j1.y_2(context, request)) else null
        }
    }
}
