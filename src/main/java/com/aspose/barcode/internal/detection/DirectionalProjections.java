/*
 * Bundles one projection array for each of four directions with the tile matrix they were computed
 * over, so detection code can fetch a direction's values either by its named getter or by an
 * integer index through getDirection; getters and setters hand out and store the array references
 * themselves, so changes made through one holder are seen by every caller.
 */
package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.regions.TileMatrix;
import com.aspose.barcode.internal.lang.ArgumentException;

/**
 * Responses in the 4 directions together with the tile matrix.
 */
class DirectionalProjections {
	private double[] horizontal;
	public double[] getHorizontal() { return horizontal; }
	public void setHorizontal(double[] horizontal) { this.horizontal = horizontal; }
	private double[] vertical;
	public double[] getVertical() { return vertical; }
	public void setVertical(double[] vertical) { this.vertical = vertical; }
	private double[] diagonalMain;
	public double[] getDiagonalMain() { return diagonalMain; }
	public void setDiagonalMain(double[] diagonalMain) { this.diagonalMain = diagonalMain; }
	private double[] diagonalAnti;
	public double[] getDiagonalAnti() { return diagonalAnti; }
	public void setDiagonalAnti(double[] diagonalAnti) { this.diagonalAnti = diagonalAnti; }
	private TileMatrix tiles;
	public TileMatrix getTiles() { return tiles; }
	public void setTiles(TileMatrix tiles) { this.tiles = tiles; }

	/**
	 * The two diagonals arrive in anti-then-main order, the reverse of getDirection's indices 2
	 * and 3, so callers must match this parameter order.
	 */
	public DirectionalProjections(double[] horizontal, double[] vertical, double[] diagonalAnti,
								  double[] diagonalMain, TileMatrix tiles) {
		this.horizontal = horizontal;
		this.vertical = vertical;
		this.diagonalAnti = diagonalAnti;
		this.diagonalMain = diagonalMain;
		this.tiles = tiles;
	}

	/**
	 * Maps 0 to horizontal, 1 to vertical, 2 to main diagonal, 3 to anti-diagonal; any other index
	 * throws ArgumentException.
	 */
	public double[] getDirection(int index) {
		switch (index) {
			case 0:
				return getHorizontal();
			case 1:
				return getVertical();
			case 2:
				return getDiagonalMain();
			case 3:
				return getDiagonalAnti();
			default:
				throw new ArgumentException("Wrong direction");
		}
	}
}
