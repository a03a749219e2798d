package com.aspose.barcode.internal.blocks;

import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.processing.GridMath;
import com.aspose.barcode.internal.reader.Cancellable;

/**
 * Measures the contrast of each block of a gray image along the four directions.
 */
public final class BlockMatrixBuilder {
    /**
     * Offsets point right, down, down-right and down-left, and plane d collects direction d. Only
     * forward neighbours are used, so each pixel pair is compared once per direction.
     */
    private static final int[] DX = {1, 0, 1, -1};
    private static final int[] DY = {0, 1, 1, 1};

    private BlockMatrixBuilder() {
    }

    /**
     * Cuts the image into square blocks of {@code blockSize} pixels (the last row and column possibly partial) and
     * gives each plane the mean gray difference per pixel between neighbours horizontally, vertically, along the
     * main and along the anti-diagonal, counting only differences of at least {@code minContrast}.
     */
    public static BlockMatrix build(GrayImage image, int blockSize, int minContrast, Cancellable cancellable) {
        int columns = GridMath.countCells(image.width, blockSize);
        BlockMatrix matrix = new BlockMatrix(blockSize, columns, GridMath.countCells(image.height, blockSize));
        double[][] planes = {matrix.getFirstPlane().values, matrix.getSecondPlane().values,
                matrix.getThirdPlane().values, matrix.getFourthPlane().values};
        for (int y = 0; y < image.height; y++) {
            cancellable.checkCancelled(true);
            for (int x = 0; x < image.width; x++) {
                // Row-major block index: with blockSize 16 and 4 columns, pixel x=25, y=10 falls
                // into cell 0*4+1 = 1.
                int cell = (y / blockSize) * columns + x / blockSize;
                int gray = image.pixels[y * image.width + x] & 0xFF;
                for (int d = 0; d < 4; d++) {
                    int nx = x + DX[d];
                    int ny = y + DY[d];
                    // DY is never negative, so ny needs only the upper bound; nx can be -1 in the
                    // down-left direction.
                    if (nx >= 0 && nx < image.width && ny < image.height) {
                        int difference = Math.abs(gray - (image.pixels[ny * image.width + nx] & 0xFF));
                        if (difference >= minContrast) {
                            planes[d][cell] += difference;
                        }
                    }
                }
            }
        }
        for (int i = 0; i < planes[0].length; i++) {
            // Edge blocks may be partial. With width 40 and blockSize 16 the third column is 40-32
            // = 8 pixels wide, so each sum is divided by the block's real pixel count, including
            // pixels whose differences were skipped.
            int width = Math.min(blockSize, image.width - (i % columns) * blockSize);
            int height = Math.min(blockSize, image.height - (i / columns) * blockSize);
            for (double[] plane : planes) {
                plane[i] /= width * height;
            }
        }
        return matrix;
    }
}
