/*
 * Turns method-channel calls into on-device photo edits and share intents. handleCall wraps
 * dispatch. dispatch answers directory and sharing requests inline. It queues cutout, compose and
 * prepareOriginal work on one static single-thread executor, guarded by a static processing flag,
 * so a second such request gets BUSY while the flag is set. The edit helpers form a chain:
 * loadImage yields an upright bitmap capped at 1600 px; removeBackground runs an ONNX segmentation
 * model and mattes the image with it; applyShadow places a cutout from editDir on a colour;
 * saveBitmap writes each result into editDir and recycles the bitmap it was given. Caller paths
 * are canonicalized and checked against app directories before use.
 */
package unnamed;

import ai.onnxruntime.OnnxTensor;
import ai.onnxruntime.OrtEnvironment;
import ai.onnxruntime.OrtException;
import ai.onnxruntime.OrtSession;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.FloatBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * On-device photo editing (background removal, shadow compose) and sharing of
 * app-owned files, dispatched from method-channel calls. The Quality model is
 * verified by size and SHA-256 after it is downloaded.
 */
public final class PhotoEditBridge
{
    /** Longest side of the working bitmap. */
    private static final int DECODE_DIMENSION = 1600;
    /**
     * Side of the square model input and output. MODEL_PIXELS is 320 × 320 = 102400, the length of
     * each colour plane and of the expected mask.
     */
    private static final int MODEL_SIZE = 320;
    private static final int MODEL_PIXELS = MODEL_SIZE * MODEL_SIZE;

    /**
     * The full rembg model (~176 MB). It is downloaded when the full model is first
     * needed, then stored in app-private storage after its size and SHA-256 match.
     */
    private static final String FULL_MODEL_URL =
            "https://github.com/danielgatis/rembg/releases/download/v0.0.0/u2net.onnx";
    /**
     * Lower-case hex, compared against the lower-case hex that downloadModel builds with %02x.
     */
    private static final String FULL_MODEL_SHA256 =
            "8d10d2f3bb75ae3b6d527c77944fc5e7dcd94b29809d47a739a7a728a912b491";
    /**
     * Exact byte count of the downloaded model. It is checked together with the hash, and alone
     * when a stored copy is reused.
     */
    private static final long FULL_MODEL_BYTES = 175_997_641L;

    /**
     * Static, so every bridge instance shares this one worker thread, and queued tasks run
     * strictly one after another.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Static in-flight flag for edit tasks. dispatch sets it with compareAndSet and clears it
     * itself only if queuing fails.
     */
    public static final AtomicBoolean processing = new AtomicBoolean(false);

    public final Context context;
    public final Handler mainHandler;
    /**
     * Cache subdirectory where saveBitmap writes results. applyShadow only accepts cutouts whose
     * canonical parent is exactly this directory.
     */
    public final File editDir;

