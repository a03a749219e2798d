package com.aspose.barcode.internal.detection;

class Element {

   private int start;
   private int width;
   private int index;
   private double score;

   public int getStart() {
      return start;
   }

   public void setStart(int start) {
      this.start = start;
   }

   public int getWidth() {
      return width;
   }

   public void setWidth(int width) {
      this.width = width;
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
