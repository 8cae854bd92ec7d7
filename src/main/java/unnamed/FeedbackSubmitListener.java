/*
 * Sends user feedback from the bubble overlay when the send button is clicked. onClick first
 * checks that there is text or a checked box, and that the service still has a method channel. It
 * then disables the button and gathers up to two images: the captured screenshot when its box is
 * checked, and, when the bubble box is checked, a copy of the service's image with each bubble's
 * box and key drawn on it. combineImages joins the images side by side into one JPEG in the cache
 * directory. The message gains bubble and comps sections, and everything goes out as a "feedback"
 * call whose reply is handled by FeedbackResultCallback.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belnoren.relist_app.BubbleOverlayService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Built with every view, collection and service one click needs, so onClick works only on
 * references captured at construction; none of the fields is reassigned.
 */
public final class FeedbackSubmitListener implements View.OnClickListener {

    public final EditText feedbackText;
    public final CheckBox bubbleBox;
    public final CheckBox screenshotBox;
    public final TextView statusView;
    public final BubbleOverlayService service;
    public final Button sendButton;
    public final Bitmap screenshot;
    public final Map compsData;
    public final ValueHolder kindSource;
    public final ArrayList bubbleMaps;
    public final LinkedHashMap labelCache;
    public final ArrayList colorPalette;
    public final TextView resultText;
    public final ValueHolder panel;
    public final ValueHolder openItem;
    public final WindowManager windowManager;

    public FeedbackSubmitListener(EditText editText, CheckBox cb, CheckBox cb2, TextView tv, BubbleOverlayService svc, Button btn, Bitmap bmp, Map map, ValueHolder kindSource, ArrayList al, LinkedHashMap lhm, ArrayList al2, TextView tv2, ValueHolder panel, ValueHolder openItem, WindowManager wm) {
        this.feedbackText = editText;
        this.bubbleBox = cb;
        this.screenshotBox = cb2;
        this.statusView = tv;
        this.service = svc;
        this.sendButton = btn;
        this.screenshot = bmp;
        this.compsData = map;
        this.kindSource = kindSource;
        this.bubbleMaps = al;
        this.labelCache = lhm;
        this.colorPalette = al2;
        this.resultText = tv2;
        this.panel = panel;
        this.openItem = openItem;
        this.windowManager = wm;
    }

