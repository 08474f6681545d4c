/*
 * Runs a suspend block as a coroutine the moment it is constructed, with start, success, failure,
 * error and finish hooks around it. The coroutine is launched on the main dispatcher, and the
 * block itself is switched to the scope's context plus a given context, which defaults to IO.
 * Every hook and the timeout return null here, so no time limit applies.
 */
package app.base.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.CoroutineContext

class Coroutine<T>(private val scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> T)  {

    private val job: Job

    init {
        job = executeInternal(context, block)
    }

    fun getScope() = scope

    private fun executeInternal(context: CoroutineContext, block: suspend CoroutineScope.() -> T): Job {
        // Hooks run on Dispatchers.Main; only the block moves to another context through
        // executeBlock.
        return (scope + Dispatchers.Main).launch {
            try {
                onStart()
                // A null timeout becomes 0, which executeBlock treats as no limit.
                executeBlock(getScope(), context, getTimeout() ?: 0L, block)
                if (isActive) {
                    onSuccess()
                }
            } catch (e: Throwable) {
                // consumed is true only for a non-null onFailure result; here it is always false.
                val consumed = onFailure()?.let { true } ?: false
                // After the job is cancelled, isActive is false, so onError is skipped.
                if (!consumed && isActive) {
                    onError()
                }
            } finally {
                if (isActive) {
                    onFinish()
                }
            }
        }
    }

    /**
     * Runs the block in the scope's context plus [context]; a positive [timeMillis] limits its run time.
     */
    private suspend fun executeBlock(scope: CoroutineScope, context: CoroutineContext, timeMillis: Long, block: suspend CoroutineScope.() -> T): T {
        // Elements of context replace matching elements of the scope's context, so IO replaces the
        // scope's dispatcher.
        return withContext(scope.coroutineContext + context) {
            if (timeMillis > 0L) {
                withTimeout(timeMillis) {
                    block()
                }
            } else {
                block()
            }
        }
    }

    private fun onStart(): Failure? {
        return null
    }

    private fun onSuccess(): Result<T>? {
        return null
    }

    private fun onFailure(): Result<T>? {
        return null
    }

    private fun onFinish(): Failure? {
        return null
    }

    private fun onError(): Result<Throwable>? {
        return null
    }

    private fun getTimeout(): Long? {
        return null
    }

    inner class Result<VALUE>

    inner class Failure

    companion object {
        private val defaultScope = MainScope()
        fun getDefaultScope() = defaultScope
        /**
         * Lets callers write Coroutine { ... } with a shared MainScope and IO by default.
         */
        operator fun <T> invoke(scope: CoroutineScope = getDefaultScope(), context: CoroutineContext = Dispatchers.IO, block: suspend CoroutineScope.() -> T) = Coroutine(scope, context, block)
    }

}
