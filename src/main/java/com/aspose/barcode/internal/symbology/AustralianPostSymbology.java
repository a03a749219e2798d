package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.internal.decode.CustomerInfoParser;
import com.aspose.barcode.internal.settings2.CustomerInformationSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * Australia Post 4-State Customer Barcode. The codetext is the 2-digit format control code (FCC), the 8-digit
 * delivery point identifier (DPID) and, for FCC 59 and 62, the customer information.
 * <p>Bar values 0 = full, 1 = ascender, 2 = descender, 3 = tracker. Layout: start bars 1 3, FCC and DPID in the N
 * table (2 bars per digit), the customer information field (16 bars for FCC 59, 31 for FCC 62; C table: 3 bars per
 * character, N table: 2 bars per digit, other: one bar value 0-3 per character), filler bars 3 up to 21 / 36 / 51
 * bars, four Reed-Solomon parity symbols over GF(64) (3 bars each) and stop bars 1 3: 37, 52 or 67 bars.</p>
 */
public class AustralianPostSymbology extends Symbology {
    private static final String DIGITS = "0123456789";

    /** Character to its three bar values, the inverse of the decoder's C table. */
    private static final Map<Character, String> C_TABLE = new HashMap<Character, String>();
    private static final String C_CHARACTERS;

    /** GF(64), primitive polynomial x^6 + x + 1: exponent and logarithm tables. */
    private static final int[] EXP = new int[63];
    private static final int[] LOG = new int[64];

    /** Generator polynomial (x - a)(x - a^2)(x - a^3)(x - a^4), coefficients from x^0 to x^4. */
    private static final int[] GENERATOR;

    static {
        StringBuilder characters = new StringBuilder(64);
        for (Map.Entry<String, Character> entry : CustomerInfoParser.charTable.entrySet()) {
            C_TABLE.put(entry.getValue(), entry.getKey());
            characters.append(entry.getValue().charValue());
        }
        C_CHARACTERS = characters.toString();

        int value = 1;
        for (int i = 0; i < 63; i++) {
            EXP[i] = value;
            LOG[value] = i;
            value <<= 1;
            if ((value & 0x40) != 0) {
                value ^= 0x43;
            }
        }

        int[] g = {1};
        for (int root = 1; root <= 4; root++) {
            int[] next = new int[g.length + 1];
            for (int i = 0; i < g.length; i++) {
                next[i + 1] ^= g[i];
                next[i] ^= multiply(g[i], EXP[root]);
            }
            g = next;
        }
        GENERATOR = g;
    }

    private final CustomerInformationInterpretingType interpretingType;

    public AustralianPostSymbology(CustomerInformationSettings settings) {
        super(settings);
        this.interpretingType = settings.getInterpretingType() == null
                ? CustomerInformationInterpretingType.C_TABLE : settings.getInterpretingType();
    }

