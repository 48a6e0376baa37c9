/*
 * Passes its list and the given accumulator to a shared helper.
 */
package app.pipeline

class CollectLoop(val list: List<*>) {

    suspend fun invoke(accumulator: StoreApi) {
        a.SharedHelpers.n(list, accumulator)
    }
}
