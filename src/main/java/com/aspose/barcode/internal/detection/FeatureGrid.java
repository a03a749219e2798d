/*
 * Turns a grayscale image into one numeric vector per block. The constructor first builds a
 * BlockMatrix with four value planes. buildFeatures then joins each cell's own four values with
 * those of up to sixteen nearby cells. Finally the constructor records the largest value over all
 * vectors, which scaleFeatures later uses to rescale copies of the vectors to a ceiling the caller
 * chooses.
 */
package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.blocks.BlockMatrix;
import com.aspose.barcode.internal.blocks.BlockMatrixBuilder;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.reader.Cancellable;
import com.aspose.barcode.internal.system.Disposable;
import com.aspose.barcode.internal.util.MathUtil;

import java.util.Iterator;

class FeatureGrid {

   private BlockMatrix matrix;
   private GenericList<double[]> features;
   private int width;
   /**
    * Largest single value across all vectors; it stays negative infinity only when the matrix has
    * no cells, since every vector holds at least four values.
    */
   private double maxValue = Double.NEGATIVE_INFINITY;

   public FeatureGrid(GrayImage image, int blockSize, int featureSize, Cancellable cancellable) {
      BlockMatrix blockMatrix = BlockMatrixBuilder.build(image, blockSize, 10, cancellable);
      // Cancellation is checked after the costly matrix build and before the per-cell feature
      // pass.
      cancellable.checkCancelled(true);
      this.matrix = blockMatrix;
      this.width = blockMatrix.getWidth();
      this.features = this.buildFeatures(blockMatrix, featureSize);

      this.maxValue = Double.NEGATIVE_INFINITY;
      Iterator<double[]> iterator = this.features.getEnumerator();
      try {
         while (iterator.hasNext()) {
            double[] values = iterator.next();
            for (double val : values) {
               if (maxValue < val) {
                  maxValue = val;
               }
            }
         }
      } finally {
         if (MathUtil.isInstance(iterator, Disposable.class)) {
            ((Disposable) iterator).dispose();
         }
      }
   }

   /**
    * Returns new vectors in which each value is multiplied by the argument and divided by the
    * stored maximum, so the largest value maps to the argument; for example, with a stored maximum
    * of 200 and an argument of 255, a value of 100 becomes 127.5. The int parameter shadows the
    * field, which is read as this.maxValue. If every value is zero, the stored maximum is zero and
    * each result is NaN.
    */
   public GenericList<double[]> scaleFeatures(int maxValue) {
      GenericList<double[]> result = new GenericList<>();
      Iterator<double[]> iterator = this.features.getEnumerator();
      try {
         while (iterator.hasNext()) {
            double[] data = iterator.next();
            double[] scaledData = new double[data.length];
            for (int n = 0; n < data.length; n++) {
               scaledData[n] = data[n] * maxValue / this.maxValue;
            }
            result.add(scaledData);
         }
      } finally {
         if (MathUtil.isInstance(iterator, Disposable.class)) {
            ((Disposable) iterator).dispose();
         }
      }
      return result;
   }

   public GenericList<double[]> getFeatures() {
      return features;
   }

   public BlockMatrix getMatrix() {
      return matrix;
   }

   public int getWidth() {
      return width;
   }

   /**
    * Values come in blocks of four, one per plane: block 0 is the cell itself and block n is the
    * cell at the n-th offset of idx, so a featureSize of 5 gives 20 values covering the cell and
    * its top, right, bottom and left neighbours.
    */
   private GenericList<double[]> buildFeatures(BlockMatrix grid, int featureSize) {
      // featureSize is clamped to 1..17 because idx lists sixteen neighbours plus the cell's own
      // block.
      int maxFeatureSize = 17;
      
      if (featureSize > maxFeatureSize) {
         featureSize = maxFeatureSize;
      }

      if (featureSize < 1) {
         featureSize = 1;
      }
      double[] feature;
      int[] idx;

      GenericList<double[]> features = new GenericList<>();
      int totalCells = grid.getWidth() * grid.getHeight();
      for (int pos = 0; pos < totalCells; pos++) {
         int x = pos % grid.getWidth();
         int y = pos / grid.getWidth();

         feature = new double[featureSize * 4];

         feature[0 + 0] = grid.getFirstPlane().values[pos];
         feature[1 + 0] = grid.getSecondPlane().values[pos];
         feature[2 + 0] = grid.getThirdPlane().values[pos];
         feature[3 + 0] = grid.getFourthPlane().values[pos];

         // Offsets are flat row-major indexes; one can fall outside the grid or wrap into the next
         // row, and both cases are filtered below.
         idx = new int[]{

                 // direct neighbors
                 (pos - grid.getWidth()),  // top
                 (pos + 1),         // right
                 (pos + grid.getWidth()),  // bottom
                 (pos - 1),         // left

                 // diagonal
                 (pos - 1 - grid.getWidth()),
                 (pos + 1 - grid.getWidth()),
                 (pos + grid.getWidth() - 1),
                 (pos + 1 + grid.getWidth()),

                 // +2 away
                 (pos - 2),         // left
                 (pos + 2),         // right

                 (pos - 2 * grid.getWidth()),  // top
                 (pos + 2 * grid.getWidth()),  // bottom

                 (pos - 2 * grid.getWidth() + 2),  // top right
                 (pos + 2 * grid.getWidth() - 2),  // bottom left

                 (pos - 2 * grid.getWidth() - 2),  // top left
                 (pos + 2 * grid.getWidth() + 2),  // bottom right

         };

         for (int n = 1; n <= idx.length; n++) {
            int i = idx[n - 1];
            // Stops before block featureSize, so only featureSize - 1 neighbours are written and
            // the featureSize * 4 array is never overrun.
            if (n >= featureSize)
               break;
            // A neighbour is zeroed when its flat index is outside the grid or when its horizontal
            // step would wrap across a row edge; with width 4, the left neighbour of pos 4 (x 0, y
            // 1) is index 3, which is in range but ends the previous row, so the n == 4 && x == 0
            // test rejects it. Neighbours 11 and 12 move only vertically and need just the range
            // test.
            if (((n == 2 && x == (grid.getWidth() - 1)) ||
                    (n == 4 && x == 0)) ||

                    ((i < 0) || (i >= totalCells)) ||


                    (n == 5 && x < 1) ||              // top-left
                    (n == 6 && x >= grid.getWidth() - 1) ||        // top-right
                    (n == 7 && x < 1) ||              // bottom-left
                    (n == 8 && x >= grid.getWidth() - 1) ||        // bottom-right
                    (n == 9 && x < 2) ||
                    (n == 10 && x >= grid.getWidth() - 2) ||
                    (n == 13 && x >= grid.getWidth() - 2) ||
                    (n == 14 && x < 2) ||
                    (n == 15 && x < 2) ||
                    (n == 16 && x >= grid.getWidth() - 2)
            ) {

               feature[0 + n * 4] = 0;
               feature[1 + n * 4] = 0;
               feature[2 + n * 4] = 0;
               feature[3 + n * 4] = 0;
               continue;
            }

            feature[0 + n * 4] = grid.getFirstPlane().values[i];
            feature[1 + n * 4] = grid.getSecondPlane().values[i];
            feature[2 + n * 4] = grid.getThirdPlane().values[i];
            feature[3 + n * 4] = grid.getFourthPlane().values[i];
         }

         features.add(feature);
      }
      return features;
   }
}
