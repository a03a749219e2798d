package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.AztecSymbolMode;
import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.DataMatrixEccType;
import com.aspose.barcode.DataMatrixEncodeMode;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.Pdf417CompactionMode;
import com.aspose.barcode.Pdf417ErrorLevel;
import com.aspose.barcode.QREncodeMode;
import com.aspose.barcode.QREncodeType;
import com.aspose.barcode.QRErrorLevel;
import com.aspose.barcode.QRVersion;
import com.aspose.barcode.internal.datamatrix.C40Encoder;
import com.aspose.barcode.internal.settings2.AztecSettings;
import com.aspose.barcode.internal.settings2.BaseBarcodeSettings;
import com.aspose.barcode.internal.settings2.DataMatrixSettings;
import com.aspose.barcode.internal.settings2.MacroPdf417Settings;
import com.aspose.barcode.internal.settings2.Pdf417Settings;
import com.aspose.barcode.internal.settings2.QrSettings;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.aztec.AztecReader;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.datamatrix.DataMatrixReader;
import com.google.zxing.pdf417.PDF417Reader;
import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.ResultMetadataType;
import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/**
 * Two-dimensional and stacked symbologies: rows of modules read back by ZXing's readers.
 */
public class MatrixSymbologyTest {
    /** Draws the '\n'-separated rows, each module scale x rowHeight pixels, with a 4-module quiet zone. */
    static Result read(Reader reader, String rows, int scale, int rowHeight) throws Exception {
        String[] lines = rows.split("\n");
        int width = (lines[0].length() + 8) * scale;
        int height = lines.length * rowHeight + 8 * scale;
        int[] pixels = new int[width * height];
        java.util.Arrays.fill(pixels, 0xFFFFFFFF);
        for (int r = 0; r < lines.length; r++) {
            for (int c = 0; c < lines[r].length(); c++) {
                if (lines[r].charAt(c) == '1') {
                    for (int y = 0; y < rowHeight; y++) {
                        for (int x = 0; x < scale; x++) {
                            pixels[(4 * scale + r * rowHeight + y) * width + (c + 4) * scale + x] = 0xFF000000;
                        }
                    }
                }
            }
        }
        return reader.decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.FALSE));
    }

    private static QrSettings qr(QRErrorLevel level) {
        return new QrSettings(EncodeTypes.QR, false, false, null, EnableChecksum.DEFAULT, 0, QREncodeMode.AUTO,
                QREncodeType.AUTO, level, QRVersion.AUTO);
    }

    @Test
    public void qrReadsBackWithItsErrorLevel() throws Exception {
        Result result = read(new QRCodeReader(), new QrSymbology(qr(QRErrorLevel.LEVEL_H)).encode("Hello, QR 123"), 4, 4);
        assertEquals("Hello, QR 123", result.getText());
        assertEquals("H", result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
    }

    @Test
    public void aztecReadsBack() throws Exception {
        AztecSettings settings = new AztecSettings();
        settings.setEncodeType(EncodeTypes.AZTEC);
        settings.setErrorLevel(23);
        settings.setSymbolMode(AztecSymbolMode.AUTO);
        assertEquals("Aztec 0123456789", read(new AztecReader(),
                new AztecSymbology(settings).encode("Aztec 0123456789"), 4, 4).getText());
    }

    private static DataMatrixSettings dataMatrix(int columns, int rows) {
        DataMatrixSettings settings = new DataMatrixSettings();
        settings.setEncodeType(EncodeTypes.DATA_MATRIX);
        settings.setEncodeMode(DataMatrixEncodeMode.AUTO);
        settings.setEccType(DataMatrixEccType.ECC_200);
        settings.setColumns(columns);
        settings.setRows(rows);
        return settings;
    }

    @Test
    public void dataMatrixReadsBackAndRefusesTooSmallASize() throws Exception {
        String rows = new DataMatrixSymbology(dataMatrix(0, 0)).encode("DATA MATRIX 2024");
        assertEquals("DATA MATRIX 2024", read(new DataMatrixReader(), rows, 4, 4).getText());
        String[] lines = rows.split("\n");
        assertEquals(lines.length, lines[0].length());
        assertThrows(BarCodeException.class,
                () -> new DataMatrixSymbology(dataMatrix(10, 10)).encode("DATA MATRIX 2024 DATA MATRIX"));
    }

    @Test
    public void c40EndingInAsciiAfterItsUnlatchGetsNoSecondUnlatch() {
        C40Encoder c40 = new C40Encoder(new int[] {Integer.MAX_VALUE});
        // AAA in a pair, then A and the Upper Shift of '\u00c1' leave one value: unlatch, then 235 and 66 in ASCII
        byte[] encoded = c40.encode("AAAA\u00c1");
        assertEquals((byte) 254, encoded[encoded.length - 3]);
        assertArrayEquals(encoded, c40.appendUnlatch(encoded));
    }

    @Test
    public void gs1DataMatrixStartsWithFnc1() throws Exception {
        DataMatrixSettings settings = dataMatrix(0, 0);
        settings.setEncodeType(EncodeTypes.GS_1_DATA_MATRIX);
        Result result = read(new DataMatrixReader(),
                new Gs1DataMatrixSymbology(settings).encode("(01)09501101530003(10)ABC"), 4, 4);
        // ZXing writes the leading FNC1 as GS and reports the GS1 identifier
        assertEquals("\u001d0109501101530003" + "10ABC", result.getText());
        assertEquals("]d2", result.getResultMetadata().get(ResultMetadataType.SYMBOLOGY_IDENTIFIER));
    }

    private static void pdf417(Pdf417Settings settings, int columns) {
        settings.setEncodeType(EncodeTypes.PDF_417);
        settings.setCompactionMode(Pdf417CompactionMode.AUTO);
        settings.setErrorLevel(Pdf417ErrorLevel.LEVEL_2);
        settings.setColumns(columns);
    }

    @Test
    public void pdf417KeepsFixedColumnsAndReadsBack() throws Exception {
        Pdf417Settings settings = new Pdf417Settings();
        pdf417(settings, 5);
        String rows = new Pdf417Symbology(settings).encode("PDF417 text and 1234567890123");
        // start 17, left indicator 17, 5 data columns, right indicator 17, stop 18 modules
        assertEquals(17 * 8 + 18, rows.split("\n")[0].length());
        assertEquals("PDF417 text and 1234567890123", read(new PDF417Reader(), rows, 2, 6).getText());
    }

    @Test(timeout = 10000)
    public void pdf417TextCompactionRefusesAControlCharacter() {
        Pdf417Settings settings = new Pdf417Settings();
        pdf417(settings, 5);
        settings.setCompactionMode(Pdf417CompactionMode.TEXT);
        assertThrows(BarCodeException.class, () -> new Pdf417Symbology(settings).encode("\u0001A"));
    }

    @Test
    public void macroPdf417CarriesItsSegment() throws Exception {
        MacroPdf417Settings settings = new MacroPdf417Settings();
        pdf417(settings, 4);
        settings.setEncodeType(EncodeTypes.MACRO_PDF_417);
        settings.setFileId(123);
        settings.setSegmentsCount(3);
        settings.setSegmentId(1);
        Result result = read(new PDF417Reader(), new MacroPdf417Symbology(settings).encode("segment two"), 2, 6);
        PDF417ResultMetadata macro = (PDF417ResultMetadata) result.getResultMetadata()
                .get(ResultMetadataType.PDF417_EXTRA_METADATA);
        assertEquals("segment two", result.getText());
        assertEquals(1, macro.getSegmentIndex());
        assertEquals("123", macro.getFileId());
        assertEquals(3, macro.getSegmentCount());
    }

    @Test
    public void code16KRowsGrowWithTheText() {
        Code16KSymbology code16K = new Code16KSymbology(
                new BaseBarcodeSettings(EncodeTypes.CODE_16_K, false, false, EnableChecksum.DEFAULT));
        // five symbol characters a row: mode, data and the two check characters, at least two rows
        assertEquals(2, code16K.encode("ABC").split("\n").length);
        assertEquals(3, code16K.encode("HELLO WORLD").split("\n").length);
        assertEquals(5, code16K.encode("ABCDEFGHIJKLMNOPQRST").split("\n").length);
        assertEquals(2, code16K.encode("a_b").split("\n").length);
        assertThrows(BarCodeException.class, () -> new Code16KSymbology(
                new BaseBarcodeSettings(EncodeTypes.CODE_16_K, false, false, EnableChecksum.NO)).encode("HELLO"));
    }
}
