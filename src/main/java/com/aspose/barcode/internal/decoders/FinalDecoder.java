package com.aspose.barcode.internal.decoders;

import com.aspose.barcode.internal.decode.DecoderStage;
import com.aspose.barcode.internal.geometry.Point2;
import com.aspose.barcode.internal.kernel.KernelResult;
import com.aspose.barcode.internal.result.ResultQuadrangle;
import com.aspose.barcode.internal.results.BarcodeCandidate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The last stage: keeps only results of the decode types the reader was set to, and each barcode once, also when
 * overlapping regions found it twice; a result within a larger barcode of another type is left out, and so are
 * readings of one symbol that disagree.
 */
public class FinalDecoder extends DecoderStage {
    @Override
    public List<BarcodeCandidate> process(List<BarcodeCandidate> candidates) {
        List<KernelResult> kept = new ArrayList<KernelResult>();
        for (BarcodeCandidate candidate : candidates) {
            for (KernelResult result : new ArrayList<KernelResult>(candidate.getResults())) {
                if (!settings.isRequested(result.decodeType) || isFound(kept, result)) {
                    candidate.removeResult(result);
                } else {
                    kept.add(result);
                }
            }
        }
        Set<KernelResult> disagreeing = disagreeing(kept);
        for (BarcodeCandidate candidate : candidates) {
            for (KernelResult result : new ArrayList<KernelResult>(candidate.getResults())) {
                if (isPartOfAnother(kept, result) || disagreeing.contains(result)) {
                    candidate.removeResult(result);
                }
            }
        }
        return candidates;
    }

    /**
     * Readings of one symbol that disagree: results of one type with other texts whose bounds overlap. A reading
     * smaller by a fifth than one it overlaps is a reading of a part of its bars; readings about as large as each
     * other leave the symbol unread, as neither can be told right.
     */
    private static Set<KernelResult> disagreeing(List<KernelResult> kept) {
        Set<KernelResult> left = new HashSet<KernelResult>();
        for (KernelResult a : kept) {
            for (KernelResult b : kept) {
                if (a != b && a.quadrangle != null && b.quadrangle != null && a.decodeType.equals(b.decodeType)
                        && !a.getFullText().equals(b.getFullText()) && a.overlaps(b)) {
                    float areaA = area(corners(a));
                    float areaB = area(corners(b));
                    if (areaA * 1.2f < areaB) {
                        left.add(a);
                    } else if (areaB * 1.2f >= areaA) {
                        left.add(a);
                        left.add(b);
                    }
                }
            }
        }
        return left;
    }

    /**
     * Whether the centre of {@code result} lies within a larger barcode of another type: it is a reading of some
     * of that barcode's bars.
     */
    private static boolean isPartOfAnother(List<KernelResult> kept, KernelResult result) {
        Point2[] corners = corners(result);
        if (corners == null) {
            return false;
        }
        float x = 0f;
        float y = 0f;
        for (Point2 p : corners) {
            x += p.getX() / 4f;
            y += p.getY() / 4f;
        }
        for (KernelResult other : kept) {
            Point2[] around = corners(other);
            if (around != null && !other.decodeType.equals(result.decodeType) && area(around) > area(corners)) {
                int sides = 0;
                for (int i = 0; i < 4; i++) {
                    Point2 a = around[i];
                    Point2 b = around[(i + 1) % 4];
                    float cross = (b.getX() - a.getX()) * (y - a.getY()) - (b.getY() - a.getY()) * (x - a.getX());
                    sides += cross > 0 ? 1 : cross < 0 ? -1 : 0;
                }
                if (Math.abs(sides) == 4) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Point2[] corners(KernelResult result) {
        ResultQuadrangle q = result.quadrangle;
        return q == null ? null : new Point2[]{q.leftTop, q.rightTop, q.rightBottom, q.leftBottom};
    }

    private static float area(Point2[] corners) {
        float twice = 0f;
        for (int i = 0; i < 4; i++) {
            Point2 a = corners[i];
            Point2 b = corners[(i + 1) % 4];
            twice += a.getX() * b.getY() - b.getX() * a.getY();
        }
        return Math.abs(twice) / 2f;
    }

    private static boolean isFound(List<KernelResult> kept, KernelResult result) {
        for (KernelResult other : kept) {
            if (other.isSameSymbol(result)) {
                return true;
            }
        }
        return false;
    }
}
