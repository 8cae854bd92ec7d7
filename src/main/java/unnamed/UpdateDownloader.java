/*
 * Downloads an app update APK through DownloadManager and stores the job id with the expected
 * version, size, SHA-256 and URL in private shared preferences. It reports progress as a small
 * map. After the download completes, it verifies a private copy of the file before handing out an
 * install intent. The intended order is enqueueDownload, then polling getDownloadStatus until the
 * state is "ready", then getInstallIntent. Changes to the stored state happen under the static
 * LOCK, and resetDownload clears the job, the preferences and the download notification together.
 */
package unnamed;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;
import androidx.core.content.pm.PackageInfoCompat;

import kotlin.io.FilesKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public final class UpdateDownloader {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Static, so every instance using the same preferences file shares one lock for reset, enqueue
     * and verification.
     */
    public static final Object LOCK = new Object();
    public final Context context;
    public final DownloadManager downloadManager;
    public final SharedPreferences prefs;

    public UpdateDownloader(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("update_download_v1", Context.MODE_PRIVATE);
        // Uses the context passed in; getSystemService may return null if the service is
        // unavailable.
        downloadManager = context.getSystemService(DownloadManager.class);
    }

    /**
     * On API 28 and later it reads the current APK signers from signingInfo, which stays null
     * unless the PackageInfo was fetched with GET_SIGNING_CERTIFICATES; earlier versions read the
     * legacy signatures array. Each signature becomes its hex char string, and a missing array
     * gives an empty set.
     */
    public static final Set getSigningCertificates(PackageInfo info) {
        Signature[] signatures;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            SigningInfo signingInfo = info.signingInfo;
            if (signingInfo != null) {
                signatures = signingInfo.getApkContentsSigners();
            } else {
                signatures = null;
            }
        } else {
            signatures = info.signatures;
        }
        if (signatures != null) {
            ArrayList list = new ArrayList<>(signatures.length);
            int length = signatures.length;
            for (int i = 0; i < length; i++) {
                list.add(signatures[i].toCharsString());
            }
            return ViewListUtil.toSet(list);
        }
        return Collections.EMPTY_SET;
    }

    public final void resetDownload() {
        synchronized (LOCK) {
            // Stored download id, or -1 when no job has been recorded.
            long id = prefs.getLong("", -1L);
            // Only a non-negative id names a real job that can be removed.
            if (id >= 0L) {
                downloadManager.remove(id);
            }
            // commit writes synchronously, so the cleared state is stored before the lock is
            // released.
            prefs.edit().clear().commit();
            context.getSystemService(NotificationManager.class).cancel(5201);
        }
    }

    /**
     * Validates the URL (https, a non-empty host, no user info, a path of exactly
     * /download/app.apk and no fragment), then the hash format, the size, and that versionCode is
     * newer than the installed version. If the same build, hash and URL is already running, paused
     * or ready, it returns that status unchanged. Otherwise it resets, enqueues a fresh job and
     * stores its metadata.
     */
    public final Map enqueueDownload(long versionCode, long size, String apkUrl, String sha256)
            throws PackageManager.NameNotFoundException {
        synchronized (LOCK) {
            Uri uri = Uri.parse(apkUrl);
            if (Equality.areEqual(uri.getScheme(), "https")) {
                String host = uri.getHost();
                if (host != null && host.length() != 0 && uri.getUserInfo() == null
                        && Equality.areEqual(uri.getPath(), "/download/app.apk") && uri.getFragment() == null) {
                    Pattern pattern = Pattern.compile("");
                    // Size must lie between 1 byte and 1 GiB
                    if (!pattern.matcher(sha256).matches() || 1L > size || size >= 1073741825L) {
                        // A size of 1073741824 passes, while 0 or 1073741825 lands here.
                        throw new IllegalArgumentException("Invalid update metadata");
                    }
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    // An equal version is refused as well as an older one, so the current build
                    // cannot be downloaded again through this path.
                    if (versionCode <= PackageInfoCompat.getLongVersionCode(packageInfo)) {
                        throw new IllegalArgumentException("Update is not newer");
                    }
                    // Reading the status first can itself reset stale state whose stored version
                    // is no longer newer.
                    Map status = getDownloadStatus();
                    if (prefs.getLong("code", -1L) == versionCode) {
                        String savedSha = prefs.getString("sha", "");
                        // The saved hash was lowercased when stored, so the request is lowercased
                        // before comparing.
                        String requestedSha = sha256.toLowerCase(Locale.ROOT);
                        // The same build is already downloading or downloaded
                        if (Equality.areEqual(savedSha, requestedSha) && Equality.areEqual(prefs.getString("url", ""), apkUrl)
                                && ViewListUtil.contains(ArrayUtil.listOf(new String[]{"running", "paused", "ready"}), status.get("state"))) {
                            return status;
                        }
                    }
                    // Any other case, such as a different build, hash or URL, or a failed or
                    // missing job, discards the old job and preferences before starting over.
                    resetDownload();
                    // getExternalFilesDir returns null when shared storage is unavailable.
                    if (context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) == null) {
                        throw new IllegalStateException("Download storage unavailable");
                    }
                    File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "relist-pending.apk");
                    // The old pending file is removed so the new job can write to the same fixed
                    // name.
                    if (file.exists() && !file.delete()) {
                        throw new IllegalStateException("Cannot replace previous temporary download");
                    }
                    // Allowed on metered networks but not while roaming; the destination is the
                    // fixed file name that getInstallIntent later copies from.
                    DownloadManager.Request request = new DownloadManager.Request(uri).setTitle("Demoapp update")
                            .setDescription("Downloading build " + versionCode + ". You can turn the screen off.")
                            .setMimeType("application/vnd.android.package-archive").setAllowedOverMetered(true)
                            .setAllowedOverRoaming(false).setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                            .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "relist-pending.apk");
                    long id = downloadManager.enqueue(request);
                    // Id, version and size are committed together with hash and URL, so the saved
                    // state is written all at once or not at all.
                    SharedPreferences.Editor editor = prefs.edit().putLong("", id).putLong("code", versionCode)
                            .putLong("size", size);
                    String normalizedSha = sha256.toLowerCase(Locale.ROOT);
                    // When the commit fails, the job that was just enqueued is removed so that no
                    // untracked download remains.
                    if (!editor.putString("sha", normalizedSha).putString("url", apkUrl).commit()) {
                        downloadManager.remove(id);
                        throw new IllegalStateException("Could not save download state");
                    }
                    status = getDownloadStatus();
                    return status;
                }
            }
            throw new IllegalArgumentException("Invalid update URL");
        }
    }

    /**
     * Not locked itself; it is called from inside the locked methods and can also be polled
     * directly. It returns state "idle" when no job is stored, "missing" when DownloadManager no
     * longer has the id, and otherwise a map with state, code, downloaded, total and reason. Any
     * exception is rethrown unchanged.
     */
    public final Map getDownloadStatus() {
        try {
            SharedPreferences prefs = this.prefs;
            long id = prefs.getLong("", -1L);
            if (id < 0L) {
                return Collections.singletonMap("state", "idle");
            }
            long versionCode = prefs.getLong("code", -1L);
            Context context = this.context;
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (versionCode <= PackageInfoCompat.getLongVersionCode(packageInfo)) {
                // The stored build is not newer than the installed one
                resetDownload();
                return Collections.singletonMap("state", "idle");
            }
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
            Cursor cursor = downloadManager.query(query);
            Map status;
            try {
                // A null cursor or an empty result means the id is no longer known to
                // DownloadManager.
                if (cursor == null || !cursor.moveToFirst()) {
                    status = Collections.singletonMap("state", "missing");
                } else {
                    int code = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                    String state;
                    // Any status other than paused, successful or failed, such as pending or
                    // running, is reported as "running".
                    switch (code) {
                        case DownloadManager.STATUS_PAUSED:
                            state = "paused";
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            state = "ready";
                            break;
                        case DownloadManager.STATUS_FAILED:
                            state = "failed";
                            break;
                        default:
                            state = "running";
                            break;
                    }
                    PriceEntry[] pairs = new PriceEntry[5];
                    pairs[0] = new PriceEntry("state", state);
                    Long savedCode = prefs.getLong("code", 0L);
                    pairs[1] = new PriceEntry("code", savedCode);
                    Long downloaded = cursor.getLong(cursor.getColumnIndexOrThrow("bytes_so_far"));
                    pairs[2] = new PriceEntry("downloaded", downloaded);
                    // The total comes from the size given at enqueue, not from DownloadManager.
                    Long total = prefs.getLong("size", 0L);
                    pairs[3] = new PriceEntry("total", total);
                    Integer reason = cursor.getInt(cursor.getColumnIndexOrThrow("reason"));
                    pairs[4] = new PriceEntry("reason", reason);
                    status = MapUtil.mapOf(pairs);
                }
            } catch (Throwable t) {
                // The cursor is closed on both the failure path and the normal path.
                Closeables.closeFinally(cursor, t);
                throw t;
            }
            Closeables.closeFinally(cursor, null);
            return status;
        } catch (Throwable t) {
            // Checked exceptions such as NameNotFoundException leave this method unwrapped even
            // though they are not declared.
            throw sneakyThrow(t);
        }
    }

    /**
     * Requires state "ready", then copies the pending file into the cache dir and checks its
     * length and SHA-256 against the stored values. It also checks that the package name is this
     * app, that the version equals the stored code and is newer than the installed one, and that
     * both have the same non-empty signer set. Only then does it return a VIEW intent for the
     * copy, served through the app's FileProvider.
     */
    public final Intent getInstallIntent() throws PackageManager.NameNotFoundException, IOException, NoSuchAlgorithmException {
        synchronized (LOCK) {
            if (!Equality.areEqual(getDownloadStatus().get("state"), "ready")) {
                throw new IllegalStateException("Download is not complete");
            }
            File pending = new File(context.getCacheDir(), "relist-verified-update.apk");
            // Verifying a private copy means the file that is checked is the same file handed to
            // the installer; overwrite is true, so an earlier copy is replaced.
            FilesKt.copyTo(new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "relist-pending.apk"), pending, true, 8192);
            // The stored size defaults to -1, which no file length equals, so missing state fails
            // here.
            if (pending.length() != prefs.getLong("size", -1L)) {
                throw new IllegalStateException("Downloaded update has the wrong size");
            }
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            FileInputStream input = new FileInputStream(pending);
            try {
                // The file is hashed in 128 KiB chunks, so it is never loaded into memory all at
                // once.
                byte[] buffer = new byte[131072];
                while (true) {
                    int read = input.read(buffer);
                    // read returns -1 at end of file; 0 is not a stop condition.
                    if (read < 0) {
                        break;
                    }
                    digest.update(buffer, 0, read);
                }
            } catch (Throwable t) {
                Closeables.closeFinally(input, t);
                throw t;
            }
            // Closed here on the normal path; the catch above closes it on failure.
            input.close();
            byte[] hash = digest.digest();
            // The digest is joined into a string with no separator and compared with the stored
            // hash, which was lowercased when saved.
            if (!ByteArrayUtil.joinToString(hash, "", new ByteFormatter(15), 30).equals(prefs.getString("sha", ""))) {
                throw new IllegalStateException("Update integrity check failed. Cancel and download again.");
            }
            // GET_SIGNING_CERTIFICATES on API 28+, GET_SIGNATURES before
            int flags;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                flags = PackageManager.GET_SIGNING_CERTIFICATES;
            } else {
                flags = PackageManager.GET_SIGNATURES;
            }
            PackageInfo current = context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
            PackageInfo downloaded = context.getPackageManager().getPackageArchiveInfo(pending.getPath(), flags);
            if (downloaded == null) {
                throw new IllegalStateException("Invalid APK");
            }
            // The package must be this app, and its version must equal the one recorded at
            // enqueue.
            if (Equality.areEqual(downloaded.packageName, context.getPackageName())
                    && PackageInfoCompat.getLongVersionCode(downloaded) == prefs.getLong("code", -1L)) {
                long downloadedVersion = PackageInfoCompat.getLongVersionCode(downloaded);
                // Checked against the installed version again, because the app may have been
                // updated since the download started.
                if (downloadedVersion > PackageInfoCompat.getLongVersionCode(current)) {
                    // An empty current signer set is rejected, so two empty sets can never count
                    // as a match.
                    if (getSigningCertificates(current).isEmpty()
                            || !getSigningCertificates(current).equals(getSigningCertificates(downloaded))) {
                        throw new IllegalStateException("Update signing certificate differs");
                    }
                    Intent intent = new Intent("android.intent.action.VIEW");
                    Context context = this.context;
                    intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", pending),
                            "application/vnd.android.package-archive");
                    // Lets the app that handles the intent read the content URI of the cached
                    // copy.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    return intent;
                }
            }
            // Reached when the package name, the stored version match or the newer-than-installed
            // check fails.
            throw new IllegalStateException("Wrong app or update version");
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
