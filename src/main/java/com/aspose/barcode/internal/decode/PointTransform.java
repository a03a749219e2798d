package com.aspose.barcode.internal.decode;

import com.aspose.barcode.internal.drawing.FloatPoint;

/**
 * Преобразование координат точек.
 */
public abstract class PointTransform {
    PointTransform() {
    }

    /**
     * Применяет преобразование к координатам, изменяя массив на месте.
     *
     * @param result Массив координат.
     */
    public abstract void apply(float[] result);

    public FloatPoint transformPoint(float xCoord, float yCoord) {
        float[] result = new float[]{ xCoord, yCoord };
        this.apply(result);
        return new FloatPoint(result[0], result[1]);
    }
}
