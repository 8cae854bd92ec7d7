/*
 * Answers "assessShelf" calls: the image at the given path is decoded, downsampled and turned
 * upright from its EXIF orientation, then text recognition runs at the angles in a rotations list.
 * Each pass hands the shared hints map, block list, pass counter and channel to task listeners and
 * returns once they are registered. When no further pass is due, the collected hints are scored
 * for readability and a summary map goes to channel.restoreValue; failures go to channel.sendData
 * as BAD_IMAGE or OCR_FAILED.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.TextRecognizer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class ShelfImageAnalyzer {
    public final LazyValue recognizer = LazyValues.create(LazyMode.NONE, new IndexedFactory(17));

    public static final void runOcrPass(List rotations, LinkedHashMap hints, Bitmap bitmap, ShelfImageAnalyzer analyzer,
            TouchState passCounter, RestorationChannel channel, ArrayList blocks, int index) {
        int size = rotations.size();
        boolean readable = false;
        // Another pass runs while rotations remain and too few hints were collected
        if (index < size && (index <= 0 || hints.size() < 8)) {
            // Index 0 runs whenever the list is non-empty; with rotations [0, 90], index 1 runs
            // only if fewer than 8 hints exist when it is tried.
            int rotation = ((Number) rotations.get(index)).intValue();
            Bitmap rotated;
            // Angle 0 reuses the input; other angles get a new bitmap, so the input stays
            // unrotated for later passes and for the final size report.
            if (rotation == 0) {
                rotated = bitmap;
            } else {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                rotated = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            }

            passCounter.value++;
            TaskResult result = ((TextRecognizer) analyzer.recognizer.getValue()).process(InputImage.fromBitmap(rotated, 0));
            OcrSuccessHandler successHandler = new OcrSuccessHandler(hints, blocks, analyzer, rotation, bitmap, rotated);
            SuccessListenerAdapter listener = new SuccessListenerAdapter(1, successHandler);
            TaskResultImpl task = (TaskResultImpl) result;
            // The completion listener receives the index, rotations, shared collections, counter
            // and channel, everything a further call of this method takes.
            task.addSuccessListener(ExecutorHolder.DEFAULT, listener);
            task.addOnCompleteListener(new OcrPassFailureHandler(rotated, bitmap, index, rotations, hints, analyzer, passCounter, channel, blocks));
            return;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Collection values = hints.values();
        List hintLines = ListUtil.take(40, values);
        Iterator iterator = hintLines.iterator();

        int characterCount = 0;
        while (iterator.hasNext()) {
            characterCount += ((String) iterator.next()).length();
        }

        // Needs a short side of at least 800 px, two or more lines and at least 18 characters:
        // 1200x900 with lines of 7, 6 and 5 characters passes, while a 720 px short side never
        // does.
        if ((width > height ? height : width) >= 800 && hintLines.size() >= 2 && characterCount >= 18) {
            readable = true;
        }

        // Width and height were read before this, since a recycled bitmap must not be used again.
        bitmap.recycle();
        PriceEntry[] entries = new PriceEntry[]{new PriceEntry("available", true), new PriceEntry("readable", readable), new PriceEntry("width", width), new PriceEntry("height", height), new PriceEntry("lineCount", hintLines.size()), new PriceEntry("characterCount", characterCount), new PriceEntry("passes", passCounter.value), new PriceEntry("hints", hintLines), new PriceEntry("blocks", ListUtil.take(80, blocks)), new PriceEntry("reason", readable ? "readable_text" : "too_little_readable_text")};
        channel.restoreValue(MapUtil.mapOf(entries));
    }

    public final void handleAssessShelfCall(EditRequest request, RestorationChannel channel) {
        if (!request.method.equals("assessShelf")) {
            channel.flush();
            return;
        }

        String path = (String) request.argument("path");
        if (path == null || TextUtil.isBlank(path)) {
            channel.sendData("BAD_IMAGE", "Missing shelf image path", null);
            return;
        }

        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // inJustDecodeBounds fills outWidth and outHeight without allocating pixels.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            int sampleSize;
            // Doubles the sample size until both sides fit within 4096; a 10000x6000 image gets 4
            // and decodes to about 2500x1500.
            for (sampleSize = 1; bounds.outWidth / sampleSize > 4096 || bounds.outHeight / sampleSize > 4096; sampleSize *= 2) {
            }

            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(path, decodeOptions);
            if (bitmap == null) {
                // ExceptionUtil.fail is called on a null bitmap; whatever it or a later step
                // throws is caught below and reported as OCR_FAILED.
                ExceptionUtil.fail("Could not decode selected image");
            }

            float rotation;
            // A missing tag reads as ORIENTATION_NORMAL; mirrored, transposed and unknown
            // orientations fall to the default and get no rotation.
            switch (new ExifReader(path).getIntTag(ExifInterface.ORIENTATION_NORMAL, "Orientation")) {
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotation = 180.0F;
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotation = 90.0F;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotation = 270.0F;
                break;
            default:
                rotation = 0.0F;
                break;
            }

            Bitmap rotated;
            if (rotation == 0.0F) {
                rotated = bitmap;
            } else {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                rotated = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            }

            // The unrotated source is freed only when a separate copy was made; at angle 0 both
            // names refer to the one bitmap still in use.
            if (rotated != bitmap) {
                bitmap.recycle();
            }

            // runOcrPass reads angles from this list by index; once the index reaches its size no
            // pass runs and the summary is built.
            List rotations = ArrayUtil.listOf(new Integer[0]);
            LinkedHashMap hints = new LinkedHashMap();
            ArrayList blocks = new ArrayList();
            runOcrPass(rotations, hints, rotated, this, new TouchState(), channel, blocks, 0);
        } catch (Exception e) {
            String message = e.getMessage();
            if (message == null) {
                message = "Shelf OCR failed";
            }

            channel.sendData("OCR_FAILED", message, null);
        }
    }
}
