package p5

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Dispatchers; [k] is the IO dispatcher. */
object d_2 {
    val k: CoroutineDispatcher = Dispatchers.IO
}