    public PhotoEditBridge(Context context)
    {
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());
        // mkdirs returns false when the directory already exists, so its result carries no error
        // here.
        File dir = new File(context.getCacheDir(), "photo_edits");
        //noinspection ResultOfMethodCallIgnored
        dir.mkdirs();
        this.editDir = dir;
    }

    /** Decodes the file's EXIF-upright, bounded bitmap, or null if unreadable. */
    @Nullable
    public static Bitmap loadImage(String absolutePath)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only pass: no pixels are allocated. A file the decoder cannot read leaves
        // outWidth/outHeight non-positive.
        BitmapFactory.decodeFile(absolutePath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0)
        {
            ExceptionUtil.fail("Not a readable image");
            return null;
        }

        // Subsample while decoding until the longest side is at most 2048 px.
        int sample = 1;
        // The sample doubles until longest/sample ≤ 2048. Example: a 5000×3000 file tries 5000 >
        // 2048, then 2500 > 2048, and stops at sample 4 (1250 px).
        while ((Math.max(options.outWidth, options.outHeight) / sample) > 2048)
        {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        @Nullable Bitmap decoded = BitmapFactory.decodeFile(absolutePath, options);
        if (decoded == null)
        {
            ExceptionUtil.fail("Required value was null.");
            return null;
        }

        // Apply EXIF orientation so mask and output both agree on what "upright" is.
        ExifReader exif = new ExifReader(absolutePath);
        Matrix rotation = new Matrix();
        // The mirrored orientations 2, 4, 5 and 7 get a horizontal flip first. The switch below
        // then adds the rotation, so 4 is flip + 180°, 5 is flip + 270° and 7 is flip + 90°.
        // Values outside 2–8 leave the matrix as identity.
        int orientation = exif.getIntTag(1, "Orientation");
        if ((orientation == 2) || (orientation == 7) || (orientation == 4) || (orientation == 5)) rotation.postScale(-1f, 1f);
        int rotationDegrees = 0;
        switch (exif.getIntTag(1, "Orientation"))
        {
            case 3:
            case 4: rotationDegrees = 180; break;
            case 6:
            case 7: rotationDegrees = 90; break;
            case 5:
            case 8: rotationDegrees = 270; break;
        }
        rotation.postRotate(rotationDegrees);

        // With an identity matrix this call can hand back the same instance, so the old bitmap is
        // recycled only when a distinct copy was made.
        Bitmap oriented = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), rotation, true);
        if (oriented != decoded) decoded.recycle();

        // Fit the longest side to the edit cap so every feature works on one
        // consistent, memory-safe working size.
        float scale = Math.min(1f, (float) DECODE_DIMENSION / Math.max(oriented.getWidth(), oriented.getHeight()));
        // Math.max(1, …) keeps extreme aspect ratios from truncating a side to zero.
        Bitmap working = Bitmap.createScaledBitmap(
                oriented,
                Math.max(1, (int) (oriented.getWidth() * scale)),
                Math.max(1, (int) (oriented.getHeight() * scale)),
                true);
        if (working != oriented) oriented.recycle();
        return working;
    }

    /**
     * Downloads the Quality model to target and checks its size and SHA-256; a
     * failed or mismatching download is deleted.
     */
    public static void downloadModel(File target) throws IOException, NoSuchAlgorithmException
    {
        final MessageDigest digest = MessageDigest.getInstance("SHA-256");
        try
        {
            HttpURLConnection connection = (HttpURLConnection) new URL(FULL_MODEL_URL).openConnection();
            // A 20 s connect limit, and 60 s for each blocking read rather than for the whole
            // transfer.
            connection.setConnectTimeout(20_000);
            connection.setReadTimeout(60_000);
            final InputStream in;
            try
            {
                // A non-200 status or a failing getInputStream disconnects here and rethrows. The
                // outer catch then deletes the partial target.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) throw new IllegalStateException("HTTP " + connection.getResponseCode());
                in = connection.getInputStream();
            }
            catch (Throwable t)
            {
                connection.disconnect();
                throw t;
            }
            // Try-with-resources on the existing stream closes both in and out before the hash is
            // read, even if a read or write throws.
            try (in; FileOutputStream out = new FileOutputStream(target))
            {
                byte[] buffer = new byte[65536];
                int read;
                // Each chunk updates the digest with exactly the bytes written, so the hash covers
                // the file content as stored.
                while ((read = in.read(buffer)) >= 0)
                {
                    digest.update(buffer, 0, read);
                    out.write(buffer, 0, read);
                }
            }
            catch (Throwable t)
            {
                connection.disconnect();
                throw t;
            }
            connection.disconnect();
        }
        catch (Exception e)
        {
            target.delete();
            ErrorReport.withCause("Could not download the Quality model (176 MB, once). Check the connection or use Fast.", e);
            return;
        }

        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) hex.append(String.format("%02x", b));
        // Both the size and the hash must match. A truncated stream fails the size check;
        // corrupted content of the right length fails the hash.
        if (target.length() != FULL_MODEL_BYTES || !hex.toString().equals(FULL_MODEL_SHA256))
        {
            target.delete();
            ExceptionUtil.fail("The Quality model download was incomplete. Try again on Wi-Fi.");
        }
    }

    /**
     * Matted cutout from the model with a soft alpha. `small` uses the bundled
     * model; `full` downloads and verifies the larger model once, then reuses it.
     * The mask is scaled back to the source, used only as in-memory alpha, and
     * never written out.
     */
    @Nullable
    public final File removeBackground(String path, String model) throws OrtException, IOException, NoSuchAlgorithmException
    {
        // Only "small" and "full" are accepted. Any other value fails before any image is decoded.
        if (!ArrayUtil.listOf(new String[]{"small", "full"}).contains(model))
        {
            ExceptionUtil.fail("Unknown model");
            return null;
        }

        Bitmap source = loadImage(path);
        try
        {
            // ImageNet-style preprocessing to a fixed 320x320 CHW tensor.
            Bitmap scaled = Bitmap.createScaledBitmap(source, MODEL_SIZE, MODEL_SIZE, true);
            final float[] input = new float[3 * MODEL_PIXELS];
            {
                int[] modelPixels = new int[MODEL_PIXELS];
                scaled.getPixels(modelPixels, 0, MODEL_SIZE, 0, 0, MODEL_SIZE, MODEL_SIZE);
                if (scaled != source) scaled.recycle();

                final float[] meanValues = {0.485f, 0.456f, 0.406f};
                final float[] stdValues = {0.229f, 0.224f, 0.225f};
                // The divisor is this image's brightest channel value, with a floor of 1 so an
                // all-black image does not divide by zero. Example: with a brightest value of 200,
                // a red of 200 becomes 1.0 and then (1 − 0.485) / 0.229 ≈ 2.25.
                float maximum = 1f;
                for (int pixel : modelPixels)
                    maximum = Math.max(maximum, Math.max(Color.red(pixel), Math.max(Color.green(pixel), Color.blue(pixel))));
                for (int i = 0; i < MODEL_PIXELS; i++)
                {
                    int[] rgb = {Color.red(modelPixels[i]), Color.green(modelPixels[i]), Color.blue(modelPixels[i])};
                    for (int c = 0; c < 3; c++)
                        input[(c * MODEL_PIXELS) + i] = (((rgb[c] / maximum) - meanValues[c]) / stdValues[c]);
                }
            }

            final OrtEnvironment environment = OrtEnvironment.getEnvironment();
            environment.setTelemetry(false); // no ONNX Runtime telemetry

            float[] probability;
            try (OrtSession.SessionOptions options = new OrtSession.SessionOptions())
            {
                options.setIntraOpNumThreads(2);
                options.setInterOpNumThreads(1);
                // small: the bundled model. full: downloaded once, then reused.
                final String modelName = model.equals("full") ? "u2net.onnx" : "u2netp.onnx";
                // Expected byte length of the bundled small model, used as the only check on a
                // stored copy of it.
                final long expectedBytes = model.equals("full") ? FULL_MODEL_BYTES : 4_574_861L;

                // Keep the model in no-backup app storage and check its size before
                // reusing a previously stored copy.
                final File modelFile = new File(context.getNoBackupFilesDir(), "photo_models");
                //noinspection ResultOfMethodCallIgnored
                modelFile.mkdirs();
                final File persisted = new File(modelFile, modelName);
                // File.length is 0 for a missing file, so a first run, or a stored copy of the
                // wrong size, triggers staging. A copy of the right size is reused without
                // rehashing.
                if (persisted.length() != expectedBytes)
                {
                    // The model is written under a .pending name and renamed only after its size
                    // matches. The persisted name therefore never points at a partly written file.
                    final File staged = new File(modelFile, modelName + ".pending");
                    if (model.equals("full"))
                    {
                        downloadModel(staged);
                    }
                    else
                    {
                        // Bundled small model: copy it out of the APK for the session.
                        try (InputStream in = context.getAssets().open(modelName); FileOutputStream out = new FileOutputStream(staged))
                        {
                            StreamUtil.copy(in, out);
                        }
                    }
                    // A size mismatch or a failed rename stops the run here, rather than opening a
                    // session on a bad file.
                    if ((staged.length() != expectedBytes) || !staged.renameTo(persisted))
                        throw new IllegalStateException("Could not prepare model");
                }

                // A new session is built on every call. The three resources close in reverse
                // order, so the tensor and the result are released before the session.
                try (
                        OrtSession session = environment.createSession(persisted.getAbsolutePath(), options);
                        OnnxTensor tensor = OnnxTensor.createTensor(environment, FloatBuffer.wrap(input), new long[]{1, 3, MODEL_SIZE, MODEL_SIZE});
                        OrtSession.Result result = session.run(Collections.singletonMap(ViewListUtil.first(session.getInputNames()), tensor))
                )
                {
                    // Only the first output is read. It is copied into a plain array inside this
                    // block because the buffer belongs to the result, which is closed at the end
                    // of the block.
                    FloatBuffer output = ((OnnxTensor) result.get(0)).getFloatBuffer();
                    probability = new float[output.remaining()];
                    output.get(probability);
                }
            }

            // A wrong-sized or non-finite model result is an error, never a shape
            // to read garbage from.
            boolean valid = probability.length == MODEL_PIXELS;
            for (int i = 0; valid && i < probability.length; i++)
            {
                // NaN fails every comparison and infinities exceed Float.MAX_VALUE, so this
                // negated test rejects both.
                if (!(Math.abs(probability[i]) <= Float.MAX_VALUE)) valid = false;
            }
            if (!valid)
            {
                throw new IllegalArgumentException("Invalid mask");
            }

            // Normalize the output between this image's own minimum and maximum.
            float background = probability[0];
            float subject = probability[0];
            for (int i = 1; i < probability.length; i++)
            {
                background = Math.min(background, probability[i]);
                subject = Math.max(subject, probability[i]);
            }
            // Min–max stretch to the full 0–255 range. Example: with min 0.02 and max 0.98 the
            // contrast is 0.96, and an output of 0.5 gives (0.48 / 0.96) × 255 = 127.5, truncated
            // to 127.
            float contrast = subject - background;
            // A nearly flat output has nothing to separate. It skips to the exception below
            // instead of dividing by a near-zero contrast.
            if (contrast > 1e-5f)
            {
                // White mask whose alpha carries the normalized model output.
                final int keepAll = 0xFF;
                final int[] alpha = new int[MODEL_PIXELS];
                for (int i = 0; i < MODEL_PIXELS; i++)
                {
                    final int keep = (int) (((probability[i] - background) / contrast) * 255f);
                    // The clamp guards the truncated cast at both ends of the range.
                    alpha[i] = Color.argb(MathUtil.clamp(keep, 0, 255), keepAll, keepAll, keepAll);
                }
                final Bitmap mask = Bitmap.createBitmap(MODEL_SIZE, MODEL_SIZE, Bitmap.Config.ARGB_8888);
                mask.setPixels(alpha, 0, MODEL_SIZE, 0, 0, MODEL_SIZE, MODEL_SIZE);

                // Matte the ORIGINAL RGB with the scaled alpha; the background is
                // hidden by transparency, not filled.
                final Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(output);
                canvas.drawBitmap(source, 0f, 0f, null);
                final Paint matte = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                // DST_IN keeps the already-drawn source only where the mask has alpha. Drawing the
                // 320×320 mask into the full output rectangle with bitmap filtering scales it up
                // smoothly.
                matte.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawBitmap(mask, null, new Rect(0, 0, output.getWidth(), output.getHeight()), matte);
                mask.recycle();
                // saveBitmap recycles output and writes PNG, which keeps the transparent
                // background. The finally below still recycles source after this return.
                return saveBitmap(output, true);
            }
            throw new IllegalArgumentException("Could not separate this item. Keep the original photo.");
        }
        finally
        {
            source.recycle();
        }
    }

    /**
     * Places an app-generated cutout on a coloured background with an optional
     * drop or oval shadow; null if the path is not an app-generated cutout.
     */
    @Nullable
    public final File applyShadow(String cutoutPath, EditRequest request) throws IOException
    {
        // Canonicalizing resolves ".." and symbolic links before the check. Only a file directly
        // inside editDir passes, not one in a subdirectory.
        final File cutout = new File(cutoutPath).getCanonicalFile();
        if (!Equality.areEqual(cutout.getParentFile(), this.editDir.getCanonicalFile()))
        {
            ExceptionUtil.fail("Use an app-generated cutout");
            return null;
        }

        final Bitmap bitmap = loadImage(cutoutPath);
        try
        {
            final String colourHex = (String) request.argument("color");
            // parseColor throws IllegalArgumentException for a string it cannot parse. That
            // exception escapes to handleCall.
            final int colour = Color.parseColor(colourHex != null ? colourHex : "#EEEEEE");
            final Number alphaValue = (Number) request.argument("strength");
            // Shadow opacity is capped at 0.5. The default 0.18 becomes paint alpha (int)(0.18 ×
            // 255) = 45; the cap gives 127.
            final float alpha = MathUtil.clamp(alphaValue != null ? alphaValue.floatValue() : 0.18f, 0f, 0.5f);
            String style = (String) request.argument("shadow");
            if (style == null)
            {
                style = "drop";
            }
            if (!ArrayUtil.listOf(new String[]{"none", "drop", "oval"}).contains(style))
            {
                throw new IllegalArgumentException("Unknown shadow style");
            }

            // Padding and blur scale with the image, with a floor of 16 px.
            final int blur = Math.max(16, (int) (Math.max(bitmap.getWidth(), bitmap.getHeight()) * 0.06));
            final Bitmap output = Bitmap.createBitmap(bitmap.getWidth() + 2 * blur, bitmap.getHeight() + 2 * blur, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(output);
            canvas.drawColor(colour);

            final Paint shadow = new Paint(Paint.ANTI_ALIAS_FLAG);
            shadow.setColor(Color.BLACK);
            shadow.setAlpha((int) (alpha * 255f));
            // The blur radius is 0.35 of the padding, 33.6 px for blur 96, which keeps most of the
            // soft edge inside the padding.
            shadow.setMaskFilter(new BlurMaskFilter(blur * 0.35f, BlurMaskFilter.Blur.NORMAL));

            if (style.equals("drop"))
            {
                // The subject's silhouette, offset down and to the right.
                Bitmap alphaShape = bitmap.extractAlpha();
                // extractAlpha yields an alpha-only copy that is painted in the paint's black.
                // Since the subject sits at (blur, blur), this shifts the silhouette 0.18 × blur
                // right and 0.28 × blur down.
                canvas.drawBitmap(alphaShape, blur * 1.18f, blur * 1.28f, shadow);
                alphaShape.recycle();
            }
            else if (style.equals("oval"))
            {
                // The footprint is the subject's own horizontal span with a thin
                // ellipse right under it, so it reads as a contact shadow.
                // Scan for the lowest matted row and the left/right-most matted pixels.
                final int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
                bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                // These start values let any matted pixel move them. If no pixel passes, left
                // stays at the width and right at 0, and the oval is skipped.
                int lowest = 0;
                int left = bitmap.getWidth();
                int right = 0;
                for (int y = 0; y < bitmap.getHeight(); y++)
                {
                    for (int x = 0; x < bitmap.getWidth(); x++)
                    {
                        // Only pixels more than half opaque count, so faint matte fringes do not
                        // widen or lower the footprint.
                        if (Color.alpha(pixels[(y * bitmap.getWidth()) + x]) > 128)
                        {
                            lowest = Math.max(lowest, y);
                            left = Math.min(left, x);
                            right = Math.max(right, x);
                        }
                    }
                }
                // At least two distinct matted columns are needed to draw an oval.
                if (right > left)
                {
                    final float footLeft = left + blur;
                    final float footRight = right + blur;
                    final float groundY = lowest + blur;
                    // A short band around the ground line; the part above it is
                    // covered by the subject drawn on top.
                    canvas.drawOval(
                            new RectF(footLeft, groundY - (blur * 0.20f), footRight, groundY + (blur * 0.35f)),
                            shadow);
                }
            }
            // The subject is drawn last so it covers the shadow, inset by blur on every side.
            canvas.drawBitmap(bitmap, blur, blur, null);
            // Saved as JPEG, because the background colour fills the whole canvas. saveBitmap
            // recycles output; the finally recycles only the loaded cutout.
            return saveBitmap(output, false);
        }
        finally
        {
            bitmap.recycle();
        }
    }

    /**
     * Writes into editDir under a random UUID name, so results from removeBackground are valid
     * inputs for applyShadow. The bitmap is recycled whether or not compression succeeds, so
     * callers must not use it afterwards. The quality of 94 affects JPEG only, since PNG is
     * lossless.
     */
    public final File saveBitmap(Bitmap bitmap, boolean transparent) throws IOException
    {
        final File output = new File(editDir, UUID.randomUUID() + (transparent ? ".png" : ".jpg"));
        try (FileOutputStream out = new FileOutputStream(output))
        {
            final boolean saved = bitmap.compress(
                    transparent ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
                    94,
                    out);
            if (!saved) throw new IllegalStateException("Check failed.");
        }
        finally
        {
            bitmap.recycle();
        }
        return output;
    }

    /**
     * Entry point. Runs the call and reports any failure as PHOTO_EDIT_FAILED
     * instead of letting it escape and crash the app.
     */
    public final void handleCall(EditRequest call, RestorationChannel result)
    {
        // Every Throwable from dispatch, including errors, is logged and answered with
        // PHOTO_EDIT_FAILED. If that reply itself throws, the exception is swallowed so nothing
        // escapes the channel callback.
        try
        {
            dispatch(call, result);
        }
        catch (Throwable t)
        {
            Log.e("PhotoEditBridge", "call failed: " + call.method, t);
            try
            {
                result.sendData("PHOTO_EDIT_FAILED", "That didn't work on this phone.", null);
            }
            catch (Throwable ignored)
            {
            }
        }
    }

    /**
     * Routes by method name. Directory and share methods reply before returning. The three edit
     * methods are queued, and their reply is left to the queued task. Any other name goes to
     * result.flush.
     */
    public final void dispatch(EditRequest call, RestorationChannel result) throws IOException
    {
        if (call.method.equals("uploadDirectory"))
        {
            // Private directory for saved scan photos.
            File directory = new File(context.getFilesDir(), "saved_uploads");
            //noinspection ResultOfMethodCallIgnored
            directory.mkdirs();
            // mkdirs runs on every call, so the returned directory exists at the time of the
            // reply.
            result.restoreValue(directory.getAbsolutePath());
            return;
        }

        if (call.method.equals("receiptsDirectory"))
        {
            // Private receipt archive. Only files written here can be shared.
            File directory = new File(context.getFilesDir(), "receipts");
            //noinspection ResultOfMethodCallIgnored
            directory.mkdirs();
            result.restoreValue(directory.getAbsolutePath());
            return;
        }

        if (call.method.equals("shareText"))
        {
            String rawText = (String) call.argument("text");
            // The text, or an empty string when the argument is missing, passes through
            // TextUtil.truncate with 2000 before the blank check.
            String text = TextUtil.truncate(2000, rawText != null ? rawText : "");
            if (TextUtil.isBlank(text))
            {
                result.sendData("EMPTY", "Nothing to share.", null);
                return;
            }
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, text);
            String title = (String) call.argument("title");
            Intent chooser = Intent.createChooser(send, title != null ? title : "Share");
            // NEW_TASK is required because context need not be an Activity.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
            result.restoreValue(null);
            return;
        }

        if (call.method.equals("saveToPhotos"))
        {
            // Save ONE OR MANY app-owned scan photos to the user's photo library.
            File editDirectory = new File(context.getFilesDir(), "saved_uploads").getCanonicalFile();
            List pathList = (List) call.argument("paths");
            List paths = pathList != null ? pathList : DefaultLists.EMPTY;
            ArrayList<File> files = new ArrayList<>();
            for (String path : (List<String>) paths)
            {
                files.add(new File(path).getCanonicalFile());
            }
            // An empty or missing list is refused, and a single bad path rejects the whole batch
            // before anything is saved.
            boolean allowed = !files.isEmpty();
            for (File file : files)
            {
                if (!allowed) break;
                if (!file.getPath().startsWith(editDirectory.getPath() + File.separator) || !file.isFile()) allowed = false;
            }
            if (!allowed)
            {
                result.sendData("BAD_PATH", "Only this app's saved scan photos can be saved.", null);
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                // Queued on the same single-thread executor, so it waits behind any running edit.
                // It is not gated by the processing flag.
                executor.execute(new TaskRunnable(12, this, files, result));
            }
            else
            {
                // ArrayList because Intent.putParcelableArrayListExtra requires one.
                ArrayList<Uri> uris = new ArrayList<>();
                for (File file : files)
                {
                    // Content URIs are issued under the authority formed from the package name
                    // plus ".fileprovider", and the read grant flags let the receiving app open
                    // them.
                    uris.add(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
                }
                Intent send = new Intent(Intent.ACTION_SEND_MULTIPLE);
                send.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                send.setType("image/*");
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Intent chooser = Intent.createChooser(send, "Save your photo");
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(chooser);
                // Replies with -1 at once, without waiting on the chooser.
                result.restoreValue(-1);
            }
            return;
        }

        if (call.method.equals("shareReceipts"))
        {
            // Only regular files inside the app's receipts directory may be shared.
            File receipts = new File(context.getFilesDir(), "receipts").getCanonicalFile();
            List pathList = (List) call.argument("paths");
            List paths = pathList != null ? pathList : DefaultLists.EMPTY;
            ArrayList<Uri> uris = new ArrayList<>();
            for (String path : (List<String>) paths)
            {
                File file = new File(path).getCanonicalFile();
                // One bad or non-regular path aborts the whole request with BAD_PATH, and no share
                // intent is sent.
                if (!file.getPath().startsWith(receipts.getPath() + File.separator) || !file.isFile())
                {
                    result.sendData("BAD_PATH", "Only saved receipts can be shared.", null);
                    return;
                }
                uris.add(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
            }
            if (uris.isEmpty())
            {
                result.sendData("EMPTY", "Nothing to share.", null);
                return;
            }
            // One receipt goes out as a single-stream ACTION_SEND; several go out as a list via
            // ACTION_SEND_MULTIPLE.
            Intent send = uris.size() == 1
                    ? new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris.get(0))
                    : new Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            send.setType("image/*");
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooser = Intent.createChooser(send, "Save or send receipts");
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(chooser);
            result.restoreValue(null);
            return;
        }

        // Only these three edit methods reach the queued task; every other name ends in
        // result.flush.
        if (!ArrayUtil.listOf(new String[]{"cutout", "compose", "prepareOriginal"}).contains(call.method))
        {
            result.flush();
            return;
        }
        // The flag is static, so a second edit request from any instance is refused while one is
        // admitted.
        if (!processing.compareAndSet(false, true))
        {
            result.sendData("BUSY", "Another photo is processing.", null);
            return;
        }
        try
        {
            // If queuing throws (for example a rejected execution), the flag is cleared before
            // rethrowing so later edits are not blocked. Once the task is queued, this method
            // leaves the flag set.
            executor.execute(new TaskRunnable(13, this, call, result));
        }
        catch (Throwable t)
        {
            processing.set(false);
            throw t;
        }
    }
}
