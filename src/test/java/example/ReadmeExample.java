package example;

import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.barcode.barcoderecognition.BarCodeResult;
import com.aspose.barcode.generation.BarcodeGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The README's example: draws a QR code and a Code 128, saves them as PNG files, reads the files back and prints
 * what was read. Run it with {@code mvn -q test -Dtest=ReadmeExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadmeExample {
    @Test
    public void generateAndRead() throws Exception {
        File folder = new File("target/readme-example");
        // The folder may already exist from an earlier run.
        folder.mkdirs();
        String qr = new File(folder, "qr.png").getPath();
        String code128 = new File(folder, "code128.png").getPath();

        new BarcodeGenerator(EncodeTypes.QR, "Hello, QR!").save(qr);
        new BarcodeGenerator(EncodeTypes.CODE_128, "CODE128-0042").save(code128);

        // Nothing is asserted, so the test fails only on an exception.
        for (String file : new String[]{qr, code128}) {
            // A file may give no result, one or several.
            for (BarCodeResult result : new BarCodeReader(file).readBarCodes()) {
                System.out.println(file + ": " + result.getCodeTypeName() + ": " + result.getCodeText());
            }
        }
    }
}
