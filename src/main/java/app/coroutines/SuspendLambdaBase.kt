/*
 * Base for suspend lambdas that are also coroutine frames: the subclass supplies the arity, while
 * the context and interception come from Continuation.
 */
package app.coroutines

import kotlin.coroutines.Continuation as CoroutineContinuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class SuspendLambdaBase(
    override val arity: Int,
    completion: CoroutineContinuation<Any?>?
) : Continuation(completion), FunctionBase<Any?> {
    override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation
}
