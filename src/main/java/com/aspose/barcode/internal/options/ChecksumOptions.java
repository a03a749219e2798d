/*
 * Holds whether a checksum is enabled, starting from BarCodeDefaults.ENABLE_CHECKSUM, and whether
 * it is always shown; toString reports both flags.
 */
package com.aspose.barcode.internal.options;

import com.aspose.barcode.BarCodeDefaults;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.internal.util.StringUtils;

public final class ChecksumOptions {
	private EnableChecksum enableChecksum = BarCodeDefaults.ENABLE_CHECKSUM;
	private boolean alwaysShow;

	public EnableChecksum getEnableChecksum() {
		return enableChecksum;
	}

	public void setEnableChecksum(EnableChecksum value) {
		enableChecksum = value;
	}

	/**
	 * @deprecated Use the enumeration value.
	 */
	@Deprecated
	public void setEnableChecksum(int value) {
		// Maps the int as an ordinal of EnableChecksum.values(), so an index outside the enum's
		// range throws ArrayIndexOutOfBoundsException.
		this.setEnableChecksum(EnableChecksum.values()[value]);
	}

	public boolean isAlwaysShow() {
		return alwaysShow;
	}

	public void setAlwaysShow(boolean value) {
		alwaysShow = value;
	}

	@Override
	public String toString() {
		return StringUtils.format("Enable: {0}; AlwaysShow: {1};", new Object[]{getEnableChecksum(), isAlwaysShow()});
	}

}
