/*
 * Base for lambdas that carry an arity and may hold a completion.
 */
package app.coroutines

import kotlin.coroutines.Continuation as CoroutineContinuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class LambdaImpl(
    override val arity: Int,
    completion: CoroutineContinuation<Any?>?
) : BaseLambda(completion), FunctionBase<Any?> {
    /**
     * Without a completion it prints as a lambda, not as a continuation.
     */
    override fun toString(): String {
        return if (this.completion == null) Reflection.renderLambdaToString(this) else super.toString()
    }
}
