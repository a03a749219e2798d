/*
 * Turns a scan line's cell widths into codes from decode tables by trying every start cell and
 * marking each cell as narrow (bit 1) or wide (bit 0) against width thresholds. The per-table
 * decoders pack that bit row into an integer key and look it up in the table's patternIndices.
 * They score a fit by how far each width strays from the average of its class. With a correction
 * level above zero they also try single-bit flips, or every table pattern within an error budget.
 * An inverse path pools alternate cells as fixed-width cells measured against their mean, and a
 * multi path reads two cells fewer and splits one wide cell into three guard cells before
 * matching; the public methods keep, per start cell, the candidates with the most cells and then
 * the highest confidence.
 */
package com.aspose.barcode.internal.linear;

import com.aspose.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 
 Decodes cells of scan lines into codes using decode tables.
*/
class RowDecoder extends RowReaderBase
{
    /** 
     Parses scan line into codes
     
     @param cells Cells from scan line.
     @param tables Tables of decoders.
     @param colorMode Color mode of scan line: white, black or both.
     @param unitRatio Ratio for defining color of cell.
     @param confidenceRate Minimal ratio of the widest cell to the narrow cell.
     @param confidenceAbsolute Minimal confidence (absolutely) for decoded code.
     @param correctionLevel Level of errors correction.
     @return List of regions with decoded data.
    */
    public static List<DecodedRegion> decodeRows(List<com.aspose.barcode.internal.scan.ScanLine.ScanCell> cells, List<DecodeTable> tables, int colorMode, float unitRatio, float confidenceRate, float confidenceAbsolute, int correctionLevel)
    {
        List<DecodedRegion> list = new ArrayList<DecodedRegion>();
        // Every cell index is tried as a start, so regions found at neighbouring starts can
        // overlap; starts where no table decodes add nothing.
        for (int start = 0;start < cells.size();start++)
        {
            DecodedRegion rg = decodeAt(cells, start, tables, colorMode, unitRatio, confidenceRate, confidenceAbsolute, correctionLevel);
            if (null != rg)
            {
                list.add(rg);
            }
        }
        return list;
    }

    /** 
     Decodes region starting at specified point.
     
     @param scanCells Cells from scan line.
     @param start Index of starting cell.
     @param tables Tables of codes.
     @param colorMode Color mode of scan line: white, black or both.
     @param unitRatio Ratio for defining color of cell.
     @param confidenceRate Minimal ratio of the widest cell to the narrow cell.
     @param confidenceAbsolute Minimal confidence (absolutely) for decoded code.
     @param correctionLevel Level of errors correction.
     @return Decoded region or null.
    */
    public static DecodedRegion decodeAt(List<com.aspose.barcode.internal.scan.ScanLine.ScanCell> scanCells, int start, List<DecodeTable> tables, int colorMode, float unitRatio, float confidenceRate, float confidenceAbsolute, int correctionLevel)
    {
        DecodedRegion result = null;
        // Each table is tried at the same start. The winner is the region covering the most cells,
        // and confidence decides only among regions of equal cell count.
        for (int i = 0;i < tables.size();i++)
        {
            DecodeTable table = tables.get(i);
            DecodedRegion rg = null;
            if (null != (rg = decodeAt(scanCells, start, table, colorMode, unitRatio, confidenceRate, confidenceAbsolute, correctionLevel)))
            {
                // The first hit becomes the current best, so the comparisons below then compare it
                // with itself and leave it in place.
                if (null == result)
                {
                    result = rg;
                }
                if (result.cellCount < rg.cellCount)
                {
                    result = rg;
                }
                else
                {
                    // Reached only when rg is not longer, so this holds just for an equal cell
                    // count. A strictly higher confidence replaces the best, and on a full tie the
                    // earlier table stays; 7 cells at 0.8 still beat 5 cells at 0.95.
                    if (rg.cellCount >= result.cellCount)
                    {
                        if (result.confidence < rg.confidence)
                        {
                            result = rg;
                        }
                    }
                }
            }
        }
        return result;
    }

    /** 
     Parses cells into top variant codes.
     
     @param cells Cells from scan line.
     @param tables Tables of codes.
     @param colorMode Color mode of scan line: white, black or both.
     @param unitRatio Ratio for defining color of cell.
     @param confidenceRate Minimal ratio of the widest cell to the narrow cell.
     @param confidenceAbsolute Minimal confidence (absolutely) for decoded code.
     @param correctionLevel Level of errors correction.
     @param minimalGap Confidence gap to the best match for alternative matches.
     @return List of decoded regions.
    */
    public static List<DecodedRegion> decodeTopRows(List<com.aspose.barcode.internal.scan.ScanLine.ScanCell> cells, List<DecodeTable> tables, int colorMode, float unitRatio, float confidenceRate, float confidenceAbsolute, int correctionLevel, float minimalGap)
    {
        List<DecodedRegion> list = new ArrayList<DecodedRegion>();
        for (int start = 0;start < cells.size();start++)
        {
            // Unlike decodeRows, every surviving candidate at a start is kept, including
            // alternatives from decodeMultiAt, so one start can add several regions.
            list.addAll(decodeTopAt(cells, start, tables, colorMode, unitRatio, confidenceRate, confidenceAbsolute, correctionLevel, minimalGap));
        }
        return list;
    }

    /** 
     Decodes region as close to top variant as possible.
     
     @param cells List of cells from scan line.
     @param start Index of starting cell.
     @param tables Tables of decoders.
     @param colorMode Color mode of scan line: white, black or both.
     @param unitRatio Ratio for defining color of cell.
     @param confidenceRate Minimal ratio of the widest cell to the narrow cell.
     @param confidenceAbsolute Minimal confidence (absolutely) for decoded code.
     @param correctionLevel Level of errors correction.
     @param minimalGap Confidence gap to the best match for alternative matches.
     @return List of decoded regions with the longest code.
    */
    public static List<DecodedRegion> decodeTopAt(List<com.aspose.barcode.internal.scan.ScanLine.ScanCell> cells, int start, List<DecodeTable> tables, int colorMode, float unitRatio, float confidenceRate, float confidenceAbsolute, int correctionLevel, float minimalGap)
    {
        List<DecodedRegion> list = new ArrayList<DecodedRegion>();
        for (int i = 0;i < tables.size();i++)
        {
            DecodeTable table = tables.get(i);
            List<DecodedRegion> matches = null;
            // decodeMultiAt gives null where the table cannot apply, otherwise a list headed by
            // its best match and followed by any alternatives.
            if (null != (matches = decodeMultiAt(cells, start, table, colorMode, unitRatio, confidenceRate, confidenceAbsolute, correctionLevel, minimalGap)))
            {
                list.addAll(matches);
            }
        }
        // With zero or one candidate there is nothing to filter.
        if (list.size() <= 1)
        {
            return list;
        }
        // Largest cell count over all tables' candidates; each region copies cellCount from its
        // table, so this selects the longest tables that matched.
        int topLength = 0;
        for (int i = 0;i < list.size();i++)
        {
            if (topLength < list.get(i).cellCount)
            {
                topLength = list.get(i).cellCount;
            }
        }

        List<DecodedRegion> result = new ArrayList<DecodedRegion>();
        for (int i = 0;i < list.size();i++)
        {
            // Every region whose cell count equals the maximum is kept whatever its confidence, so
            // ties between equally long tables all survive; counts {9, 7, 9} keep both 9-cell
            // regions.
            if (topLength <= list.get(i).cellCount)
            {
                result.add(list.get(i));
            }
        }
        return result;
    }

