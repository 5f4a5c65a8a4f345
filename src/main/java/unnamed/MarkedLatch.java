/*
 * Wraps a CountDownLatch so that it counts distinct integer indices rather than calls, so waiters
 * wake once a given number of different indices have arrived. arrive checks and records each index
 * in a sparse set, and it counts down only for a new index. Threads block in await or awaitTimeout
 * until the count reaches zero.
 */
package unnamed;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class MarkedLatch {

	private final CountDownLatch latch;
	/**
	 * Stores the indices that have already counted down, and only arrive changes it, under its
	 * lock.
	 */
	private final SparseBooleanArray marked;

	public MarkedLatch(int size) {
		this.latch = new CountDownLatch(size);
		this.marked = new SparseBooleanArray();
	}

	/**
	 * This method is called only from the synchronized arrive, so the check and the mark that
	 * follows act as one step.
	 */
	private boolean isMarked(int index) {
		long lDicEntryTime = System.currentTimeMillis();

		boolean marked = this.marked.get(index);
		long lDicExitTime = System.currentTimeMillis() - lDicEntryTime;
		if ( lDicExitTime  >  1710758470233L  ){
			System.out.println(lDicExitTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return marked;
	}

	private void mark(int index) {
		long lDicEntryTime = System.currentTimeMillis();

		this.marked.put(index, true);
		long lDicExitTime = System.currentTimeMillis() - lDicEntryTime;
		if ( lDicExitTime  >  1710758470233L  ){
			System.out.println(lDicExitTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Returns true if enough distinct indices arrived in time, or false if the timeout ran out
	 * first.
	 */
	public boolean awaitTimeout(long timeout, TimeUnit unit) throws Exception {
		long lDicEntryTime = System.currentTimeMillis();

		boolean awaitTimeout = this.latch.await(timeout, unit);
		long lDicExitTime = System.currentTimeMillis() - lDicEntryTime;
		if ( lDicExitTime  >  1710758470233L  ){
			System.out.println(lDicExitTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return awaitTimeout;
	}

	public void await() throws Exception {
		long lDicEntryTime = System.currentTimeMillis();

		this.latch.await();
		long lDicExitTime = System.currentTimeMillis() - lDicEntryTime;
		if ( lDicExitTime  >  1710758470233L  ){
			System.out.println(lDicExitTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	// Counts down only the first time a given index arrives.
	public synchronized void arrive(int index) {
		long lDicEntryTime = System.currentTimeMillis();

		// With size 2, the calls arrive(7), arrive(7) and arrive(3) bring the count to zero, and
		// the repeated 7 does nothing. Any new index counts, and more arrivals than size leave the
		// count at zero.
		if (!isMarked(index)) {
			mark(index);
			this.latch.countDown();
		}
		long lDicExitTime = System.currentTimeMillis() - lDicEntryTime;
		if ( lDicExitTime  >  1710758470233L  ){
			System.out.println(lDicExitTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

}
