/*
 * Plain mutable holder of integer x and y coordinates, an integer index and a double score;
 * SegmentSplitter reads x and y to bin, cut and regroup the points of a region.
 */
package com.aspose.barcode.internal.detection;

class Element {

   private int x;
   private int y;
   private int index;
   private double score;

   public int getX() {
      return x;
   }

   public void setX(int x) {
      this.x = x;
   }

   public int getY() {
      return y;
   }

   public void setY(int y) {
      this.y = y;
   }

   public int getIndex() {
      return index;
   }

   public void setIndex(int index) {
      this.index = index;
   }

   public double getScore() {
      return score;
   }

   public void setScore(double score) {
      this.score = score;
   }
}
