/*
 * Reads an ML Kit Text result from one OCR pass into two collections shared by all passes. Every
 * trimmed line of at least two characters goes into hints under its lowercase form, and every text
 * block becomes a map of its text, this pass's rotation and its bounding box.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.mlkit.vision.text.Text;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

/** Collects one OCR pass: each new line of text as a hint, and each block with its box. */
public final class OcrSuccessHandler implements Transformer {
    public final LinkedHashMap hints;
    public final ArrayList blocks;
    public final ShelfImageAnalyzer analyzer;
    public final int rotation;
    public final Bitmap base;
    public final Bitmap rotated;

    public OcrSuccessHandler(LinkedHashMap hints, ArrayList blocks, ShelfImageAnalyzer analyzer, int rotation, Bitmap base, Bitmap rotated) {
        this.hints = hints;
        this.blocks = blocks;
        this.analyzer = analyzer;
        this.rotation = rotation;
        this.base = base;
        this.rotated = rotated;
    }

    @Override
    public Object invoke(Object value) {
        for (Text.TextBlock block : ((Text) value).getTextBlocks()) {
            for (Text.Line line : block.getLines()) {
                String text = StringUtil.trim(line.getText()).toString();
                // Lines shorter than two characters after trimming are skipped: "A" is dropped,
                // "Ab" is kept.
                if (text.length() >= 2) {
                    // putIfAbsent under a Locale.ROOT lowercase key keeps the first spelling seen:
                    // "MILK" then "Milk" stores only "MILK", across passes too, since hints is
                    // shared.
                    hints.putIfAbsent(text.toLowerCase(Locale.ROOT), text);
                }
            }
            Rect box = block.getBoundingBox();
            // box is null when the block has no bounding box, otherwise the list left, top, right,
            // bottom; rotation records which pass produced the block.
            blocks.add(MapUtil.mapOf(new PriceEntry[]{new PriceEntry("text", block.getText()), new PriceEntry("rotation", rotation),
                    new PriceEntry("box", box == null ? null : ArrayUtil.listOf(box.left, box.top, box.right, box.bottom))}));
        }
        // Results reach the caller only through hints and blocks; the return value is just the
        // unit value.
        return UnitResult.INSTANCE;
    }
}
