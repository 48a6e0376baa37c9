package app.pipeline

import java.util.concurrent.atomic.AtomicInteger

class ChildWorkerLoop(val owner: v3.t_2) {

        /** Takes queued messages one by one until the remaining count drops to zero. */
        suspend fun run() {
            // Calling this with a count of zero or less throws IllegalStateException.
            check(((owner.l as S1.k_2).i_2 as AtomicInteger).get() > 0)
            do {
                i5.D_2.o((owner.i as i5.B_2).c())
                val key = owner.j as TypeKey
                key((owner.k as k5.e_2).d())
            } while (((owner.l as S1.k_2).i_2 as AtomicInteger).decrementAndGet() != 0)
        }
    }
