package com.aspose.barcode.internal.linear;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;

/**
 * MSI: start W N, each digit four bits (1 = wide bar and narrow space, 0 = narrow bar and wide space), stop
 * N W N; the modulo 10 (Luhn) check digit is required.
 */
class MsiDecoder extends NumericDecoder {
    private static final DecodeTable TABLE = digits(DecodeType.MSI, bits());

    MsiDecoder(ImageScan scan, DecodeSettings settings) {
        // Stop N W N. The gap after a digit follows its last bar, and the Luhn check digit is
        // required.
        super(scan, settings, DecodeType.MSI, TABLE, "10", "010", false, true);
    }

    private static String[] bits() {
        String[] elements = new String[10];
        for (int d = 0; d < 10; d++) {
            StringBuilder bits = new StringBuilder(8);
            for (int bit = 3; bit >= 0; bit--) {
                bits.append((d & (1 << bit)) != 0 ? "10" : "01");
            }
            // The eighth element, the last bit's space, is dropped so each pattern ends on a bar.
            // Digit 5 (0101) gives 01100110, kept as 0110011.
            elements[d] = bits.substring(0, 7);
        }
        return elements;
    }

    @Override
    int checkDigit(String data) {
        // MSI replaces the default weighted modulo 10 with Luhn.
        return ChecksumCalculator.luhn(data);
    }
}
