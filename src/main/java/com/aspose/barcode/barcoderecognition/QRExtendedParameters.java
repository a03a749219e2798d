/*
 * Exposes the QR structured-append values taken from a recognition result (symbol quantity, symbol
 * index and parity data) as a read-only value object. One package-private constructor copies them
 * from a QrExtendedResult and sets the inherited empty flag when all three are negative. The other
 * constructor clones an existing instance. Equality, hashing and text output check empty first, so
 * every empty instance compares equal, hashes to 13 and prints as an empty string.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.recognition.ExtendedResult;
import com.aspose.barcode.internal.recognition.QrExtendedResult;
import com.aspose.barcode.internal.lang.IntegerUtils;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.util.MathUtil;

/**
 * This class contains fields that keep QRExtendedParameters.
 */
public final class QRExtendedParameters extends BaseExtendedParameters {
    /**
     * -1 means "absent"; these defaults remain when the constructor receives a result that is not
     * a QrExtendedResult.
     */
    private int barCodesQuantity = -1;
    private int barCodeIndex = -1;
    private int parityData = -1;

    public int getQRStructuredAppendModeBarCodesQuantity() {
        return barCodesQuantity;
    }

    public int getQRStructuredAppendModeBarCodeIndex() {
        return barCodeIndex;
    }

    public int getQRStructuredAppendModeParityData() {
        return parityData;
    }

    @Override
    public boolean equals(Object obj) {
        // The receiver is never null, so a null from the type conversion makes areEqual return
        // false.
        return areEqual(this, MathUtil.asType(obj, QRExtendedParameters.class));
    }

    public static boolean op_Equality(QRExtendedParameters qrExtendedParameters, QRExtendedParameters qrExtendedParameters2) {
        return QRExtendedParameters.areEqual(qrExtendedParameters, qrExtendedParameters2);
    }

    public static boolean op_Inequality(QRExtendedParameters qrExtendedParameters, QRExtendedParameters qrExtendedParameters2) {
        return !areEqual(qrExtendedParameters, qrExtendedParameters2);
    }

    @Override
    public int hashCode() {
        // Empty instances are equal regardless of their fields, so they share one hash to stay
        // consistent with equals.
        if (empty) {
            return 13;
        }
        return 13 ^ IntegerUtils.getHashCode(this.barCodesQuantity) ^ IntegerUtils.getHashCode(this.barCodeIndex) ^ IntegerUtils.getHashCode(this.parityData);
    }

    @Override
    public String toString() {
        if (empty) {
            return StringUtils.EMPTY;
        } else {
            // The placeholders take parityData, barCodeIndex and barCodesQuantity in that order;
            // quantity 3, index 0 and parity 42 print as ParityId =42, SegmentId = 0, SegmentCount
            // = 3.
            return StringUtils.format("ParityId ={0}, SegmentId = {1}, SegmentCount = {2}", new Object[]{MathUtil.box(Integer.valueOf(parityData)), MathUtil.box(Integer.valueOf(barCodeIndex)), MathUtil.box(Integer.valueOf(barCodesQuantity))});
        }
    }

    /**
     * For any other result type nothing is copied and empty keeps whatever the superclass
     * constructor set.
     */
    QRExtendedParameters(ExtendedResult result) {
        if (MathUtil.isType(result, QrExtendedResult.class)) {
            empty = false;
            QrExtendedResult qrResult = (QrExtendedResult) result;
            this.barCodesQuantity = qrResult.barCodesQuantity;
            this.barCodeIndex = qrResult.barCodeIndex;
            this.parityData = qrResult.parityData;
            // The instance is empty only when all three values are negative; an index of 0 with
            // the other two at -1 keeps it non-empty.
            if (this.barCodesQuantity < 0 && this.barCodeIndex < 0 && this.parityData < 0) {
                empty = true;
            }
        }
    }

    QRExtendedParameters(QRExtendedParameters qrExtendedParameters) {
        super(qrExtendedParameters);
        this.barCodesQuantity = qrExtendedParameters.barCodesQuantity;
        this.barCodeIndex = qrExtendedParameters.barCodeIndex;
        this.parityData = qrExtendedParameters.parityData;
    }

    /**
     * Two nulls are equal and a single null is not. Differing empty flags mean unequal, and two
     * empty instances are equal without comparing fields. Otherwise all three integers must match
     * exactly.
     */
    private static boolean areEqual(QRExtendedParameters qrExtendedParameters, QRExtendedParameters qrExtendedParameters2) {
        if (qrExtendedParameters != null || qrExtendedParameters2 != null) {
            if (qrExtendedParameters == null || qrExtendedParameters2 == null) {
                return false;
            }
            if (qrExtendedParameters.empty != qrExtendedParameters2.empty) {
                return false;
            }
            if (qrExtendedParameters.empty) {
                return true;
            }
            if (qrExtendedParameters.barCodesQuantity == qrExtendedParameters2.barCodesQuantity && qrExtendedParameters.barCodeIndex == qrExtendedParameters2.barCodeIndex && qrExtendedParameters.parityData == qrExtendedParameters2.parityData) {
                return true;
            }
            return false;
        } else {
            return true;
        }
    }
}