    @Override
    public final void onClick(View it) {
        EditText editText = this.feedbackText;
        CheckBox bubbleBox = this.bubbleBox;
        CheckBox screenshotBox = this.screenshotBox;
        TextView statusView = this.statusView;
        BubbleOverlayService service = this.service;
        Button sendButton = this.sendButton;
        Bitmap screenshot = this.screenshot;
        Map compsData = this.compsData;
        ValueHolder kindSource = this.kindSource;
        ArrayList bubbleMaps = this.bubbleMaps;
        LinkedHashMap labelCache = this.labelCache;
        ArrayList colorPalette = this.colorPalette;
        TextView resultText = this.resultText;
        ValueHolder panel = this.panel;
        ValueHolder openItem = this.openItem;
        WindowManager windowManager = this.windowManager;

        // The trimmed text is checked for emptiness and later forms the start of the message.
        CharSequence trimmedText = StringUtil.trim(editText.getText().toString()).toString();
        if (trimmedText.length() == 0) {
            // Empty text is rejected only when neither box is checked; either checkbox alone is
            // enough to send.
            if (!bubbleBox.isChecked() && !screenshotBox.isChecked()) {
                statusView.setText("Write what's wrong first.");
                return;
            }
        }

        CoachTipController coachTip = service.methodChannel;
        // This is checked before the button is disabled, so after this early return the user can
        // click again.
        if (coachTip == null) {
            statusView.setText("Scanner connection closed. Open Scanova and use the Feedback tab.");
            return;
        }

        // Nothing in this method turns the button back on; the button is handed to the result
        // callback instead.
        sendButton.setEnabled(false);
        statusView.setText("Sending…");

        // The screenshot field is ignored unless its box is checked, even when a bitmap was
        // captured.
        Bitmap bmp = screenshotBox.isChecked() ? screenshot : null;

        // The annotated image needs both the bubble box and a service image path;
        // annotateScreenshot yields null when decoding or saving fails.
        String annotatedPath = bubbleBox.isChecked()
            ? service.imagePath != null
                ? annotateScreenshot(service.imagePath, bubbleMaps, labelCache, colorPalette, service)
                : null
            : null;

        // The saved annotated JPEG is read back into a bitmap so it can be placed beside the
        // screenshot.
        Bitmap annotated = annotatedPath != null ? BitmapFactory.decodeFile(annotatedPath) : null;
        String imagePath;
        // With no image at all the call still goes out, carrying a null imagePath.
        if (bmp == null && annotated == null) {
            imagePath = null;
        } else {
            // On failure the annotated image alone is sent
            String combinedPath = combineImages(bmp, annotated, annotatedPath, service);
            imagePath = combinedPath != null ? combinedPath : annotatedPath;
        }

        String feedbackText2 = trimmedText.toString();
        boolean checked = bubbleBox.isChecked();
        String message = feedbackText2;
        // Without the bubble box, the message is just the trimmed text.
        if (checked) {
            int defaultMask = 30;
            String bubbleLines = ViewListUtil.joinToString(
                bubbleMaps, "\n", null, null, new TaggedCallback(1, service), defaultMask);
            String compsSection = "";
            if (compsData != null) {
                // Comps come from the first non-empty list among active_comps, comps and
                // identity_candidates. The label stays "comps" for the first two lists and becomes
                // "suggestions" for the third. For example, an empty active_comps with two entries
                // under comps gives those two under the label "comps".
                ArrayList pool = BubbleOverlayService.getMapList("active_comps", compsData);
                String src = "comps";
                if (pool.isEmpty()) {
                    pool = BubbleOverlayService.getMapList("comps", compsData);
                }

                if (pool.isEmpty()) {
                    src = "suggestions";
                }

                ArrayList comps = pool;
                if (pool.isEmpty()) {
                    comps = BubbleOverlayService.getMapList("identity_candidates", compsData);
                }

                // Only the first three entries are formatted, joined by newlines.
                int i = 3;
                StringBuilder builder = new StringBuilder();
                String compLines = ViewListUtil.joinToString(
                    ListUtil.take(i, comps),
                    "\n",
                    null,
                    null,
                    new PurchaseEventHandler(1),
                    30);

                // A title is used only when it is a non-blank String; a missing, non-String or
                // blank value becomes "Unidentified", so "  " gives "Unidentified".
                Object localValue = compsData.get("title");
                String compTitle = localValue instanceof String ? (String) localValue : null;
                if (compTitle != null) {
                    String identityLabel = !TextUtil.isBlank(compTitle)
                        ? compTitle
                        : null;
                    if (identityLabel == null) {
                        identityLabel = "Unidentified";
                    }
                    compTitle = identityLabel;
                } else {
                    compTitle = "Unidentified";
                }

                String id = String.valueOf(BubbleOverlayService.itemKey(compsData));
                builder.append("\n\nOpen when sent: " + id + ". " + compTitle);

                String section;
                // With no formatted comps, the section carries only the source label through
                // TextFormatter.concat; otherwise it is the label, a colon, a newline and the comp
                // lines.
                if (compLines.length() == 0) {
                    section = TextFormatter.concat("", src, ")");
                } else {
                    section = "" + src + ":\n" + compLines;
                }

                builder.append(section);
                compsSection = builder.toString();
            }

            // The sent text is the user text, a "Bubble results:" header, one line per bubble and
            // the comps section, passed through StringUtil.trim as a whole.
            message = StringUtil.trim(feedbackText2 + "\n\nBubble results:\n" + bubbleLines + compsSection).toString();
        }

        // kind is read from kindSource at click time, and imagePath may be null; the callback gets
        // the same path along with the result views, button, panel, window manager and service.
        coachTip.invokeMethod(
            "feedback",
            MapUtil.mapOf(new PriceEntry[]{
                new PriceEntry("kind", kindSource.value),
                new PriceEntry("text", message),
                new PriceEntry("imagePath", imagePath)}),
            new FeedbackResultCallback(
                imagePath,
                resultText,
                sendButton,
                statusView,
                panel,
                openItem,
                windowManager,
                service));
    }

