package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings2.ExtendedEncodeSettings;

/**
 * GS1 DataBar Expanded Stacked: the data of DataBar Expanded (see DataBarExpandedSymbology) in rows of segments
 * (symbol characters), each further row preceded by 3 separator rows (1 + 4k rows). The settings' columns are the
 * segments per row (an even number from 2 to 22; odd values are rounded up); without columns the rows, when set,
 * are the most rows the symbol may have, and the rows are widened (from 4 segments) to fit; without either there are
 * 4 segments per row. Also the supplement of UPCA_GS_1_DATABAR_COUPON, whose codetext is the "(8110)..." part.
 */
public class DataBarExpandedStackedSymbology extends DataBarExpandedSymbology {
    /** Segments per row when neither columns nor rows are set. */
    private static final int DEFAULT_SEGMENTS = 4;

    private static final int MAX_SEGMENTS = 22;

    public DataBarExpandedStackedSymbology(ExtendedEncodeSettings settings) {
        super(settings);
    }

    @Override
    int pairsPerRow() {
        int columns = ((ExtendedEncodeSettings) settings).getColumns();
        if (columns <= 0) {
            return DEFAULT_SEGMENTS / 2;
        }
        return Math.min(MAX_SEGMENTS, columns + (columns & 1)) / 2;
    }

    @Override
    int maxRows() {
        ExtendedEncodeSettings extended = (ExtendedEncodeSettings) settings;
        return extended.getColumns() > 0 ? 0 : Math.max(0, extended.getRows());
    }

    @Override
    String render(DataBarCodec.Expanded symbol) {
        return DataBarCodec.expandedStacked(symbol);
    }
}
