package com.aspose.barcode.internal.symbology;

/**
 * Module strings from the one-dimensional writers of ZXing core: true (bar) becomes '1', false (space) '0'.
 */
final class ZxingModules {
    private ZxingModules() {
    }

    /**
     * The modules of the symbol; leading and trailing spaces (a quiet zone, should a writer add one) are left out,
     * since the layouts add the quiet zones themselves.
     */
    static String toModules(boolean[] modules) {
        int start = 0;
        int end = modules.length;
        while (start < end && !modules[start]) {
            start++;
        }
        while (end > start && !modules[end - 1]) {
            end--;
        }
        StringBuilder out = new StringBuilder(end - start);
        for (int i = start; i < end; i++) {
            out.append(modules[i] ? '1' : '0');
        }
        return out.toString();
    }
}
