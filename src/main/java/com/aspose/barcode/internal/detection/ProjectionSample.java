package com.aspose.barcode.internal.detection;

/**
 * Responses computed for one scan window size.
 */
class ProjectionSample {
	private int scale;
	public int getScale() { return scale; }
	public void setScale(int scale) { this.scale = scale; }

	/**
	 * Width of the segmentation matrix corresponding the scale.
	 */
	private int width;
	public int getWidth() { return width; }
	public void setWidth(int width) { this.width = width; }

	private double[] values;
	public double[] getValues() { return values; }
	public void setValues(double[] values) { this.values = values; }

	public ProjectionSample(int taskTileSize, int segmentationMatrixWidth, double[] responses) {
		this.scale = taskTileSize;
		this.width = segmentationMatrixWidth;
		this.values = responses;
	}
}