    /** 
     Parses cells from scan line for inverted variant of codes.
     
     @param cells Cells of scan line.
     @param tables Tables of codes.
     @param colorMode Color mode. White, black or both.
     @param unitRatio Ratio for the color of cells.
     @param confidenceRate Minimal ratio of the widest cell to the narrow cell.
     @param confidenceAbsolute Minimal confidence (absolute) for decoded code.
     @param correctionLevel Level of errors correction.
     @return List of decoded regions.
    */
    public static List<DecodedRegion> decodeInverseRows(List<com.aspose.barcode.internal.scan.ScanLine.ScanCell> cells, List<DecodeTable> tables, int colorMode, float unitRatio, float confidenceRate, float confidenceAbsolute, int correctionLevel)
    {
        List<DecodedRegion> list = new ArrayList<DecodedRegion>();
        // Same walk as decodeRows, but each start goes through the interleaved decoding of
        // decodeInverseAt.
        for (int start = 0;start < cells.size();start++)
        {
            DecodedRegion rg = decodeInverseAt(cells, start, tables, colorMode, unitRatio, confidenceRate, confidenceAbsolute, correctionLevel);
            if (null != rg)
            {
                list.add(rg);
            }
        }
        return list;
    }

    /** 
     Decodes region with inverted variant of code at specified position.
     
     @param scanCells Cells from scan line.
     @param start Index of starting cell.
     @param tables Tables of decoders.
     @param colorMode Color mode of scan line: white, black or both.
     @param unitRatio Ratio for defining color of cell.
     @param confidenceRate Minimal ratio of the widest cell to the narrow cell.
     @param confidenceAbsolute Minimal confidence (absolutely) for decoded code.
     @param correctionLevel Level of errors correction.
     @return Decoded region or null.
    */
    public static DecodedRegion decodeInverseAt(List<com.aspose.barcode.internal.scan.ScanLine.ScanCell> scanCells, int start, List<DecodeTable> tables, int colorMode, float unitRatio, float confidenceRate, float confidenceAbsolute, int correctionLevel)
    {
        DecodedRegion result = null;
        // Table selection follows decodeAt: more cells win, then strictly higher confidence, then
        // the earlier table.
        for (int i = 0;i < tables.size();i++)
        {
            DecodeTable table = tables.get(i);
            DecodedRegion rg = null;
            if (null != (rg = decodeInverseAt(scanCells, start, table, colorMode, unitRatio, confidenceRate, confidenceAbsolute, correctionLevel)))
            {
                if (null == result)
                {
                    result = rg;
                }
                if (result.cellCount < rg.cellCount)
                {
                    result = rg;
                }
                else
                {
                    if (rg.cellCount >= result.cellCount)
                    {
                        if (result.confidence < rg.confidence)
                        {
                            result = rg;
                        }
                    }
                }
            }
        }
        if (null == result)
        {
            return null;
        }
        return result;
    }

    /**
     * Packs a bit row into an int key, setting bit i of the key when bits[i] is exactly 1, so
     * bits[0] is the least significant bit; {1, 0, 1} gives 1 + 4 = 5. The result is the key used
     * with table.patternIndices.
     */
    protected static int packBits(byte[] bits)
    {
        int key = 0;
        for (int i = 0;i < bits.length;i++)
        {
            if (1 == (bits[i] & 0xFF))
            {
                key += (1 << i);
            }
        }
        return key;
    }

    /** 
     Exact match of pattern.
     
     @param bitsRow Row of bits.
     @param widths Widths of cells
     @param table Decoding table.
     @param totalLength Total length of the code.
     @param confidenceRate Minimal confidence (relative) for decoded code.
     @return Match of code in tables.
    */
    protected static Match matchExact(byte[] bitsRow, int[] widths, DecodeTable table, int totalLength, float confidenceRate)
    {
        // Builds the same key as packBits, with bitsRow[0] as the least significant bit.
        int key = 0;
        for (int i = 0;i < bitsRow.length;i++)
        {
            if (1 == (bitsRow[i] & 0xFF))
            {
                key += (1 << i);
            }
        }
        Integer[] indexHolder = { -1 };
        // A key absent from patternIndices means no pattern has exactly this narrow/wide layout,
        // so there is no match.
        boolean found = table.patternIndices.tryGetValue(Integer.valueOf(key), indexHolder);
        int patternIndex = found ? indexHolder[0] : -1;
        if (!found)
        {
            return null;
        }
        // Averages are taken separately for cells marked 0 and cells marked 1, so the score
        // measures how evenly each class is printed, not how the two classes relate.
        int whiteLengthsSum = 0;
        int blackLengthsSum = 0;
        int whiteCount = 0;
        int blackCount = 0;
        float confidence = 0;
        float colorWidth = 0;
        float diff = 0;
        for (int i = 0;i < widths.length;i++)
        {
            int len = widths[i];
            if (0 == (bitsRow[i] & 0xFF))
            {
                whiteLengthsSum += len;
                whiteCount++;
            }
            else
            {
                blackLengthsSum += len;
                blackCount++;
            }
        }
        float avgWhite = 0;
        // A class with no cells keeps an average of 0. That value is never read below, since each
        // cell is scored against the class it was counted in.
        if (0 < whiteCount)
        {
            avgWhite = ((float)(whiteLengthsSum)) / whiteCount;
        }
        float avgBlack = 0;
        if (0 < blackCount)
        {
            avgBlack = ((float)(blackLengthsSum)) / blackCount;
        }
        for (int i = 0;i < widths.length;i++)
        {
            float len = widths[i];
            if (0 == (bitsRow[i] & 0xFF))
            {
                colorWidth = avgWhite;
            }
            else
            {
                colorWidth = avgBlack;
            }
            diff = len - colorWidth;
            if (diff < 0)
            {
                diff = -diff;
            }
            confidence += diff;
        }
        // Confidence is 1 minus the summed absolute deviation divided by totalLength. For widths
        // {3, 6, 1} with bits {1, 0, 1}, the 1-cells average 2 and the 0-cell 6; deviations are 1
        // + 0 + 1 = 2 over a total of 10, giving (10 - 2) / 10 = 0.8.
        confidence = (((float)(totalLength)) - confidence) / totalLength;
        // decodeAt passes its confidenceAbsolute here as the threshold.
        if (confidence < confidenceRate)
        {
            return null;
        }
        Match match = new Match(patternIndex, confidence);
        return match;
    }

    /** 
     Matches pattern with one inverted bit.
     
     @param bitsRow Row of pattern bits.
     @param widths Widths of cells.
     @param table Decode table.
     @param totalLength Total width of all cells.
     @param confidenceRate Minimal confidence (relative) for decoded code.
     @return Match of pattern with inverted bits in decode table.
    */
    protected static Match matchFlipped(byte[] bitsRow, int[] widths, DecodeTable table, int totalLength, float confidenceRate)
    {
        int patternIndex = 0;
        // An exact key hit that passes the threshold is returned at once, without trying any
        // flips.
        Match exactMatch = matchExact(bitsRow, widths, table, totalLength, confidenceRate);
        if (null != exactMatch)
        {
            return exactMatch;
        }
        int whiteLengthsSum = 0;
        int blackLengthsSum = 0;
        int whiteCount = 0;
        int blackCount = 0;
        // The class averages come from the observed bits and stay fixed while bits are flipped, so
        // a flipped cell is scored against the average of the class it is moved into.
        for (int i = 0;i < widths.length;i++)
        {
            int len = widths[i];
            if (0 == (bitsRow[i] & 0xFF))
            {
                whiteLengthsSum += len;
                whiteCount++;
            }
            else
            {
                blackLengthsSum += len;
                blackCount++;
            }
        }
        float avgWhite = 0;
        if (0 < whiteCount)
        {
            avgWhite = ((float)(whiteLengthsSum)) / whiteCount;
        }
        float avgBlack = 0;
        if (0 < blackCount)
        {
            avgBlack = ((float)(blackLengthsSum)) / blackCount;
        }
        // Working copy: during each step exactly one bit differs from bitsRow, and it is put back
        // at the end of the step.
        byte[] bitsRowTemp = Arrays.copyOf(bitsRow, bitsRow.length);
        int key = 0;
        float confidence = 0;
        float colorWidth = 0;
        float diff = 0;
        Match maxMatch = null;
        Match match = null;
        // One flip per cell, so the cost is one key lookup per cell. Among flips whose key exists
        // and whose confidence reaches confidenceRate, the highest confidence wins, the first one
        // on a tie.
        for (int i = 0;i < bitsRow.length;i++)
        {
            if (0 != (bitsRow[i] & 0xFF))
            {
                bitsRowTemp[i] = 0;
            }
            else
            {
                bitsRowTemp[i] = 1;
            }
            key = 0;
            for (int j = 0;j < bitsRowTemp.length;j++)
            {
                if (1 == (bitsRowTemp[j] & 0xFF))
                {
                    key += (1 << j);
                }
            }
            Integer[] indexHolder = { -1 };
            if (table.patternIndices.tryGetValue(Integer.valueOf(key), indexHolder))
            {
                patternIndex = indexHolder[0];
                confidence = 0;
                for (int j = 0;j < widths.length;j++)
                {
                    float len = widths[j];
                    if (0 == (bitsRowTemp[j] & 0xFF))
                    {
                        colorWidth = avgWhite;
                    }
                    else
                    {
                        colorWidth = avgBlack;
                    }
                    diff = len - colorWidth;
                    if (diff < 0)
                    {
                        diff = -diff;
                    }
                    confidence += diff;
                }
                // Scored as in matchExact but over the flipped bits. Widths {2, 6, 3} with bits
                // {1, 0, 0} keep averages 2 for bit 1 and 4.5 for bit 0; flipping index 2 to get
                // {1, 0, 1} gives deviations 0 + 1.5 + 1 = 2.5 over 11, about 0.77.
                confidence = (((float)(totalLength)) - confidence) / totalLength;
                if (confidenceRate <= confidence)
                {
                    match = new Match(patternIndex, confidence);
                    if (null == maxMatch)
                    {
                        maxMatch = match;
                    }
                    if (maxMatch.confidence < match.confidence)
                    {
                        maxMatch = match;
                    }
                }
            }
            // Restoring the bit keeps each attempt to a single flip; without it, flips would pile
            // up across iterations.
            bitsRowTemp[i] = bitsRow[i];
        }
        return maxMatch;
    }

