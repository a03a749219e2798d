/*
 * Pairs one trained SVM filter with the scan window size, stride and direction code it applies to;
 * buildProjections in SvmRegionDetector picks entries by window size and routes their filters by
 * direction.
 */
package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.lattice.SvmFilter;

/* Filter for one scan window size and direction */
public class ScanWindow {
    public ScanWindow(int windowSize, int stride, int direction, SvmFilter filter) {
		this.windowSize = windowSize;
		this.stride = stride;
		this.direction = direction;
		this.filter = filter;
	}
	private int windowSize;
	public int getWindowSize() { return windowSize; }
	public void setWindowSize(int windowSize) { this.windowSize = windowSize; }
	private int stride;
	public int getStride() { return stride; }
	public void setStride(int stride) { this.stride = stride; }
	/**
	 * Direction code read by buildProjections: 0 horizontal, 1 vertical, 2 the 135-degree and 3
	 * the 45-degree diagonal; other codes are ignored.
	 */
	private int direction;
	public int getDirection() { return direction; }
	public void setDirection(int direction) { this.direction = direction; }
	private SvmFilter filter;
	public SvmFilter getFilter() { return filter; }
	public void setFilter(SvmFilter filter) { this.filter = filter; }
}
