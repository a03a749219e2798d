package com.aspose.barcode.internal.linear;

import java.util.List;

/**
 * Choice among the results read from one candidate.
 */
final class ResultSelector {
    private ResultSelector() {
    }

    /** The most reliable result, the more confident and of better quality among equals; null if none. */
    static DecodeResult selectBest(List<DecodeResult> results) {
        DecodeResult best = null;
        for (DecodeResult r : results) {
            best = isBetter(r, best) ? r : best;
        }
        return best;
    }

    /** The best of the results whose text was read most often. */
    static DecodeResult selectMostConfirmed(List<DecodeResult> results) {
        int most = 0;
        DecodeResult best = null;
        for (DecodeResult r : results) {
            int count = count(results, r);
            if (count > most || count == most && isBetter(r, best)) {
                most = count;
                best = r;
            }
        }
        return best;
    }

    /** Among results not confirmed by their symbology: the most confirmed, if read twice at least; else null. */
    static DecodeResult selectBestUnconfirmed(List<DecodeResult> results) {
        DecodeResult best = selectMostConfirmed(results);
        return best != null && count(results, best) >= 2 ? best : null;
    }

    private static boolean isBetter(DecodeResult r, DecodeResult best) {
        return best == null || r.reliability > best.reliability || r.reliability == best.reliability
                && r.confidence + r.quality > best.confidence + best.quality;
    }

    private static int count(List<DecodeResult> results, DecodeResult result) {
        int count = 0;
        for (DecodeResult r : results) {
            count += r.equals(result) ? 1 : 0;
        }
        return count;
    }
}