    /** 
     Match of code with errors.
     
     @param bitsRow Bit row.
     @param widths Widths of cells.
     @param table Decoding table.
     @param totalLength Total length.
     @param confidenceRate Minimal confidence (relative) for decoded code.
     @param correctionLevel Level of error correction.
     @return Decoded match.
    */
    protected static Match matchWithErrors(byte[] bitsRow, int[] widths, DecodeTable table, int totalLength, float confidenceRate, int correctionLevel)
    {
        float confidence = 0;
        int errorsCount = 0;
        // Exact lookup first; the pattern scan below runs only when it finds nothing.
        Match exactMatch = matchExact(bitsRow, widths, table, totalLength, confidenceRate);
        if (null != exactMatch)
        {
            return exactMatch;
        }
        int whiteLengthsSum = 0;
        int blackLengthsSum = 0;
        int whiteCount = 0;
        int blackCount = 0;
        for (int i = 0;i < widths.length;i++)
        {
            int len = widths[i];
            if (0 == (bitsRow[i] & 0xFF))
            {
                whiteLengthsSum += len;
                whiteCount++;
            }
            else
            {
                blackLengthsSum += len;
                blackCount++;
            }
        }
        float avgWhite = 0;
        if (0 < whiteCount)
        {
            avgWhite = ((float)(whiteLengthsSum)) / whiteCount;
        }
        float avgBlack = 0;
        if (0 < blackCount)
        {
            avgBlack = ((float)(blackLengthsSum)) / blackCount;
        }
        Match maxMatch = null;
        // Walks every pattern of the table. The loop index i is returned as the pattern index and
        // decodeAt looks it up in table.patterns, so position i of patternBits must describe the
        // same pattern as position i of patterns.
        for (int i = 0;i < table.patternBits.length;i++)
        {
            int len = table.patternBits[i];
            confidence = 0;
            errorsCount = 0;
            for (int j = 0;j < widths.length;j++)
            {
                // Bit j of the pattern's int is the expected bit for cell j; only the low
                // widths.length bits are compared.
                int mask = (len >> j) & 0x01;
                float widthCell = widths[j];
                if ((bitsRow[j] & 0xFF) != mask)
                {
                    errorsCount++;
                }
                // Stops this pattern as soon as mismatches exceed correctionLevel; at level 2 a
                // third mismatching cell ends it, and the check after the loop rejects it.
                if (correctionLevel < errorsCount)
                {
                    break;
                }
                float diff = 0;
                // Each cell is scored against the average of the class the pattern expects, while
                // the averages themselves came from the observed bits.
                if (0 == mask)
                {
                    diff = widthCell - avgWhite;
                }
                else
                {
                    diff = widthCell - avgBlack;
                }
                if (diff < 0)
                {
                    diff = -diff;
                }
                confidence += diff;
            }
            if (correctionLevel >= errorsCount)
            {
                confidence = (((float)(totalLength)) - confidence) / totalLength;
                if (confidence < confidenceRate)
                {
                    continue;
                }
                if (null == maxMatch)
                {
                    maxMatch = new Match(i, confidence);
                }
                // maxMatch was created in this method, so changing its fields in place affects no
                // other Match; the first pattern wins a tie.
                if (maxMatch.confidence < confidence)
                {
                    maxMatch.patternIndex = i;
                    maxMatch.confidence = confidence;
                }
            }
        }
        return maxMatch;
    }

