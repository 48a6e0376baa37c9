package app.snapshot

class BitSetCollector(val source: SnapshotState) {

    // Yields the ids stored below the offset, then the set bits of the low and the high word, in ascending order.
    fun collect(): Sequence<Long> = sequence {
        val state = source

        val bit: Long = state.highWord
        val offset: Long = state.offset
        val seen: Long = state.lowWord

        val allBits: LongArray? = state.belowOffset
        // A null array contributes nothing.
        if (allBits != null) {
            var i = 0
            while (i < allBits.size) {
                yield(allBits[i])
                i++
            }
        }

        if (seen != 0L) {
            var i = 0
            while (i < 64) {
                if ((seen and (1L shl i)) != 0L) {
                    // Low-word bit i stands for id offset + i. Example: offset 128 and low word
                    // 0b101 yield 128 and 130.
                    yield(offset + i)
                }
                i++
            }
        }

        if (bit != 0L) {
            var i = 0
            while (i < 64) {
                if ((bit and (1L shl i)) != 0L) {
                    // High-word bit i stands for offset + 64 + i. Example: offset 128 and bit 0
                    // yield 192.
                    yield(offset + i + 64)
                }
                i++
            }
        }
    }
}
