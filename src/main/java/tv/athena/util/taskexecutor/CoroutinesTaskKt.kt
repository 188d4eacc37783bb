package tv.athena.util.taskexecutor

import kotlinx.coroutines.experimental.CoroutineScope

/**
 * Same as the constructor; returns the task for chaining its setters.
 */
fun <T> createCoroutinesTask(heavyFunction: (CoroutineScope) -> T): CoroutinesTask<T> = CoroutinesTask(heavyFunction)
