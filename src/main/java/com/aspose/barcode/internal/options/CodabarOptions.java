/*
 * Holds a Codabar checksum mode and start and stop values as shorts, all stored unchecked and
 * reported together by toString.
 */
package com.aspose.barcode.internal.options;

import com.aspose.barcode.CodabarChecksumMode;
import com.aspose.barcode.internal.util.StringUtils;

public final class CodabarOptions {
	private CodabarChecksumMode checksumMode;
	private short start;
	private short stop;

	public CodabarChecksumMode getChecksumMode() {
		return checksumMode;
	}

	public void setChecksumMode(CodabarChecksumMode value) {
		checksumMode = value;
	}

	public void setChecksumMode(int value) {
		// The int is an ordinal into CodabarChecksumMode.values(); an out-of-range index throws
		// ArrayIndexOutOfBoundsException before the field changes.
		checksumMode = CodabarChecksumMode.values()[value];
	}

	public short getStart() {
		return start;
	}

	/**
	 * Start and stop are stored as given, with no range check.
	 */
	public void setStart(short value) {
		start = value;
	}

	public short getStop() {
		return stop;
	}

	public void setStop(short value) {
		stop = value;
	}

	@Override
	public String toString() {
		return StringUtils.format("Checksum: {0}; Start: {1}; Stop: {2};", new Object[]{getChecksumMode(), getStart(), getStop()});
	}
}