    /**
     * Draws each bubble's box and key label onto a downsampled, mutable copy of the image at
     * imagePath and saves it as a new JPEG in the service's cache directory. It returns the file's
     * path, or null when the file cannot be decoded or any step throws an Exception.
     */
    private static String annotateScreenshot(String imagePath, ArrayList bubbleMaps, LinkedHashMap labelCache, ArrayList colorPalette, BubbleOverlayService service) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // A bounds-only decode reads the dimensions without loading pixels, so the sample size
            // can be chosen before the real decode.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, opts);

            BitmapFactory.Options opts2 = new BitmapFactory.Options();
            // Integer division picks the sample size: a 4000×3000 image gives 4000/1600 = 2 and is
            // decoded at 2000×1500, while any longer side under 3200 gives 1, which means full
            // size.
            opts2.inSampleSize = Math.max(1, Math.max(opts.outWidth, opts.outHeight) / 1600);
            // The bitmap must have mutable pixels so the Canvas below can draw on it.
            opts2.inMutable = true;
            Bitmap bmp = BitmapFactory.decodeFile(imagePath, opts2);
            if (bmp == null) return null;

            Canvas canvas = new Canvas(bmp);
            // The line width grows with the image but never drops below 3: a 2000-pixel-wide
            // bitmap gives 2000/300 ≈ 6.7.
            float strokeWidth = Math.max(3.0f, bmp.getWidth() / 300.0f);

            for (Object item : bubbleMaps) {
                Map map = (Map) item;
                // A box stored in labelCache for this map is preferred; otherwise the box is
                // parsed from the map, and a bubble with no box is skipped. A parsed box is not
                // written back to the cache.
                List rect = (List) labelCache.get(map);
                if (rect == null) {
                    rect = BubbleOverlayService.parseBoundingBox(map);
                    if (rect == null) continue;
                }

                // The four values are multiplied by the bitmap's width and height, so they are
                // taken as fractions of the image: a left value of 0.25 on a 2000-wide bitmap
                // lands at x = 500.
                float left = ((Number) rect.get(0)).floatValue();
                float left2 = left * bmp.getWidth();
                float top = ((Number) rect.get(1)).floatValue();
                float top2 = top * bmp.getHeight();
                float right = ((Number) rect.get(2)).floatValue();
                float right2 = right * bmp.getWidth();
                float bottom = ((Number) rect.get(3)).floatValue();
                float bottom2 = bottom * bmp.getHeight();

                RectF rectF = new RectF(left2, top2, right2, bottom2);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                paint.setColor(BubbleOverlayService.itemColor(map, colorPalette));
                canvas.drawRect(rectF, paint);

                Object id = BubbleOverlayService.itemKey(map);
                String label = String.valueOf(id);

                Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                labelPaint.setColor(Color.WHITE);
                // The label size is six line widths, so a stroke of 5 gives 30-pixel text.
                labelPaint.setTextSize(strokeWidth * 6.0f);
                labelPaint.setTypeface(Typeface.DEFAULT_BOLD);

                // The label's filled background starts at the box's top-left corner. It is as wide
                // as the text plus one line width on each side, and as tall as the text size plus
                // one line width.
                float left4 = rectF.left;
                float top4 = rectF.top;
                float right4 = left4 + labelPaint.measureText(label) + 2.0f * strokeWidth;
                float bottom4 = rectF.top + labelPaint.getTextSize() + strokeWidth;

                Paint bgPaint = new Paint();
                bgPaint.setColor(BubbleOverlayService.itemColor(map, colorPalette));
                canvas.drawRect(left4, top4, right4, bottom4, bgPaint);
                // The text is inset one line width from the left edge, with its baseline one text
                // size below the box's top.
                canvas.drawText(label,
                    rectF.left + strokeWidth,
                    rectF.top + labelPaint.getTextSize(),
                    labelPaint);
            }