    /** 
     Decodes region starting from specified position.
     
     @param scanCells Cells from scan line.
     @param cellIndex Index of cell starting region.
     @param table Decode table.
     @param colorMode Color mode of scan line: white, black or both.
     @param unitRatio Ratio for defining color of cell.
     @param confidenceRate Minimal ratio of the widest cell to the narrow cell.
     @param confidenceAbsolute Minimal confidence (absolutely).
     @param correctionLevel Errors correction level.
     @return Decoded region.
    */
    protected static DecodedRegion decodeAt(List<com.aspose.barcode.internal.scan.ScanLine.ScanCell> scanCells, int cellIndex, DecodeTable table, int colorMode, float unitRatio, float confidenceRate, float confidenceAbsolute, int correctionLevel)
    {
        // The region needs table.cellCount cells from cellIndex onward; fewer remaining cells give
        // null.
        if ((scanCells.size() - cellIndex) < table.cellCount)
        {
            return null;
        }
        // colorMode 0 accepts any start cell, 1 only a start cell of color 0, and 2 only a start
        // cell of color 1 or more; any other value acts like 0.
        switch (colorMode)
        {
            case 0:
                break;
            case 1:
                if (0 < (scanCells.get(cellIndex).color & 0xFF))
                {
                    return null;
                }
                break;
            case 2:
                if ((scanCells.get(cellIndex).color & 0xFF) < 1)
                {
                    return null;
                }
                break;
        }
        int patternIndex = -1;
        int[] widths = new int[table.cellCount];
        int scanLengthsSum = 0;
        // Min and max start from the first cell, and the loop also visits it, so both cover
        // exactly the cellCount cells of the region.
        int scanMin = scanCells.get(cellIndex).length;
        int scanMax = scanCells.get(cellIndex).length;
        for (int i = 0;i < widths.length;i++)
        {
            int len = scanCells.get(i + cellIndex).length;
            scanLengthsSum += len;
            widths[i] = len;
            if (len < scanMin)
            {
                scanMin = len;
            }
            if (scanMax < len)
            {
                scanMax = len;
            }
        }
        // A zero-width cell would make the max/min ratio divide by zero and cannot be classified.
        if (0 == scanMin)
        {
            return null;
        }
        // Rejects windows whose widths spread too far. A gap over 12 with a max/min ratio over 5
        // is refused when the narrowest cell is over 3, and the next test refuses it anyway once
        // the gap exceeds 20. Min 4 and max 25 (gap 21, ratio 6.25) is rejected; min 2 and max 15
        // (gap 13, ratio 7.5) passes both.
        if ((12 < (scanMax - scanMin)) && ((5 < (((float)(scanMax)) / scanMin)) && (3 < scanMin)))
        {
            return null;
        }
        if ((20 < (scanMax - scanMin)) && (5 < (((float)(scanMax)) / scanMin)))
        {
            return null;
        }
        // The narrow reference is the narrowest width, raised to a third of the widest (integer
        // division) when that is larger, so one very thin cell does not pull the reference down.
        int blackCellMin = com.aspose.barcode.internal.util.IntMath.max(scanMin, scanMax / 3);
        // Cells shorter than blackCellMax become bit 1, and unitRatio places this cut between
        // blackCellMin and scanMax. Widths {2, 2, 6, 2, 6} with unitRatio 0.5 give blackCellMin =
        // max(2, 6 / 3) = 2, blackCellMax = 2 + (6 - 2) * 0.5 = 4, and bits {1, 1, 0, 1, 0}.
        float blackCellMax = blackCellMin + (scanMax - blackCellMin) * unitRatio;
        // The ratio of the widest cell to the narrow reference is 6 / 2 = 3 in that example. Bit
        // matching runs only when it reaches unitThreshold, formed by IntMath.max from
        // confidenceRate and 1.05, so a window of near-equal widths is left to the uniform pattern
        // alone.
        float whiteBlackRatio = ((float)(scanMax)) / blackCellMin;
        float unitThreshold = com.aspose.barcode.internal.util.IntMath.max(confidenceRate, 1.05F);
        Match maxMatch = null;
        // Pattern 0 means all cells have the same width
        if (table.patternIndices.containsKey(Integer.valueOf(0)))
        {
            float confidence = 0;
            Integer[] indexHolder = { -1 };
            if (table.patternIndices.tryGetValue(Integer.valueOf(0), indexHolder))
            {
                patternIndex = indexHolder[0];
                // Every width is compared with the mean of all widths. For {4, 4, 5, 3} the mean
                // is 4 and deviations total 2 over a sum of 16, so confidence is (16 - 2) / 16 =
                // 0.875.
                float avgLength = ((float)(scanLengthsSum)) / widths.length;
                float diff = 0;
                confidence = 0;
                for (int i = 0;i < widths.length;i++)
                {
                    diff = widths[i] - avgLength;
                    if (diff < 0)
                    {
                        diff = -diff;
                    }
                    confidence += diff;
                }
                confidence = (((float)(scanLengthsSum)) - confidence) / scanLengthsSum;
                if (confidenceAbsolute <= confidence)
                {
                    maxMatch = new Match(patternIndex, confidence);
                }
            }
        }
        if (unitThreshold <= whiteBlackRatio)
        {
            // A new byte array is all zeros, so cells not shorter than blackCellMax stay bit 0.
            byte[] bitsRow = new byte[widths.length];
            for (int i = 0;i < widths.length;i++)
            {
                int len = widths[i];
                if (len < blackCellMax)
                {
                    bitsRow[i] = 1;
                }
            }
            Match match = null;
            // Correction level 0 allows only the exact key lookup.
            if (0 < correctionLevel)
            {
                // At level 1, when the table holds more patterns than there are cells, single-bit
                // flips need fewer lookups than scanning every pattern; otherwise every pattern is
                // checked against the error budget.
                if ((bitsRow.length < table.patternBits.length) && (correctionLevel == 1))
                {
                    match = matchFlipped(bitsRow, widths, table, scanLengthsSum, confidenceAbsolute);
                }
                else
                {
                    match = matchWithErrors(bitsRow, widths, table, scanLengthsSum, confidenceAbsolute, correctionLevel);
                }
            }
            else
            {
                match = matchExact(bitsRow, widths, table, scanLengthsSum, confidenceAbsolute);
            }
            if (null != match)
            {
                if (null == maxMatch)
                {
                    maxMatch = match;
                }
                // The bit match replaces the uniform match only with strictly higher confidence,
                // so the uniform pattern wins a tie.
                if (maxMatch.confidence < match.confidence)
                {
                    maxMatch = match;
                }
            }
        }
        if (null == maxMatch)
        {
            return null;
        }
        if (maxMatch.confidence < confidenceAbsolute)
        {
            return null;
        }
        // A negative index cannot be used with table.patterns.get, so such a match gives no
        // region.
        if (maxMatch.patternIndex < 0)
        {
            return null;
        }
        // errorsRatio scales the missing confidence by the table's errorWeight; confidence 0.9
        // with errorWeight 2 gives (1 - 0.9) * 2 = 0.2.
        float errorsRatio = (1 - maxMatch.confidence) * table.errorWeight;
        PatternInfo pi = table.patterns.get(maxMatch.patternIndex);
        DecodedRegion region = new DecodedRegion();
        region.codeType = table.codeType;
        region.cellIndex = cellIndex;
        region.cellCount = table.cellCount;
        region.startPosition.setValue(scanCells.get(cellIndex).position);
        // endPosition is inclusive: a region starting at position 100 with widths summing to 20
        // ends at 119.
        region.endPosition.setValue(region.startPosition.getValue() + scanLengthsSum - 1);
        region.data = pi.data;
        region.value = pi.value;
        region.errorsRatio = errorsRatio;
        region.confidence = maxMatch.confidence;
        return region;
    }

    /** 
     Searches pattern in code with interleaved widths.
     
     @param bitsRow Row of bits.
     @param scanWidths Widths of cells.
     @param table Decoding table.
     @param scanLengthsSum Summary length of code.
     @param dSize Parity of cells having the flash width.
     @param flash Width of flash.
     @param confidenceRate Minimal confidence (relative).
     @param correctionLevel Errors correction level.
     @return Match of code in tables.
    */
    protected static Match matchInterleaved(byte[] bitsRow, int[] scanWidths, DecodeTable table, int scanLengthsSum, int dSize, float flash, float confidenceRate, int correctionLevel)
    {
        // The exact lookup comes first; only without an exact hit are the table's patterns scanned
        // within the error budget.
        Match maxMatch = matchInterleaved(bitsRow, scanWidths, table, scanLengthsSum, dSize, flash, confidenceRate);
        if (null != maxMatch)
        {
            return maxMatch;
        }
        int whiteLengthsSum = 0;
        int blackLengthsSum = 0;
        int whiteCount = 0;
        int blackCount = 0;
        // Cells at parity dSize are the fixed-width cells scored against flash, so only the other
        // cells feed the class averages.
        for (int i = 0;i < scanWidths.length;i++)
        {
            if ((i % 2) != dSize)
            {
            }
            else
            {
                continue;
            }
            int len = scanWidths[i];
            if (0 == (bitsRow[i] & 0xFF))
            {
                whiteLengthsSum += len;
                whiteCount++;
            }
            else
            {
                blackLengthsSum += len;
                blackCount++;
            }
        }
        float avgWhite = 0;
        if (0 < whiteCount)
        {
            avgWhite = ((float)(whiteLengthsSum)) / whiteCount;
        }
        float avgBlack = 0;
        if (0 < blackCount)
        {
            avgBlack = ((float)(blackLengthsSum)) / blackCount;
        }
        float confidence = 0;
        int errorsCount = 0;
        float colorWidth = 0;
        float widthCell = 0;
        float diff = 0;
        // As in matchWithErrors, the loop index i becomes the pattern index that is later used
        // with table.patterns.
        for (int i = 0;i < table.patternBits.length;i++)
        {
            int len = table.patternBits[i];
            confidence = 0;
            errorsCount = 0;
            for (int j = 0;j < scanWidths.length;j++)
            {
                widthCell = scanWidths[j];
                // Fixed-width cells never count as errors, whatever the pattern bit at their
                // position; they only add their distance from flash.
                if ((j % 2) == dSize)
                {
                    diff = flash - widthCell;
                    if (diff < 0)
                    {
                        diff = -diff;
                    }
                    confidence += diff;
                }
                else
                {
                    // Bit j of the pattern is read at the cell's own position j, so pattern bits
                    // at fixed-width positions are skipped, not compacted away.
                    int mask = (len >> j) & 0x01;
                    if ((bitsRow[j] & 0xFF) != mask)
                    {
                        errorsCount++;
                    }
                    if (correctionLevel < errorsCount)
                    {
                        break;
                    }
                    if (0 == mask)
                    {
                        colorWidth = widthCell - avgWhite;
                    }
                    else
                    {
                        colorWidth = widthCell - avgBlack;
                    }
                    if (colorWidth < 0)
                    {
                        colorWidth = -colorWidth;
                    }
                    confidence += colorWidth;
                }
            }
            // A pattern survives when its mismatches stay within correctionLevel and its
            // confidence, normalized by the whole width scanLengthsSum, reaches confidenceRate;
            // the first pattern wins a tie.
            if (correctionLevel >= errorsCount)
            {
                confidence = (((float)(scanLengthsSum)) - confidence) / scanLengthsSum;
                if (confidence < confidenceRate)
                {
                    continue;
                }
                if (null == maxMatch)
                {
                    maxMatch = new Match(i, confidence);
                }
                if (maxMatch.confidence < confidence)
                {
                    maxMatch.patternIndex = i;
                    maxMatch.confidence = confidence;
                }
            }
        }
        return maxMatch;
    }

