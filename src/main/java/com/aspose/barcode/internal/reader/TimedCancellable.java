/*
 * Reports cancellation once terminate is called or the time limit has passed since construction;
 * checkCancelled either returns that state or throws.
 */
package com.aspose.barcode.internal.reader;

import com.aspose.barcode.internal.system.DateTime;

/** Can be interrupted due to time limit. */
public class TimedCancellable implements Terminable, Cancellable {
	/**
	 * Volatile, so a terminate call from another thread is seen by checkCancelled.
	 */
	protected volatile boolean terminated = false;
	protected long startMillis;
	protected long limitMillis;

	public TimedCancellable(int timeLimit) {
		limitMillis = timeLimit;
		// A zero or negative limit means effectively no limit.
		if (limitMillis <= 0)
			limitMillis = Integer.MAX_VALUE;
		startMillis = DateTime.now().getTicks() / 10000;
	}

	/** {@see Terminable.terminate} */
	@Override
	public void terminate() {
		terminated = true;
	}

	@Override
	public boolean checkCancelled(boolean throwIfCancelled) {
		// Time is only checked while not yet terminated; once set, the flag is never cleared.
		if (!terminated) {
			long elapsedMillis = DateTime.now().getTicks() / 10000 - startMillis;
			if (limitMillis <= elapsedMillis)
				terminated = true;
		}
		// With throwIfCancelled, a terminated state raises ReaderEngineException instead of
		// returning true.
		if (!throwIfCancelled)
			return terminated;
		else if (terminated)
			throw new ReaderEngineException("Reader engine must be terminated");
		else
			return terminated;
	}
}
