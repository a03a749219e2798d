package com.aspose.barcode.internal.regions;

import com.aspose.barcode.internal.blocks.BlockPlane;

/**
 * An image cut into square tiles, with one value per tile for each of the four {@link Direction}s.
 */
public class TileMatrix {
    private final int tileSize;
    private final int width;
    private final int height;
    private final BlockPlane[] planes = new BlockPlane[4];

    /**
     * @param width  tiles per row
     * @param height tiles per column
     */
    public TileMatrix(int tileSize, int width, int height) {
        this.tileSize = tileSize;
        this.width = width;
        this.height = height;
        for (int i = 0; i < planes.length; i++) {
            planes[i] = new BlockPlane(width, height);
        }
    }

    public int getTileSize() {
        return tileSize;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public BlockPlane getHorizontal() {
        return planes[0];
    }

    public BlockPlane getVertical() {
        return planes[1];
    }

    public BlockPlane getDiagonalMain() {
        return planes[2];
    }

    public BlockPlane getDiagonalAnti() {
        return planes[3];
    }
}