    /** 
     Searches pattern in code with interleaved widths.
     
     @param bitsRow Row of bits.
     @param scanWidths Widths of cells.
     @param table Decoding table.
     @param scanLengthsSum Summary length of code.
     @param dSize Parity of cells having the flash width.
     @param flash Width of flash.
     @param confidenceRate Minimal confidence (relative).
     @return Match of code in tables.
    */
    protected static Match matchInterleaved(byte[] bitsRow, int[] scanWidths, DecodeTable table, int scanLengthsSum, int dSize, float flash, float confidenceRate)
    {
        // The key covers every cell, including the fixed-width ones that decodeInverseAt always
        // sets to 1, so a table key is found only if it has 1 at those positions.
        int key = 0;
        for (int i = 0;i < bitsRow.length;i++)
        {
            if (1 == (bitsRow[i] & 0xFF))
            {
                key += (1 << i);
            }
        }
        Integer[] indexHolder = { -1 };
        boolean found = table.patternIndices.tryGetValue(Integer.valueOf(key), indexHolder);
        int patternIndex = found ? indexHolder[0] : -1;
        if (!found)
        {
            return null;
        }
        int whiteLengthsSum = 0;
        int blackLengthsSum = 0;
        int whiteCount = 0;
        int blackCount = 0;
        // Only cells off parity dSize are averaged; the fixed-width cells are measured against
        // flash instead.
        for (int i = 0;i < scanWidths.length;i++)
        {
            if ((i % 2) != dSize)
            {
            }
            else
            {
                continue;
            }
            int len = scanWidths[i];
            if (0 == (bitsRow[i] & 0xFF))
            {
                whiteLengthsSum += len;
                whiteCount++;
            }
            else
            {
                blackLengthsSum += len;
                blackCount++;
            }
        }
        float avgWhite = 0;
        if (0 < whiteCount)
        {
            avgWhite = ((float)(whiteLengthsSum)) / whiteCount;
        }
        float avgBlack = 0;
        if (0 < blackCount)
        {
            avgBlack = ((float)(blackLengthsSum)) / blackCount;
        }
        float confidence = 0;
        float colorWidth = 0;
        float widthCell = 0;
        float diff = 0;
        // With dSize 1, flash 2.5, widths {6, 3, 3, 2} and bits {0, 1, 1, 1}, cells 1 and 3 each
        // deviate 0.5 from flash. Cells 0 and 2 are alone in their classes and deviate 0, so the
        // total deviation is 1 over 14, about 0.93.
        for (int i = 0;i < scanWidths.length;i++)
        {
            widthCell = scanWidths[i];
            if ((i % 2) == dSize)
            {
                diff = flash - widthCell;
                if (diff < 0)
                {
                    diff = -diff;
                }
                confidence += diff;
            }
            else
            {
                if (0 == (bitsRow[i] & 0xFF))
                {
                    colorWidth = widthCell - avgWhite;
                }
                else
                {
                    colorWidth = widthCell - avgBlack;
                }
                if (colorWidth < 0)
                {
                    colorWidth = -colorWidth;
                }
                confidence += colorWidth;
            }
        }
        confidence = (((float)(scanLengthsSum)) - confidence) / scanLengthsSum;
        if (confidence < confidenceRate)
        {
            return null;
        }
        Match match = new Match(patternIndex, confidence);
        return match;
    }

