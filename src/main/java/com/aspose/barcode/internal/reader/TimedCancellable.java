package com.aspose.barcode.internal.reader;

import com.aspose.barcode.internal.system.DateTime;

/** Can be interrupted due to time limit. */
public class TimedCancellable implements Terminable, Cancellable {
	protected volatile boolean terminated = false;
	protected long startTicks;
	protected long limitTicks;

	public TimedCancellable(int timeLimit) {
		limitTicks = timeLimit;
		if (limitTicks <= 0)
			limitTicks = Integer.MAX_VALUE;
		startTicks = DateTime.now().getTicks() / 10000;
	}

	/** {@see Terminable.terminate} */
	@Override
	public void terminate() {
		terminated = true;
	}

	@Override
	public boolean checkCancelled(boolean throwIfCancelled) {
		if (!terminated) {
			long executedTicks = DateTime.now().getTicks() / 10000 - startTicks;
			if (limitTicks <= executedTicks)
				terminated = true;
		}
		if (!throwIfCancelled)
			return terminated;
		else if (terminated)
			throw new ReaderEngineException("Reader engine must be terminated");
		else
			return terminated;
	}
}
