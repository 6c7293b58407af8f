package app.util

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * A timer: start/schedule/postDelayed run a [ScheduledTask] once after a delay (schedule with a
 * period runs it repeatedly), on the timer's own thread (not the main thread). Starting again
 * replaces a task still pending; cancel/clear drop it.
 */
class Countdown {

    /** The work a Countdown runs when its time is up. */
    fun interface ScheduledTask {
        fun run()
    }

    private var pending: ScheduledFuture<*>? = null
    private var lastTask: ScheduledTask? = null

    @Synchronized
    fun start(delayMillis: Long, task: ScheduledTask) {
        cancel()
        lastTask = task
        pending = timer.schedule({ task.run() }, delayMillis, TimeUnit.MILLISECONDS)
    }

    fun schedule(delayMillis: Long, task: ScheduledTask) = start(delayMillis, task)

    fun postDelayed(delayMillis: Long, task: ScheduledTask) = start(delayMillis, task)

    /** Runs [task] first after [delayMillis], then every [periodMillis], until cancelled. */
    @Synchronized
    fun schedule(periodMillis: Long, delayMillis: Long, task: ScheduledTask) {
        cancel()
        lastTask = task
        pending = timer.scheduleAtFixedRate({ task.run() }, delayMillis, periodMillis, TimeUnit.MILLISECONDS)
    }

    /** Runs the last task given again after [delayMillis]. */
    @Synchronized
    fun schedule(delayMillis: Long) {
        lastTask?.let { start(delayMillis, it) }
    }

    @Synchronized
    fun cancel() {
        pending?.cancel(false)
        pending = null
    }

    fun clear() = cancel()

    fun isRunning(): Boolean = pending?.let { !it.isDone } ?: false

    companion object {
        private val timer = Executors.newSingleThreadScheduledExecutor { r ->
            Thread(r, "Countdown").apply { isDaemon = true }
        }
    }
}
