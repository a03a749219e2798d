package com.aspose.barcode;

/**
 * Version (size) of a QR symbol: AUTO, or one of the versions 1 to 40. The int value is the version number (0 for
 * AUTO).
 */
public enum QRVersion {
    /**
     * Version is chosen from the data length.
     */
    AUTO(0),
    /**
     * QR version 1 (21x21 modules).
     */
    VERSION_01(1),
    /**
     * QR version 2 (25x25 modules).
     */
    VERSION_02(2),
    /**
     * QR version 3 (29x29 modules).
     */
    VERSION_03(3),
    /**
     * QR version 4 (33x33 modules).
     */
    VERSION_04(4),
    /**
     * QR version 5 (37x37 modules).
     */
    VERSION_05(5),
    /**
     * QR version 6 (41x41 modules).
     */
    VERSION_06(6),
    /**
     * QR version 7 (45x45 modules).
     */
    VERSION_07(7),
    /**
     * QR version 8 (49x49 modules).
     */
    VERSION_08(8),
    /**
     * QR version 9 (53x53 modules).
     */
    VERSION_09(9),
    /**
     * QR version 10 (57x57 modules).
     */
    VERSION_10(10),
    /**
     * QR version 11 (61x61 modules).
     */
    VERSION_11(11),
    /**
     * QR version 12 (65x65 modules).
     */
    VERSION_12(12),
    /**
     * QR version 13 (69x69 modules).
     */
    VERSION_13(13),
    /**
     * QR version 14 (73x73 modules).
     */
    VERSION_14(14),
    /**
     * QR version 15 (77x77 modules).
     */
    VERSION_15(15),
    /**
     * QR version 16 (81x81 modules).
     */
    VERSION_16(16),
    /**
     * QR version 17 (85x85 modules).
     */
    VERSION_17(17),
    /**
     * QR version 18 (89x89 modules).
     */
    VERSION_18(18),
    /**
     * QR version 19 (93x93 modules).
     */
    VERSION_19(19),
    /**
     * QR version 20 (97x97 modules).
     */
    VERSION_20(20),
    /**
     * QR version 21 (101x101 modules).
     */
    VERSION_21(21),
    /**
     * QR version 22 (105x105 modules).
     */
    VERSION_22(22),
    /**
     * QR version 23 (109x109 modules).
     */
    VERSION_23(23),
    /**
     * QR version 24 (113x113 modules).
     */
    VERSION_24(24),
    /**
     * QR version 25 (117x117 modules).
     */
    VERSION_25(25),
    /**
     * QR version 26 (121x121 modules).
     */
    VERSION_26(26),
    /**
     * QR version 27 (125x125 modules).
     */
    VERSION_27(27),
    /**
     * QR version 28 (129x129 modules).
     */
    VERSION_28(28),
    /**
     * QR version 29 (133x133 modules).
     */
    VERSION_29(29),
    /**
     * QR version 30 (137x137 modules).
     */
    VERSION_30(30),
    /**
     * QR version 31 (141x141 modules).
     */
    VERSION_31(31),
    /**
     * QR version 32 (145x145 modules).
     */
    VERSION_32(32),
    /**
     * QR version 33 (149x149 modules).
     */
    VERSION_33(33),
    /**
     * QR version 34 (153x153 modules).
     */
    VERSION_34(34),
    /**
     * QR version 35 (157x157 modules).
     */
    VERSION_35(35),
    /**
     * QR version 36 (161x161 modules).
     */
    VERSION_36(36),
    /**
     * QR version 37 (165x165 modules).
     */
    VERSION_37(37),
    /**
     * QR version 38 (169x169 modules).
     */
    VERSION_38(38),
    /**
     * QR version 39 (173x173 modules).
     */
    VERSION_39(39),
    /**
     * QR version 40 (177x177 modules).
     */
    VERSION_40(40);

    private final int value;

    private QRVersion(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
