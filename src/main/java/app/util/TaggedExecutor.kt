/*
 * Runs tasks on one thread pool per tag string. Each pool is created lazily on first use and kept
 * in a map for the life of the single instance. Tasks with the same tag share one pool.
 */
package app.util

import java.util.HashMap
import app.util.date.DiscardRejectHandler
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The Holder object creates the instance on first access to instance.
 */
class TaggedExecutor private constructor() {

    private object Holder {
        val INSTANCE = TaggedExecutor()
    }

    companion object {
        val instance: TaggedExecutor
            get() = Holder.INSTANCE
    }

    private var executors = HashMap<String, ThreadPoolExecutor>()

    private val cpuCount = Runtime.getRuntime().availableProcessors()
    private val corePoolSize = cpuCount + 1
    /**
     * Example: with 8 CPUs the core size is 9 and the maximum is 25. Extra threads start only once
     * the 128-slot queue is full.
     */
    private val maxPoolSize = cpuCount * 3 + 1
    private val keepAliveSeconds = 3L
    private val queueCapacity = 128

    fun execute(tag: String, runnable: Runnable) {
        // The lock covers only the lookup and creation steps, so two callers with a new tag cannot
        // create two pools for it.
        val executor = synchronized(this) {
            var executor: ThreadPoolExecutor? = executors[tag]
            if (executor == null) {
                executor = ThreadPoolExecutor(corePoolSize, maxPoolSize,
                    keepAliveSeconds, TimeUnit.SECONDS, ArrayBlockingQueue(queueCapacity),
                    Executors.defaultThreadFactory(), DiscardRejectHandler.INSTANCE)
                // Idle pools drop to zero threads after 3 s, but the pool stays in the map.
                executor.allowCoreThreadTimeOut(true)
                executors[tag] = executor
            }
            executor
        }
        // With every thread busy and the queue full, the task goes to
        // DiscardRejectHandler.INSTANCE.
        executor.execute(runnable)
    }
}
