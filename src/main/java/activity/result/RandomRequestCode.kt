package activity.result

import kotlin.random.Random

internal object RandomRequestCode : Function0<Int> {
    /**
     * The upper bound is Int.MAX_VALUE - 65536 + 65536 = Int.MAX_VALUE, so the addition never
     * overflows.
     */
    override fun invoke(): Int {
        // definitely positive and at least 65536
        return Random.nextInt(Int.MAX_VALUE - 65535) + 65536
    }
}
