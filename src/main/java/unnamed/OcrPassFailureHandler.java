/*
 * Runs when one OCR pass's task completes, success or failure alike, so the chain of passes over
 * the rotations list always moves on. It releases the bitmap made for this pass, then asks
 * ShelfImageAnalyzer.runOcrPass to start pass index + 1 with the same shared hints, blocks, pass
 * counter and channel.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** Ends one OCR pass, whatever its outcome: frees the rotated copy and runs the next pass. */
public final class OcrPassFailureHandler implements TaskResultImpl.OnCompleteListener {
    public final Bitmap rotated;
    public final Bitmap base;
    public final int index;
    public final List rotations;
    public final LinkedHashMap hints;
    public final ShelfImageAnalyzer analyzer;
    public final TouchState passCounter;
    public final RestorationChannel channel;
    public final ArrayList blocks;

    public OcrPassFailureHandler(Bitmap rotated, Bitmap base, int index, List rotations, LinkedHashMap hints, ShelfImageAnalyzer analyzer,
            TouchState passCounter, RestorationChannel channel, ArrayList blocks) {
        this.rotated = rotated;
        this.base = base;
        this.index = index;
        this.rotations = rotations;
        this.hints = hints;
        this.analyzer = analyzer;
        this.passCounter = passCounter;
        this.channel = channel;
        this.blocks = blocks;
    }

    @Override
    public void onComplete(TaskResultImpl task) {
        // rotated may be the base bitmap itself, and base is handed on to the next pass, so only a
        // separate copy is recycled.
        if (rotated != base) {
            rotated.recycle();
        }
        // Advancing here on any outcome means a failed pass still leads on; after pass 0 this
        // starts pass 1.
        ShelfImageAnalyzer.runOcrPass(rotations, hints, base, analyzer, passCounter, channel, blocks, index + 1);
    }
}
