/*
 * Builds the list of MediaStore queries: one QueryInfo2 per external storage volume for videos,
 * then one per volume for images, each paired with the column projection for its media type. Where
 * SdkCompat reports no volume-name support, or no volumes are returned, each type falls back to
 * its single external content URI.
 */
package media.query;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import app.media3.QueryInfo2;

import util.SdkCompat;

public final class MediaQuery {

    public static List<QueryInfo2> queryMediaSources(Context context) {
        // MIME_TYPE is third here but sixth in the image projection, so code that reads columns by
        // index must use the projection that matches its URI.
        String[] selectedVideoProject = new String[]{
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT,
        };

        String[] selectedImageProject = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT,
        };

        ArrayList<Uri> videoUris = new ArrayList<>();
        if (SdkCompat.supportsVolumeNames()) {
            // Each volume name gets its own content URI, so each external volume is queried
            // separately.
            for (String volumeName : MediaStore.getExternalVolumeNames(context)) {
                videoUris.add(MediaStore.Video.Media.getContentUri(volumeName));
            }
        }
        if (videoUris.isEmpty())
            videoUris.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);

        ArrayList<Uri> imageUris = new ArrayList<>();
        if (SdkCompat.supportsVolumeNames()) {
            for (String volumeName : MediaStore.getExternalVolumeNames(context)) {
                imageUris.add(MediaStore.Images.Media.getContentUri(volumeName));
            }
        }
        if (imageUris.isEmpty())
            imageUris.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        ArrayList<QueryInfo2> queryInfos = new ArrayList<>();
        // Videos come first, then images, so a consumer that walks the list in order sees every
        // video source before any image source.
        for (Uri uri : videoUris)
            queryInfos.add(new QueryInfo2(uri, selectedVideoProject));
        for (Uri uri : imageUris)
            queryInfos.add(new QueryInfo2(uri, selectedImageProject));
        return queryInfos;
    }

}
