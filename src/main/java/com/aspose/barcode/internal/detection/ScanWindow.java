package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.lattice.TransitionGraph;

/* Filter for one scan window size and direction */
public class ScanWindow {
    public ScanWindow(int windowSize, int stride, int direction, TransitionGraph filter) {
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
	private int direction;
	public int getDirection() { return direction; }
	public void setDirection(int direction) { this.direction = direction; }
	private TransitionGraph filter;
	public TransitionGraph getFilter() { return filter; }
	public void setFilter(TransitionGraph filter) { this.filter = filter; }
}
