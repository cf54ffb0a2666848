package coroutinebase

import coroutinecore.Coroutines
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Base of the app's hand-written suspend lambdas in Kotlin (viewmodel.b_2, app.apk.u_2): a
 * kotlin SuspendLambda whose body, invokeSuspendBody, gets the resumed result as a plain value
 * (the value, or the failure that throwOnFailure throws), the way compiled suspend lambdas get it.
 */
abstract class SuspendBlock(arity: Int, completion: Continuation<*>?) : SuspendLambdaBase(arity, completion) {

    final override fun invokeSuspend(result: Result<Any?>): Any? =
        invokeSuspendBody(result.getOrElse { Coroutines.createFailure(it) })

    /**
     * Runs the body from its current label; returns COROUTINE_SUSPENDED when it suspended.
     */
    abstract fun invokeSuspendBody(result: Any?): Any?

    /**
     * Throws the failure a resumed result carries; a value passes.
     */
    protected fun throwOnFailure(result: Any?) {
        Coroutines.throwOnFailure(result)
    }
}

/**
 * FlowCollector.emit with the caller's continuation, for the bodies above.
 */
fun <T> FlowCollector<T>.emit(value: T, continuation: Continuation<*>): Any? =
    Coroutines.emit(this, value, continuation)
