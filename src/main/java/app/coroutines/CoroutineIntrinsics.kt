/*
 * Builds a continuation that starts a suspend function with a receiver when it is first resumed,
 * without interception, and unwraps continuations into their intercepted form. Compiled suspend
 * lambdas, which extend BaseContinuationImpl, build their own state machine through create. Any
 * other suspend function is cast to its two-argument JVM form and wrapped in a small state
 * machine. The wrapper takes its context from completion, and the function's final outcome is
 * handed on to completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

public fun <R, T> (suspend (R) -> T).createCoroutineUnintercepted(receiver: R, completion: Continuation<T>): Continuation<Unit> {
    return when (this) {
        is BaseContinuationImpl ->
            create(receiver, completion)
        else -> {
            // On the JVM a suspend (R) -> T is a function taking the receiver plus a trailing
            // continuation, and it may return COROUTINE_SUSPENDED instead of a value.
            val function = this as Function2<R, Continuation<T>, Any?>
            val context = completion.context
            // a plain suspend function is wrapped in a continuation that invokes it on the first resume
            if (context === EmptyCoroutineContext) {
                // With an empty context there is nothing to intercept, so the lighter restricted
                // base class is used.
                object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
                    private var label = 0

                    override fun invokeSuspend(result: Result<Any?>): Any? =
                        when (label) {
                            // On the first resume the function runs with this wrapper as its
                            // continuation; a direct value returned here completes the coroutine
                            // at once.
                            0 -> {
                                label = 1
                                // A failure passed to the first resume is rethrown here, so the
                                // function never runs.
                                result.getOrThrow()
                                function.invoke(receiver, this)
                            }
                            // This is reached only if the function suspended; its final value or
                            // exception arrives as result and is returned or rethrown.
                            1 -> {
                                label = 2
                                result.getOrThrow()
                            }
                            else -> error("This coroutine had already completed")
                        }
                }
            } else {
                // ContinuationImpl keeps the context, so intercepted() can find a dispatcher for
                // this wrapper.
                object : ContinuationImpl(completion as Continuation<Any?>, context) {
                    private var label = 0

                    override fun invokeSuspend(result: Result<Any?>): Any? =
                        when (label) {
                            0 -> {
                                label = 1
                                result.getOrThrow()
                                function.invoke(receiver, this)
                            }
                            1 -> {
                                label = 2
                                result.getOrThrow()
                            }
                            else -> error("This coroutine had already completed")
                        }
                }
            }
        }
    }
}

/**
 * Only ContinuationImpl instances can be intercepted; any other continuation, including the
 * restricted wrapper, is returned unchanged.
 */
public fun <T> Continuation<T>.intercepted(): Continuation<T> =
    (this as? ContinuationImpl)?.intercepted() as Continuation<T>? ?: this