            // Each call writes a new file with a random UUID in its name, so earlier feedback
            // images are not overwritten.
            File cacheFile = new File(service.getCacheDir(), "bubble_feedback_" + UUID.randomUUID() + ".jpg");
            FileOutputStream fos = new FileOutputStream(cacheFile);
            // If compression throws, the stream and the error go to Closeables.closeFinally before
            // the error is rethrown; on success the stream is closed directly.
            try {
                bmp.compress(Bitmap.CompressFormat.JPEG, 88, fos);
            } catch (Throwable t) {
                Closeables.closeFinally(fos, t);
                throw t;
            }
            fos.close();

            return cacheFile.getAbsolutePath();
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Scales each present bitmap to a height of 1600 pixels and lays the bitmaps left to right on
     * a white canvas with a 12-pixel gap. The result is saved as a JPEG in the cache directory,
     * and its path is returned, or null if an Exception is thrown.
     */
    private static String combineImages(Bitmap screenshot, Bitmap annotated, String annotatedPath, BubbleOverlayService service) {
        try {
            int gap = 12;

            // Null images are dropped first, so a single image yields a one-item row with no gap.
            List bitmaps = ListUtil.listOfNotNull(new Bitmap[]{screenshot, annotated});
            List scaledBitmaps = new ArrayList(CollectionUtil.sizeOrDefault(bitmaps));
            for (Object item : bitmaps) {
                Bitmap bmp = (Bitmap) item;
                // The width follows the aspect ratio at height 1600: a 1080×2400 screenshot
                // becomes 1080·1600/2400 = 720 wide, and the max keeps the width at least 1.
                int width = Math.max(1, bmp.getWidth() * 1600 / bmp.getHeight());
                Bitmap scaled = Bitmap.createScaledBitmap(bmp, width, 1600, true);
                scaledBitmaps.add(scaled);
            }

            int totalWidth = 0;
            for (Object bmp : scaledBitmaps) {
                totalWidth += ((Bitmap) bmp).getWidth();
            }

            // Gaps come only between images: widths of 720 and 900 give 720 + 900 + 12 = 1632.
            int totalWidth2 = totalWidth + (scaledBitmaps.size() - 1) * gap;
            Bitmap combined = Bitmap.createBitmap(totalWidth2, 1600, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(combined);
            canvas.drawColor(Color.WHITE);

            float left = 0.0f;
            for (Object item : scaledBitmaps) {
                Bitmap bmp = (Bitmap) item;
                canvas.drawBitmap(bmp, left, 0.0f, null);
                left += (bmp.getWidth() + gap);
            }

            File cacheFile = new File(service.getCacheDir(), "bubble_feedback_" + UUID.randomUUID() + ".jpg");
            FileOutputStream fos = new FileOutputStream(cacheFile);
            try {
                combined.compress(Bitmap.CompressFormat.JPEG, 85, fos);
            } catch (Throwable t) {
                Closeables.closeFinally(fos, t);
                throw t;
            }
            fos.close();
            // The annotated file is deleted only after the combined file is written. If anything
            // throws earlier, the file remains for the caller's fallback to send alone.
            if (annotatedPath != null) {
                new File(annotatedPath).delete();
            }

            return cacheFile.getAbsolutePath();
        } catch (Exception ex) {
            return null;
        }
    }
}
