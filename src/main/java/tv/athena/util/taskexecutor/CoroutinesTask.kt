/*
 * Runs a blocking function on a worker coroutine after an optional delay, then hands its result or
 * failure to callbacks on other dispatchers. Setters are chained first; runDelay reads the work
 * context when launching and the handlers after the function returns. Results and errors go to the
 * UI context, because no setter changes those two contexts.
 */
package tv.athena.util.taskexecutor

import kotlin.coroutines.experimental.CoroutineContext
import kotlinx.coroutines.experimental.CommonPool
import kotlinx.coroutines.experimental.CoroutineScope
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.delay
import kotlinx.coroutines.experimental.isActive
import kotlinx.coroutines.experimental.launch
import kotlinx.coroutines.experimental.android.UI

fun <T> createCoroutinesTask(heavyFunction: (CoroutineScope) -> T): CoroutinesTask<T> = CoroutinesTask(heavyFunction)

/**
 * A task executor with coroutines.
 * 任务执行，默认得运行在工作线程，默认使用CommonPool调度协程
 */
class CoroutinesTask<T>(private val heavyFunction: (CoroutineScope) -> T) {
    // 异常处理默认上下文类型
    private var errorContext: CoroutineContext = uiContext
    // 任务执行结果默认上下文类型
    private var responseContext: CoroutineContext = errorContext
    // Null means no callback: results are dropped, and errors are rethrown on the UI context.
    private var responseHandler: ((T) -> Unit)? = null
    private var errorHandler: ((Throwable) -> Unit)? = null
    // 执行任务默认上下文类型
    private var workContext: CoroutineContext = CommonPool

    // Must be called before start or runDelay; later changes do not move a job that has already
    // launched.
    fun setWorkContext(contextType: CoroutineContext): CoroutinesTask<T> {
        workContext = contextType
        return this
    }

    fun setResponseHandler(
        onResponse: (response: T) -> Unit
    ): CoroutinesTask<T> {
        responseHandler = onResponse
        return this
    }

    fun setErrorHandler(
        onError: (error: Throwable) -> Unit
    ): CoroutinesTask<T> {
        errorHandler = onError
        return this
    }

    /**
     * 立即执行任务.
     */
    fun start(): CoroutinesJob = runDelay(0)

    /**
     * 延时毫秒数后执行任务.
     */
    fun runDelay(delayMillis: Long): CoroutinesJob {
        var async: Job?
        try {
            async = launch(context = workContext) {
                if (!isActive) return@launch
                // A value of 0, as used by start, suspends for no time.
                delay(time = delayMillis)
                try {
                    // 执行任务
                    val result = heavyFunction(this)
                    // A new coroutine in responseContext runs the callback, so by default it runs
                    // on the UI thread and not the worker.
                    responseHandler?.run {
                        launch(context = responseContext) { this@run.invoke(result) }
                    }
                } catch (e: Exception) {
                    errorHandler?.run {
                        launch(context = errorContext) { this@run.invoke(e) }
                    } ?: launch(context = uiContext) { throw e }
                }
            }
        } catch (e: Exception) {
            errorHandler?.run {
                launch(context = errorContext) { this@run.invoke(e) }
            } ?: launch(context = uiContext) { throw e }
            // When launch itself fails, the returned CoroutinesJob wraps null.
            async = null
        }
        return CoroutinesJob(async)
    }

    companion object {
        // AndroidUi线程
        @JvmField
        val uiContext: CoroutineContext = UI
        // 工作线程
        @JvmField
        val backgroundContext: CoroutineContext = CommonPool
    }
}