    /** 
     Decodes region starting from specified position.
     
     @param scanCells Cells from scan line.
     @param cellIndex Index of cell starting region.
     @param table Decode table.
     @param colorMode Color mode of scan line: white, black or both.
     @param unitRatio Ratio for defining color of cell.
     @param confidenceRate Minimal ratio of the widest cell to the narrow cell.
     @param confidenceAbsolute Minimal confidence (absolutely).
     @param correctionLevel Errors correction level.
     @return Decoded region.
    */
    protected static DecodedRegion decodeInverseAt(List<com.aspose.barcode.internal.scan.ScanLine.ScanCell> scanCells, int cellIndex, DecodeTable table, int colorMode, float unitRatio, float confidenceRate, float confidenceAbsolute, int correctionLevel)
    {
        // Needs table.cellCount cells from cellIndex, and applies the same start-cell color filter
        // as decodeAt.
        if ((scanCells.size() - cellIndex) < table.cellCount)
        {
            return null;
        }
        switch (colorMode)
        {
            case 0:
                break;
            case 1:
                if (0 < (scanCells.get(cellIndex).color & 0xFF))
                {
                    return null;
                }
                break;
            case 2:
                if ((scanCells.get(cellIndex).color & 0xFF) < 1)
                {
                    return null;
                }
                break;
        }
        int[] widths = new int[table.cellCount];
        // dBlackOne picks the fixed-width cells by parity: odd-indexed cells when the start cell
        // has color 0, even-indexed ones otherwise. It is passed on as the dSize parity of
        // matchInterleaved.
        int dBlackOne = ((scanCells.get(cellIndex).color & 0xFF) == 0 ? 1 : 0);
        int dSize = 0;
        int dCount = 0;
        int dMin = java.lang.Integer.MAX_VALUE;
        int dMax = 0;
        int dBlackMin = java.lang.Integer.MAX_VALUE;
        int dBlackMax = 0;
        int dBlackCount = 0;
        int dBlackSize = 0;
        // Fixed-width cells (the dBlack values) and measured cells (the d values) get separate
        // counts, sums, minima and maxima.
        for (int i = 0;i < widths.length;i++)
        {
            int len = scanCells.get(i + cellIndex).length;
            widths[i] = len;
            if ((i % 2) == dBlackOne)
            {
                dBlackCount++;
                dBlackSize += len;
                if (len < dBlackMin)
                {
                    dBlackMin = len;
                }
                if (dBlackMax < len)
                {
                    dBlackMax = len;
                }
            }
            else
            {
                dCount++;
                dSize += len;
                if (len < dMin)
                {
                    dMin = len;
                }
                if (dMax < len)
                {
                    dMax = len;
                }
            }
        }
        // Both groups must be non-empty and free of zero widths; a one-cell table always leaves
        // one group empty and is refused.
        if ((0 == dBlackMin) || (0 == dMin) || (0 == dCount) || (0 == dBlackCount))
        {
            return null;
        }
        // Each group gets its own spread test, a gap over 12 together with a max/min ratio over 5.
        // Unlike decodeAt, there is no minimum-width condition and no separate 20-gap rule.
        if ((12 < (dBlackMax - dBlackMin)) && (5 < (((float)(dBlackMax)) / dBlackMin)))
        {
            return null;
        }
        if ((12 < (dMax - dMin)) && (5 < (((float)(dMax)) / dMin)))
        {
            return null;
        }
        // Narrow/wide thresholds come from the measured group only, by the same formula as
        // decodeAt.
        int blackCentralMin = com.aspose.barcode.internal.util.IntMath.max(dMin, dMax / 3);
        float blackCentralMax = blackCentralMin + (dMax - blackCentralMin) * unitRatio;
        float whiteBlackRatio = ((float)(dMax)) / blackCentralMin;
        float unitThreshold = com.aspose.barcode.internal.util.IntMath.max(confidenceRate, 1.05F);
        // flash is the mean fixed-cell width. A window whose flash is more than twice the widest
        // measured cell is refused; flash 11 against dMax 5 gives 2.2.
        float flash = ((float)(dBlackSize)) / dBlackCount;
        if ((0 != dMax) && (2 < (flash / dMax)))
        {
            return null;
        }
        // The whole window width, used both to normalize confidence and to set endPosition.
        int length = dBlackSize + dSize;
        int patternIndex = -1;
        Match maxMatch = null;
        // Pattern 0 means all cells have the same width
        if (table.patternIndices.containsKey(Integer.valueOf(0)))
        {
            float confidence = 0;
            Integer[] indexHolder = { -1 };
            if (table.patternIndices.tryGetValue(Integer.valueOf(0), indexHolder))
            {
                patternIndex = indexHolder[0];
                // For the uniform pattern, measured cells are compared with their own mean and
                // fixed cells with flash.
                float avgLength = ((float)(dSize)) / dCount;
                float diff = 0;
                confidence = 0;
                for (int i = 0;i < widths.length;i++)
                {
                    float len = widths[i];
                    if ((i % 2) == dBlackOne)
                    {
                        diff = flash - len;
                    }
                    else
                    {
                        diff = avgLength - len;
                    }
                    if (diff < 0)
                    {
                        diff = -diff;
                    }
                    confidence += diff;
                }
                confidence = (((float)(length)) - confidence) / length;
                if (confidenceAbsolute <= confidence)
                {
                    maxMatch = new Match(patternIndex, confidence);
                }
            }
        }
        if (unitThreshold <= whiteBlackRatio)
        {
            byte[] bitsRow = new byte[widths.length];
            for (int i = 0;i < widths.length;i++)
            {
                int len = widths[i];
                // Fixed-width cells are always bit 1; measured cells get bit 1 only when shorter
                // than blackCentralMax.
                if ((len < blackCentralMax) || ((i % 2) == dBlackOne))
                {
                    bitsRow[i] = 1;
                }
            }
            Match match = null;
            // Above level 0 the error-tolerant interleaved scan is used; level 0 allows only the
            // exact key.
            if (0 < correctionLevel)
            {
                match = matchInterleaved(bitsRow, widths, table, length, dBlackOne, flash, confidenceAbsolute, correctionLevel);
            }
            else
            {
                match = matchInterleaved(bitsRow, widths, table, length, dBlackOne, flash, confidenceAbsolute);
            }
            if (null != match)
            {
                if (null == maxMatch)
                {
                    maxMatch = match;
                }
                if (maxMatch.confidence < match.confidence)
                {
                    maxMatch = match;
                }
            }
        }
        if (null == maxMatch)
        {
            return null;
        }
        if (maxMatch.confidence < confidenceAbsolute)
        {
            return null;
        }
        if (maxMatch.patternIndex < 0)
        {
            return null;
        }
        float errorsRatio = (1 - maxMatch.confidence) * table.errorWeight;
        PatternInfo pi = table.patterns.get(maxMatch.patternIndex);
        DecodedRegion region = new DecodedRegion();
        region.codeType = table.codeType;
        region.cellIndex = cellIndex;
        region.cellCount = table.cellCount;
        region.startPosition.setValue(scanCells.get(cellIndex).position);
        region.endPosition.setValue(region.startPosition.getValue() + length - 1);
        region.data = pi.data;
        region.value = pi.value;
        region.errorsRatio = errorsRatio;
        region.confidence = maxMatch.confidence;
        return region;
    }

