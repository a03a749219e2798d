package com.aspose.barcode.internal.decoders;

import android.graphics.Rect;

import com.aspose.barcode.internal.decode.DecoderStage;
import com.aspose.barcode.internal.kernel.KernelResult;
import com.aspose.barcode.internal.result.ResultQuadrangle;
import com.aspose.barcode.internal.results.BarcodeCandidate;
import com.google.zxing.NotFoundException;

import java.util.ArrayList;
import java.util.List;

/**
 * The stage of the symbols that lie apart from those read: the stages before it read a candidate's straightened
 * views only where nothing was read in it, so a barcode read anywhere in it stops the search for those turned
 * between the quarter turns. Each block of a candidate in which barcodes were read, that blank rows and columns set
 * apart (see {@link SymbolFamily#blocks}), that holds none of them and in which edges run between the quarter
 * turns, is read by those stages as a candidate of its own, unless it is narrower or lower than the smallest area
 * searched (a line of a caption).
 */
public class BlockDecoder extends DecoderStage {
    private final List<DecoderStage> stages;

    /** @param stages the stages that read the blocks, in their order */
    public BlockDecoder(List<DecoderStage> stages) {
        this.stages = stages;
    }

    @Override
    public List<BarcodeCandidate> process(List<BarcodeCandidate> candidates) {
        List<BarcodeCandidate> blocks = new ArrayList<BarcodeCandidate>();
        for (BarcodeCandidate candidate : candidates) {
            cancellation.checkCancelled(true);
            // Only candidates with results have their blocks searched.
            if (!candidate.getResults().isEmpty()) {
                for (Rect block : unread(candidate)) {
                    // Blocks whose smaller side is below MIN_AREA are skipped.
                    if (Math.min(block.width(), block.height()) < SymbolFamily.MIN_AREA) {
                        continue; // a line of a caption
                    }
                    // partOf keeps the block's gray image for the rest of the run, even when the
                    // test below then drops the block.
                    BarcodeCandidate part = context.partOf(candidate.getRegionIndex(), candidate.getBounds(), block);
                    // the candidate was read as it lies: a symbol not read in it is turned
                    if (!GrayView.of(context.getGrayImage(part.getRegionIndex())).slantTurns().isEmpty()) {
                        blocks.add(part);
                    }
                }
            }
        }
        for (DecoderStage stage : stages) {
            // Each stage gets the blocks returned by the stage before it.
            blocks = stage.process(blocks);
        }
        // The given candidates come first, then the blocks.
        List<BarcodeCandidate> all = new ArrayList<BarcodeCandidate>(candidates);
        all.addAll(blocks);
        return all;
    }

    /**
     * The blocks of the candidate's region that hold none of the barcodes read in it, in the region's coordinates;
     * a block within another of them is read with it.
     */
    private List<Rect> unread(BarcodeCandidate candidate) {
        List<Rect> unread = new ArrayList<Rect>();
        List<int[]> blocks;
        try {
            blocks = SymbolFamily.blocks(GrayView.of(context.getGrayImage(candidate.getRegionIndex()))
                    .toBinaryBitmap().getBlackMatrix());
        } catch (NotFoundException e) {
            return unread; // too even to binarize: no block
        }
        Rect bounds = candidate.getBounds();
        for (int[] b : blocks) {
            // Each block is x, y, width, height in region coordinates.
            Rect block = new Rect(b[0], b[1], b[0] + b[2], b[1] + b[3]);
            boolean read = false;
            for (KernelResult result : candidate.getResults()) {
                ResultQuadrangle q = result.quadrangle;
                // Quadrangles are in image coordinates and are moved into region coordinates by
                // the candidate's origin. A result with no quadrangle counts as covering every
                // block of the candidate.
                read |= q == null || Rect.intersects(block, new Rect(q.getLeft() - bounds.left,
                        q.getTop() - bounds.top, q.getRight() - bounds.left, q.getBottom() - bounds.top));
            }
            for (Rect other : unread) {
                // Only blocks kept earlier are tested, so a larger block coming after a smaller
                // one does not remove it.
                read |= other.contains(block);
            }
            if (!read) {
                unread.add(block);
            }
        }
        return unread;
    }
}
