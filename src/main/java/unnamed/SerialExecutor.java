/*
 * Runs submitted Runnables one at a time, in submission order, on one background thread shared by
 * all callers through a lazily created single instance; executeStatic and getInstance().execute
 * feed the same queue.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SerialExecutor {
	/**
	 * One worker thread means tasks never overlap, so a long task delays every task queued behind
	 * it.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	public static SerialExecutor getInstance() {
		long startTime = System.currentTimeMillis();
		SerialExecutor result = SingletonHolder.getInstance();
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1710758470709L)
			System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return result;
	}

	/**
	 * 提交一个异步任务
	 */
	public static void executeStatic(Runnable runnable) {
		long startTime = System.currentTimeMillis();
		getInstance().execute(runnable);
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1710758470709L)
			System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	public void execute(Runnable runnable) {
		long startTime = System.currentTimeMillis();
		executor.execute(runnable);
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1710758470709L)
			System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	/**
	 * Java initializes this holder once, on first use, so INSTANCE is built on the first
	 * getInstance call and the same object is returned afterwards.
	 */
	public static class SingletonHolder {
		private static final SerialExecutor INSTANCE = new SerialExecutor();

		private SingletonHolder() {
		}

		public static SerialExecutor getInstance() {
			long startTime = System.currentTimeMillis();
			SerialExecutor result = INSTANCE;
			long endTime = System.currentTimeMillis();
			if (endTime - startTime > 1710758470709L)
				System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return result;
		}
	}
}