    /** 
     In differentiation to usual decoding, multi decoding starts from specified point for bar codes where part of modules are known and can be decoded.
     
     @param scanCells Cells from scan line.
     @param cellIndex Index of cell starting region.
     @param table Decode table.
     @param colorMode Color mode of scan line: white, black or both.
     @param unitRatio Ratio for defining color of cell.
     @param confidenceRate Minimal ratio of the widest cell to the narrow cell.
     @param confidenceAbsolute Minimal confidence (absolutely).
     @param correctionLevel Errors correction level.
     @param minimalGap Confidence gap to the best match for alternative matches.
     @return List of decoded regions.
    */
    protected static List<DecodedRegion> decodeMultiAt(List<com.aspose.barcode.internal.scan.ScanLine.ScanCell> scanCells, int cellIndex, DecodeTable table, int colorMode, float unitRatio, float confidenceRate, float confidenceAbsolute, int correctionLevel, float minimalGap)
    {
        // Tables of fewer than 5 cells are skipped here.
        if (table.cellCount < 5)
        {
            return null;
        }
        // The window is two cells shorter than the table because insertGuard later turns one cell
        // into three, bringing each candidate row back to table.cellCount cells.
        if ((scanCells.size() - cellIndex) < (table.cellCount - 2))
        {
            return null;
        }
        switch (colorMode)
        {
            case 0:
                break;
            case 1:
                if (0 < (scanCells.get(cellIndex).color & 0xFF))
                {
                    return null;
                }
                break;
            case 2:
                if ((scanCells.get(cellIndex).color & 0xFF) < 1)
                {
                    return null;
                }
                break;
        }
        int[] widths = new int[table.cellCount - 2];
        int length = 0;
        for (int i = 0;i < widths.length;i++)
        {
            int len = scanCells.get(i + cellIndex).length;
            length += len;
            widths[i] = len;
        }
        // The second-smallest and second-largest widths serve as min and max, so a single extreme
        // cell at either end, such as an over-wide cell that insertGuard will split, does not set
        // the thresholds.
        int[] sorted = Arrays.copyOf(widths, widths.length);
        Arrays.sort(sorted);
        int scanMin = sorted[1];
        int scanMax = sorted[(sorted.length - 2)];
        // The zero and spread tests match those of decodeAt.
        if (0 == scanMin)
        {
            return null;
        }
        if ((12 < (scanMax - scanMin)) && ((5 < (((float)(scanMax)) / scanMin)) && (3 < scanMin)))
        {
            return null;
        }
        if ((20 < (scanMax - scanMin)) && (5 < (((float)(scanMax)) / scanMin)))
        {
            return null;
        }
        int blackCellMin = com.aspose.barcode.internal.util.IntMath.max(scanMin, scanMax / 3);
        float blackCellMax = blackCellMin + (scanMax - blackCellMin) * unitRatio;
        float whiteBlackRatio = ((float)(scanMax)) / blackCellMin;
        float unitThreshold = com.aspose.barcode.internal.util.IntMath.max(confidenceRate, 1.05F);
        // Unlike decodeAt there is no uniform-pattern path, so a window of near-equal widths
        // yields nothing.
        if (unitThreshold > whiteBlackRatio)
        {
            return null;
        }
        byte[] bitsRow = new byte[widths.length];
        for (int i = 0;i < widths.length;i++)
        {
            int len = widths[i];
            if (len < blackCellMax)
            {
                bitsRow[i] = 1;
            }
        }
        // Guard replacements for one wide cell, three bits each: narrow-narrow-narrow,
        // wide-narrow-narrow, narrow-narrow-wide and wide-narrow-wide.
        byte[] addMask0 = new byte[]{ 1, 1, 1 };
        byte[] addMask1 = new byte[]{ 0, 1, 1 };
        byte[] addMask2 = new byte[]{ 1, 1, 0 };
        byte[] addMask3 = new byte[]{ 0, 1, 0 };
        List<PatternRow> rows = new ArrayList<PatternRow>();
        // Only interior cells with bit 0 are split; the first and last cells are never replaced.
        for (int pos = 1;pos < (bitsRow.length - 1);pos++)
        {
            if (0 == (bitsRow[pos] & 0xFF))
            {
                int len = widths[pos];
                // The guard shapes tried depend on the cell's width against scanMax. With scanMax
                // 10, width 10 gives only {1, 1, 1}; width 13 gives {1, 1, 1}, {0, 1, 1} and {1,
                // 1, 0}; width 18 gives {0, 1, 1}, {1, 1, 0} and {0, 1, 0}.
                if (len < (scanMax * 1.5))
                {
                    rows.add(insertGuard(bitsRow, widths, pos, addMask0));
                }
                if ((scanMax * 1.2) < len)
                {
                    rows.add(insertGuard(bitsRow, widths, pos, addMask1));
                    rows.add(insertGuard(bitsRow, widths, pos, addMask2));
                }
                if ((scanMax * 1.7) < len)
                {
                    rows.add(insertGuard(bitsRow, widths, pos, addMask3));
                }
            }
        }

        Match match = null;
        Match maxMatch = null;
        List<Match> matches = new ArrayList<Match>();
        for (int i = 0;i < rows.size();i++)
        {
            // Every candidate row is matched exactly, and all hits are kept in matches for the
            // alternatives built below.
            match = matchExact(rows.get(i), table, confidenceAbsolute);
            if (null != match)
            {
                matches.add(match);
                if (null == maxMatch)
                {
                    maxMatch = match;
                }
                if (maxMatch.confidence < match.confidence)
                {
                    maxMatch = match;
                }
            }
        }

        // Error-tolerant matching runs only when no row matched exactly and correction is allowed.
        if ((null == maxMatch) && (0 < correctionLevel))
        {
            for (int i = 0;i < rows.size();i++)
            {
                PatternRow pr = rows.get(i);
                match = null;
                // Same choice as decodeAt: flips when one error is allowed and the table has more
                // patterns than the row has cells, otherwise the full pattern scan.
                if ((pr.bits.length < table.patternBits.length) && (correctionLevel == 1))
                {
                    match = matchFlipped(pr, table, confidenceAbsolute);
                }
                else
                {
                    match = matchWithErrors(pr, table, confidenceAbsolute, correctionLevel);
                }
                if (null != match)
                {
                    matches.add(match);
                    if (null == maxMatch)
                    {
                        maxMatch = match;
                    }
                    if (maxMatch.confidence < match.confidence)
                    {
                        maxMatch = match;
                    }
                }
            }
        }
        if (null == maxMatch)
        {
            return null;
        }
        if (maxMatch.confidence < confidenceAbsolute)
        {
            return null;
        }
        if (maxMatch.patternIndex < 0)
        {
            return null;
        }
        float errorsRatio = (1 - maxMatch.confidence) * table.errorWeight;
        PatternInfo pi = table.patterns.get(maxMatch.patternIndex);
        DecodedRegion region = new DecodedRegion();
        region.codeType = table.codeType;
        region.cellIndex = cellIndex;
        region.cellCount = table.cellCount;
        region.startPosition.setValue(scanCells.get(cellIndex).position);
        // endPosition spans the cellCount - 2 scanned cells, since the guard cells only split an
        // existing cell.
        region.endPosition.setValue(region.startPosition.getValue() + length - 1);
        region.data = pi.data;
        region.value = pi.value;
        region.errorsRatio = errorsRatio;
        region.confidence = maxMatch.confidence;
        List<DecodedRegion> regions = new ArrayList<DecodedRegion>();
        List<Integer> foundIndices = new ArrayList<Integer>();
        regions.add(region);
        foundIndices.add(maxMatch.patternIndex);
        // Alternatives come from the same matches list, in the order the rows were tried.
        for (int i = 0;i < matches.size();i++)
        {
            match = matches.get(i);
            // maxMatch holds the highest confidence in matches, so this difference is never
            // positive. A positive minimalGap therefore drops every alternative, and a negative
            // one keeps those within its size of the best: with -0.05 and best 0.90, 0.87 is kept
            // and 0.80 dropped.
            if ((match.confidence - maxMatch.confidence) < minimalGap)
            {
                continue;
            }
            // foundIndices starts with the best pattern, so each pattern index appears once, and
            // the best match's own entry in matches is skipped.
            if (0 <= foundIndices.indexOf(match.patternIndex))
            {
                continue;
            }
            foundIndices.add(match.patternIndex);
            // Alternatives copy the best region through DecodedRegion's copy constructor and
            // replace value, data and confidence; errorsRatio and positions stay those of the best
            // match.
            DecodedRegion rg = new DecodedRegion(region);
            rg.value = table.patterns.get(match.patternIndex).value;
            rg.data = table.patterns.get(match.patternIndex).data;
            rg.confidence = match.confidence;
            regions.add(rg);
        }

        return regions;
    }

    /** 
     Replaces the cell at the index with the guard cells, splitting its width in proportion 3 for zero bits and 1 for one bits.
    */
    protected static PatternRow insertGuard(byte[] bits, int[] lengths, int index, byte[] addRow)
    {
        // Replacing one cell by addRow grows the row by addRow.length - 1 cells; 7 cells with a
        // three-cell guard give 9.
        int resultLength = bits.length - 1 + addRow.length;
        byte[] bb = new byte[resultLength];
        byte[] mm = new byte[resultLength];
        int[] ll = new int[resultLength];
        int len = lengths[index];
        for (int i = 0;i < index;i++)
        {
            bb[i] = bits[i];
            ll[i] = lengths[i];
        }

        int addLength = 0;
        int[] lengthsAdd = new int[addRow.length];
        // Weights of 3 for bit 0 and 1 for bit 1 split the replaced width: 20 with {0, 1, 1} gives
        // weights 3, 1, 1 out of 5, so widths 12, 4 and 4.
        for (int i = 0;i < addRow.length;i++)
        {
            if (0 == (addRow[i] & 0xFF))
            {
                lengthsAdd[i] = 3;
            }
            else
            {
                lengthsAdd[i] = 1;
            }
            addLength += lengthsAdd[i];
        }

        for (int i = 0;i < addRow.length;i++)
        {
            bb[i + index] = addRow[i];
            // Each share is rounded and held to at least 1, so the inserted widths need not add up
            // to len; 20 split by {1, 1, 1} gives 7, 7, 7. The inserted flags mark these cells for
            // the averaging and scoring that follow.
            ll[i + index] = com.aspose.barcode.internal.util.IntMath.max((int) com.aspose.barcode.internal.util.IntMath.round((double) len * lengthsAdd[i] / addLength), 1);
            mm[i + index] = 1;
        }

        // Cells after index move down by addRow.length positions.
        for (int i = 0;i < (bits.length - (index + 1));i++)
        {
            bb[i + index + addRow.length] = bits[i + index + 1];
            ll[i + index + addRow.length] = lengths[i + index + 1];
        }

        // The original width is passed as guardWidth, which totalWidth counts in place of the
        // inserted cells' rounded widths.
        return new PatternRow(bb, ll, mm, len);
    }

    /** 
     Average widths of white and black cells outside of inserted guard cells.
    */
    protected static Pair<Float, Float> averages(PatternRow row)
    {
        int whiteLengthsSum = 0;
        int blackLengthsSum = 0;
        int whiteCount = 0;
        int blackCount = 0;
        for (int i = 0;i < row.widths.length;i++)
        {
            // Inserted guard cells carry estimated widths, so they are left out of both averages.
            if (0 != (row.inserted[i] & 0xFF))
            {
                continue;
            }
            int len = row.widths[i];
            if ((row.bits[i] & 0xFF) == 0)
            {
                whiteLengthsSum += len;
                whiteCount++;
            }
            else
            {
                blackLengthsSum += len;
                blackCount++;
            }
        }

        float avgWhite = 0;
        if (0 < whiteCount)
        {
            avgWhite = ((float)(whiteLengthsSum)) / whiteCount;
        }
        float avgBlack = 0;
        if (0 < blackCount)
        {
            avgBlack = ((float)(blackLengthsSum)) / blackCount;
        }
        // When one class has no cells, its average is derived from the other at a 3:1 ratio for
        // bit 0 over bit 1, the same weights insertGuard uses; with neither class present both
        // stay 0. The pair holds the bit-0 average first and the bit-1 average second.
        if (0 == avgBlack)
        {
            avgBlack = avgWhite / 3;
        }
        if (0 == avgWhite)
        {
            avgWhite = avgBlack * 3;
        }
        return new Pair<Float, Float>(avgWhite, avgBlack);
    }

