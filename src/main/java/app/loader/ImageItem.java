package app.loader;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import app.filter.model.EffectProperty;
import app.filter.model.FilterProperty;
import app.workspace.DraftUtils;
import app.workspace.ResponseSink;

/** A photo on the canvas, with the background file made for it. */
public class ImageItem extends BoundedItem {
    public String imagePath;
    /** The id of the filter picked for the photo. */
    public int selectedId;
    /** The filter, adjustments, HSL and curves, and the effect, the photo is drawn through. */
    public FilterProperty filterProperty = new FilterProperty();
    public EffectProperty effectProperty = new EffectProperty();
    public BackgroundInfo backgroundInfo = new BackgroundInfo();

    /** The background file of a photo item, kept beside the photo drafts. */
    public static class BackgroundInfo {
        public String folder;
        public String fileName;

        public boolean isEmpty() {
            return TextUtils.isEmpty(fileName);
        }

        public String getFilePath() {
            return folder + File.separator + fileName;
        }

        /** Names the background file after the draft and the photo it belongs to. */
        public void update(Context context, String imagePath, String draftPath) {
            folder = DraftUtils.getBackgroundFolder(context);
            fileName = new ResponseSink(context).getDraftName(draftPath) + "_" + new File(imagePath).getName() + ".png";
        }
    }
}
