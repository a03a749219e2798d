package com.aspose.barcode.internal.blocks;

import com.aspose.barcode.internal.regions.TileMatrix;

/**
 * The blocks of an image with their four direction planes, in the order horizontal, vertical, main diagonal,
 * anti-diagonal.
 */
public class BlockMatrix extends TileMatrix {
    public BlockMatrix(int blockSize, int width, int height) {
        super(blockSize, width, height);
    }

    public BlockPlane getFirstPlane() {
        return getHorizontal();
    }

    public BlockPlane getSecondPlane() {
        return getVertical();
    }

    public BlockPlane getThirdPlane() {
        return getDiagonalMain();
    }

    public BlockPlane getFourthPlane() {
        return getDiagonalAnti();
    }
}
