/*
 * Rejection policy for a ThreadPoolExecutor that drops rejected tasks: nothing runs, is queued,
 * logged or thrown.
 */
package app.util.date;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class DiscardRejectHandler implements RejectedExecutionHandler {
	public static final DiscardRejectHandler INSTANCE = new DiscardRejectHandler();

	@Override
	public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
		// 被拒绝的任务直接丢弃
	}
}
