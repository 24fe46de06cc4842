/*
 * Runs one of two loads as a Callable, usually off the main thread. Kind 0 gathers what the image
 * preview fragment needs from its arguments and the screen: the path, the GIF and cover flags, the
 * texture limit, the image size and the fitted display size. It throws FileNotFoundException when
 * no image size can be found. The other kind reads a stored JSON config file while holding the
 * storage client's lock and returns it as a config container, or null when the file is missing or
 * is not valid JSON.
 */
package app.ui.callbacks2;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import com.camerasideas.instashot.fragment.common.CommonFragment;
import com.camerasideas.instashot.fragment.image.ImagePreviewFragment;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

import app.render.GeometryUtils;
import app.ui.UriUtils;
import app.task2.ResourceHelper;
import app.util.BitmapUtils;
import app.geometry.IntSize;

public final class LoadCallable implements Callable {
    public final int kind;
    public final Object target;

    public LoadCallable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.kind) {
            case 0: {
                ImagePreviewFragment fragment = (ImagePreviewFragment) this.target;
                Context context = ((CommonFragment) fragment).mContext;
                int screenWidth = UriUtils.getScreenSize(context).width;
                int screenHeight = UriUtils.getScreenHeight(context);
                Bundle args = ((Fragment) fragment).getArguments();
                ImagePreviewFragment.PreviewInfo info = new ImagePreviewFragment.PreviewInfo();
                info.path = args != null ? args.getString("Key.Image.Preview.Path") : null;
                info.isGif = args != null && args.getBoolean("Key.Is.Gif");
                info.isCover = fragment.isCoverMode();
                // The texture limit is never below 1024: a reported 512 becomes 1024, while a
                // reported 4096 stays 4096.
                info.maxTextureSize = Math.max(ResourceHelper.getMaxTextureSize(context), 1024);
                IntSize imageSize = null;
                if (info.isCover) {
                    // In cover mode the size comes from the arguments and is used only if both
                    // sides are positive; otherwise it stays null and the load fails below.
                    int coverWidth = args != null ? args.getInt("Key.Cover.Width") : 0;
                    int coverHeight = args != null ? args.getInt("Key.Cover.Height") : 0;
                    if (coverWidth > 0 && coverHeight > 0) {
                        imageSize = new IntSize(coverWidth, coverHeight);
                    }
                } else {
                    imageSize = BitmapUtils.getImageSize(((CommonFragment) fragment).mContext, info.path);
                }
                info.imageSize = imageSize;
                // Each screen side is capped by the texture limit; for example, a 1080x2340 screen
                // with a 4096 limit gives a max size of 1080x2340.
                IntSize maxSize = info.maxSize = new IntSize(Math.min(info.maxTextureSize, screenWidth),
                        Math.min(info.maxTextureSize, screenHeight));
                IntSize size = info.imageSize;
                if (size == null) {
                    throw new FileNotFoundException("" + info);
                }
                // The aspect ratio is computed in float, so a 4000x3000 image passes 1.3333 and is
                // fitted inside the max size.
                info.fitSize = GeometryUtils.fitSize(maxSize.width, maxSize.height, (float) size.width / size.height);
                return info;
            }
            default: {
                ConfigStorageClient reader = (ConfigStorageClient) this.target;
                // Holding the client's lock keeps this read from overlapping with other code that
                // synchronizes on the same client.
                synchronized (reader) {
                    FileInputStream stream = null;
                    try {
                        stream = reader.context.openFileInput(reader.fileName);
                        int available = stream.available();
                        byte[] bytes = new byte[available];
                        stream.read(bytes, 0, available);
                        String json = new String(bytes, "UTF-8");
                        // Decodes the whole file as UTF-8 and parses it as one JSON object.
                        return ConfigContainer.copyOf(new JSONObject(json));
                    } catch (JSONException | FileNotFoundException e) {
                        return null;
                    } finally {
                        if (stream != null) {
                            stream.close();
                        }
                    }
                }
            }
        }
    }
}