    /** 
     Confidence of bits row against the widths of the pattern row.
    */
    protected static float rowConfidence(byte[] row, Pair<Float, Float> avg, PatternRow pr)
    {
        float confidence = 0;
        // All cells are scored, inserted ones included, each against the average for its bit in
        // row.
        for (int i = 0;i < row.length;i++)
        {
            float rowLength = pr.widths[i];
            float colorWidth = 0;
            if ((row[i] & 0xFF) == 0)
            {
                colorWidth = rowLength - avg.first;
            }
            else
            {
                colorWidth = rowLength - avg.second;
            }
            if (colorWidth < 0)
            {
                colorWidth = -colorWidth;
            }
            confidence += colorWidth;
        }

        // The divisor is totalWidth, not the sum of widths, so rounding of guard widths does not
        // change the scale; totalWidth 40 with deviations totalling 6 gives 0.85.
        confidence = (((float)(pr.totalWidth)) - confidence) / pr.totalWidth;
        return confidence;
    }

    /**
     * PatternRow counterpart of matchExact: key from packBits, averages from non-inserted cells,
     * and score from rowConfidence over all cells.
     */
    protected static Match matchExact(PatternRow pR, DecodeTable table, float confidenceRate)
    {
        int key = packBits(pR.bits);
        Integer[] indexHolder = { -1 };
        boolean found = table.patternIndices.tryGetValue(Integer.valueOf(key), indexHolder);
        int patternIndex = found ? indexHolder[0] : -1;
        if (!found)
        {
            return null;
        }
        Pair<Float, Float> avg = averages(pR);
        float confidence = rowConfidence(pR.bits, avg, pR);
        if (confidence < confidenceRate)
        {
            return null;
        }
        Match match = new Match(patternIndex, confidence);
        return match;
    }

    /**
     * PatternRow counterpart of matchFlipped: inserted guard bits are never flipped, and averages
     * come from the unflipped row.
     */
    protected static Match matchFlipped(PatternRow pR, DecodeTable table, float confidenceRate)
    {
        Match selfMatch = matchExact(pR, table, confidenceRate);
        if (null != selfMatch)
        {
            return selfMatch;
        }
        int patternIndex = 0;
        float confidence = 0;
        Pair<Float, Float> avg = averages(pR);
        Match maxMatch = null;
        Match match = null;
        byte[] bitsRowTemp = Arrays.copyOf(pR.bits, pR.bits.length);
        int key = 0;
        for (int i = 0;i < bitsRowTemp.length;i++)
        {
            if (0 != (pR.inserted[i] & 0xFF))
            {
                continue;
            }
            if (0 != (pR.bits[i] & 0xFF))
            {
                bitsRowTemp[i] = 0;
            }
            else
            {
                bitsRowTemp[i] = 1;
            }
            key = packBits(bitsRowTemp);
            Integer[] indexHolder = { -1 };
            if (table.patternIndices.tryGetValue(Integer.valueOf(key), indexHolder))
            {
                patternIndex = indexHolder[0];
                confidence = rowConfidence(bitsRowTemp, avg, pR);
                if (confidenceRate <= confidence)
                {
                    match = new Match(patternIndex, confidence);
                    if (null == maxMatch)
                    {
                        maxMatch = match;
                    }
                    if (maxMatch.confidence < match.confidence)
                    {
                        maxMatch = match;
                    }
                }
            }
            // Restores the flipped bit so each lookup differs from the row in one cell only.
            bitsRowTemp[i] = pR.bits[i];
        }
        return maxMatch;
    }

    /**
     * PatternRow counterpart of matchWithErrors. The guard bits must match the pattern exactly,
     * while the other cells may differ up to correctionLevel.
     */
    protected static Match matchWithErrors(PatternRow pR, DecodeTable table, float confidenceRate, int correctionLevel)
    {
        float confidence = 0;
        int errorsCount = 0;
        Match selfMatch = matchExact(pR, table, confidenceRate);
        if (null != selfMatch)
        {
            return selfMatch;
        }
        Pair<Float, Float> avg = averages(pR);
        Match maxMatch = null;
        for (int i = 0;i < table.patternBits.length;i++)
        {
            int len = table.patternBits[i];
            confidence = 0;
            errorsCount = 0;
            for (int j = 0;j < pR.widths.length;j++)
            {
                int mask = (len >> j) & 0x01;
                float widthCell = pR.widths[j];
                // A mismatch on an inserted cell sets errorsCount to Integer.MAX_VALUE, which
                // exceeds any correctionLevel and so rejects the pattern.
                if (0 != (pR.inserted[j] & 0xFF))
                {
                    if ((pR.bits[j] & 0xFF) != mask)
                    {
                        errorsCount = java.lang.Integer.MAX_VALUE;
                        break;
                    }
                }
                if ((pR.bits[j] & 0xFF) != mask)
                {
                    errorsCount++;
                }
                if (correctionLevel < errorsCount)
                {
                    break;
                }
                float diff = 0;
                if (0 == mask)
                {
                    diff = widthCell - avg.first;
                }
                else
                {
                    diff = widthCell - avg.second;
                }
                if (diff < 0)
                {
                    diff = -diff;
                }
                confidence += diff;
            }
            if (correctionLevel >= errorsCount)
            {
                // Normalized by totalWidth, as in rowConfidence.
                confidence = (((float)(pR.totalWidth)) - confidence) / pR.totalWidth;
                if (confidence < confidenceRate)
                {
                    continue;
                }
                if (null == maxMatch)
                {
                    maxMatch = new Match(i, confidence);
                }
                if (maxMatch.confidence < confidence)
                {
                    maxMatch.patternIndex = i;
                    maxMatch.confidence = confidence;
                }
            }
        }
        return maxMatch;
    }

    /**
     * Candidate result of a matcher: an index into table.patterns plus its confidence. The fields
     * are public, and matchWithErrors and matchInterleaved update them in place.
     */
    protected static class Match
    {
        public int patternIndex = 0;

        public float confidence = 0;

        public Match()
        {
        }

        public Match(int patternIndex, float confidence)
        {
            this.patternIndex = patternIndex;
            this.confidence = confidence;
        }
    }


    /**
     * Bit row after guard insertion, holding per-cell widths and a flag array marking inserted
     * cells; insertGuard gives all three arrays the same length.
     */
    protected static class PatternRow
    {
        public byte[] bits = null;

        /**
         * A non-zero entry marks a cell added by insertGuard. Such cells are kept out of the
         * averages and totalWidth and are never flipped.
         */
        public byte[] inserted = null;

        public int[] widths = null;

        /**
         * Width of the single cell the guard cells replaced.
         */
        public int guardWidth = 0;

        /**
         * guardWidth plus the widths of non-inserted cells. rowConfidence divides by it, so it
         * must be non-zero before scoring.
         */
        public int totalWidth = 0;

        /**
         * With widths {5, 7, 7, 7, 4}, inserted {0, 1, 1, 1, 0} and guardWidth 20, the total is 5
         * + 20 + 4 = 29.
         */
        protected void computeTotalWidth()
        {
            totalWidth = guardWidth;
            for (int i = 0;i < widths.length;i++)
            {
                if (0 == (inserted[i] & 0xFF))
                {
                    totalWidth += widths[i];
                }
            }
        }

        /**
         * Leaves the arrays null and totalWidth 0; the fields must be set and computeTotalWidth
         * run before the row is scored.
         */
        public PatternRow()
        {
        }

        public PatternRow(byte[] bits, int[] widths, byte[] inserted, int guardWidth)
        {
            this.bits = bits;
            this.inserted = inserted;
            this.widths = widths;
            this.guardWidth = guardWidth;
            computeTotalWidth();
        }
    }

}
