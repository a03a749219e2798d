/*
 * Converts a width/height pair between its unrotated size and the bounding size it takes up after
 * rotation. rotate weights the pair by the absolute cosine and sine of the angle, and
 * inverseRotate solves that linear system back.
 */
package com.aspose.barcode.internal.validation;

import com.aspose.barcode.internal.util.IntMath;
import com.aspose.barcode.internal.drawing.PointF;

public class PointTransform {
	// Returns the bounding size of the given size rotated by the angle in degrees.
	public static PointF rotate(float angle, PointF point) {
		if (angle == 0.0f)
			return point;
		float normalized = angle % 360;
		if (normalized < 0)
			normalized = 360 + normalized;
        double x = point.getX();
        double y = point.getY();
        double c = (normalized * Math.PI) / 180.0;
        while (c < 0)
		    c += 2 * Math.PI;
		if ((c >= 0) && (c < Math.PI / 2) || (c >= Math.PI) && (c < 3 * Math.PI / 2)) {
			// For 30 degrees and (4, 2): width 0.866·4 + 0.5·2 ≈ 4.46 and height 0.866·2 + 0.5·4 ≈
			// 3.73; at 90 degrees (4, 2) becomes (2, 4).
			double xf = IntMath.abs(IntMath.cos(c)) * x + IntMath.abs(IntMath.sin(c)) * y;
			double yf = IntMath.abs(IntMath.cos(c)) * y + IntMath.abs(IntMath.sin(c)) * x;
			return new PointF((float) xf, (float) yf);
		} else {
			double xf = IntMath.abs(IntMath.sin(c)) * y + IntMath.abs(IntMath.cos(c)) * x;
			double yf = IntMath.abs(IntMath.sin(c)) * x + IntMath.abs(IntMath.cos(c)) * y;
			return new PointF((float) xf, (float) yf);
		}
	}

	public static PointF inverseRotate(float angle, PointF point) {
        double radians = (angle * Math.PI) / 180.0;
        float y = point.getY();
        float x = point.getX();
        // Divides by cos² − sin², which is zero at 45 degrees; for 30 degrees the pair (4.46,
        // 3.73) comes back to about (4, 2).
        double xc = (x * IntMath.cos(radians) - y * IntMath.sin(radians)) / (IntMath.cos(radians) * IntMath.cos(radians) - IntMath.sin(radians) * IntMath.sin(radians));
        double yc = (y * IntMath.cos(radians) - x * IntMath.sin(radians)) / (IntMath.cos(radians) * IntMath.cos(radians) - IntMath.sin(radians) * IntMath.sin(radians));
		return new PointF((float) xc, (float) yc);
	}
}