    @Override
    public String encode(String codeText) {
        String text = codeText == null ? "" : codeText;
        if (text.length() < 10) {
            throw fault("the codetext must start with the 2-digit format control code and the 8-digit DPID");
        }
        String head = text.substring(0, 10);
        for (int i = 0; i < head.length(); i++) {
            if (DIGITS.indexOf(head.charAt(i)) < 0) {
                throw fault("the format control code and the DPID (the first 10 characters) must be digits");
            }
        }

        String fcc = head.substring(0, 2);
        int customerBars;
        if ("11".equals(fcc) || "45".equals(fcc) || "87".equals(fcc) || "92".equals(fcc)) {
            customerBars = 0;
        } else if ("59".equals(fcc)) {
            customerBars = 16;
        } else if ("62".equals(fcc)) {
            customerBars = 31;
        } else {
            throw fault("format control code " + fcc + " is not supported (11, 45, 59, 62, 87 or 92)");
        }

        StringBuilder values = new StringBuilder(51);
        for (int i = 0; i < head.length(); i++) {
            values.append(CustomerInfoParser.pairCodes[head.charAt(i) - '0']);
        }
        String customerInfo = keepCustomerInfo(text.substring(10));
        String customerValues = customerInfoValues(customerInfo);
        if (customerValues.length() > customerBars) {
            throw fault(customerBars == 0
                    ? "format control codes 11, 45, 87 and 92 take no customer information"
                    : "the customer information needs " + customerValues.length() + " bars, the field of format "
                    + "control code " + fcc + " holds " + customerBars);
        }
        values.append(customerValues);
        int dataBars = 20 + (customerBars == 0 ? 1 : customerBars);
        while (values.length() < dataBars) {
            values.append('3');
        }

        int[] symbols = new int[dataBars / 3];
        for (int i = 0; i < symbols.length; i++) {
            symbols[i] = (values.charAt(3 * i) - '0') * 16 + (values.charAt(3 * i + 1) - '0') * 4
                    + (values.charAt(3 * i + 2) - '0');
        }
        int[] parity = reedSolomonParity(symbols);

        StringBuilder bars = new StringBuilder(dataBars + 16);
        bars.append(PostalBars.ASCENDER).append(PostalBars.TRACKER);
        for (int i = 0; i < values.length(); i++) {
            bars.append(bar(values.charAt(i) - '0'));
        }
        for (int i = 0; i < parity.length; i++) {
            bars.append(bar(parity[i] >> 4)).append(bar(parity[i] >> 2 & 3)).append(bar(parity[i] & 3));
        }
        bars.append(PostalBars.ASCENDER).append(PostalBars.TRACKER);

        setChecksum("");
        setText(head + customerInfo);
        return PostalBars.spaced(bars);
    }

    /**
     * The customer information characters that the interpreting type can carry (the others are refused in strict
     * mode, else left out).
     */
    private String keepCustomerInfo(String info) {
        if (interpretingType == CustomerInformationInterpretingType.N_TABLE) {
            return filter(info, DIGITS);
        }
        if (interpretingType == CustomerInformationInterpretingType.OTHER) {
            return filter(info, "0123");
        }
        return filter(info, C_CHARACTERS);
    }

    /**
     * The bar values (digits 0-3) of the customer information: C table 3 bars per character, N table 2 bars per
     * digit, other: the characters are the bar values.
     */
    private String customerInfoValues(String info) {
        if (interpretingType == CustomerInformationInterpretingType.OTHER) {
            return info;
        }
        StringBuilder values = new StringBuilder(info.length() * 3);
        for (int i = 0; i < info.length(); i++) {
            char c = info.charAt(i);
            values.append(interpretingType == CustomerInformationInterpretingType.N_TABLE
                    ? CustomerInfoParser.pairCodes[c - '0'] : C_TABLE.get(Character.valueOf(c)));
        }
        return values.toString();
    }

    private static char bar(int value) {
        switch (value) {
            case 0:
                return PostalBars.FULL;
            case 1:
                return PostalBars.ASCENDER;
            case 2:
                return PostalBars.DESCENDER;
            default:
                return PostalBars.TRACKER;
        }
    }

    /**
     * The four Reed-Solomon parity symbols (GF(64), x^6 + x + 1, generator roots a^1..a^4) of the data symbols,
     * in bar order (highest power first).
     */
    public static int[] reedSolomonParity(int[] symbols) {
        int[] remainder = new int[4];
        for (int i = 0; i < symbols.length; i++) {
            int feedback = symbols[i] ^ remainder[3];
            for (int j = 3; j > 0; j--) {
                remainder[j] = remainder[j - 1] ^ multiply(feedback, GENERATOR[j]);
            }
            remainder[0] = multiply(feedback, GENERATOR[0]);
        }
        return new int[]{remainder[3], remainder[2], remainder[1], remainder[0]};
    }

    private static int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return EXP[(LOG[a] + LOG[b]) % 63];
    }
}
