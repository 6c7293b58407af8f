/*
 * Keeps one lazily created thread pool per tag and sends each runnable to the pool for its tag.
 * Holder.executor is the shared instance, and the synchronized execute keeps two callers from
 * creating duplicate pools for the same tag.
 */
package app.util.date

import java.util.HashMap
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class TaskExecutor private constructor() {

    var executors = HashMap<String, ThreadPoolExecutor>()
    val cpuCount = Runtime.getRuntime().availableProcessors()
    /**
     * On a 4-core device the core size is 5 and the maximum is 13.
     */
    val corePoolSize = cpuCount + 1
    val maxPoolSize = cpuCount * 3 + 1
    val keepAliveSeconds = 3L
    val queueCapacity = 128

    @Synchronized
    fun execute(tag: String, runnable: Runnable) {
        var executor = executors[tag]
        if (executor == null) {
            // Tasks beyond the running core threads wait in the 128-slot queue. Extra threads up
            // to the maximum start only when the queue is full, and any task beyond that goes to
            // DiscardRejectHandler.INSTANCE.
            executor = ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveSeconds, TimeUnit.SECONDS, ArrayBlockingQueue(queueCapacity)
            , Executors.defaultThreadFactory(), DiscardRejectHandler.INSTANCE)
            // This lets even core threads end after 3 idle seconds, so an unused tag's pool holds
            // no threads.
            executor.allowCoreThreadTimeOut(true)
            executors[tag] = executor
        }
        executor.execute(runnable)
    }

    object Holder {
        @JvmField
        val executor = TaskExecutor()
    }
}
