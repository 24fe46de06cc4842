/*
 * Finishes one OkHttp pack download. onResponse streams the body to the cache path, then verifies
 * its MD5, moves it to the save path and unpacks it into the manager's folder for the URL, and
 * each step runs only after the one before succeeds. A read or HTTP error goes to onFailure.
 * Otherwise the main thread drops the pack's task from the manager and tells each non-null
 * listener whether the pack is ready.
 */
package app.gpu.filter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.util.Logger2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import verify.FileVerifier;

/**
 * Ends a pack download: the body goes to the cache path and, once its checksum verifies, to the
 * save path, and is unpacked into the pack's folder; the manager's listeners hear on the main
 * thread whether the pack is ready.
 */
public final class PackDownloadListener implements Callback {
    public final AssetPackManager manager;
    public final Context context;
    public final String url;
    public final String savePath;
    public final String cachePath;
    public final String md5;
    public final GpuFilterBase pack;

    public PackDownloadListener(AssetPackManager manager, Context context, String url, String savePath, String cachePath,
                                String md5, GpuFilterBase pack) {
        this.manager = manager;
        this.context = context;
        this.url = url;
        this.savePath = savePath;
        this.cachePath = cachePath;
        this.md5 = md5;
        this.pack = pack;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger2.error("AssetPackManager", "download failed: " + url, e);
        // OkHttp calls back off the main thread, so the manager hears of the failure through a
        // main-looper post.
        new Handler(Looper.getMainLooper()).post(() -> manager.onLoadFailed(pack.name));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        File cache = new File(cachePath);
        cache.getParentFile().mkdirs();
        // Declaring the Response in the try closes it, and so releases its connection, on both the
        // success path and the error path.
        try (Response body = response; InputStream in = body.body().byteStream(); OutputStream out = Files.newOutputStream(cache.toPath())) {
            // A non-2xx status becomes an IOException, so it takes the same onFailure route as a
            // broken stream.
            if (!body.isSuccessful()) {
                throw new IOException("HTTP " + body.code());
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        // The && chain stops early: a checksum mismatch skips the rename and the unpacking and
        // reports false, and a failed rename skips the unpacking.
        boolean ready = FileVerifier.verify(md5, cache) && cache.renameTo(new File(savePath)) && unpack(new File(savePath));
        new Handler(Looper.getMainLooper()).post(() -> {
            manager.downloadTasks.remove(pack.name);
            for (AssetPackManager.AssetPackListener listener : manager.listeners) {
                if (listener != null) {
                    listener.onPackChanged(pack.name, ready);
                }
            }
        });
    }

    /** Unpacks the verified archive into the pack's folder, where its assets are read. */
    private boolean unpack(File archive) {
        String packDir = manager.getPackDir(url);
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(archive.toPath()))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(packDir, entry.getName());
                // An entry name such as ../x resolves outside the pack folder. The separator
                // appended to the prefix keeps a sibling folder that shares the name's prefix from
                // passing, and a failed check ends the unpack with false.
                if (!file.getCanonicalPath().startsWith(new File(packDir).getCanonicalPath() + File.separator)) {
                    throw new IOException("entry outside pack folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                Files.copy(zip, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return true;
        } catch (IOException e) {
            Logger2.error("AssetPackManager", "unpack failed: " + archive, e);
            return false;
        }
    }
}
