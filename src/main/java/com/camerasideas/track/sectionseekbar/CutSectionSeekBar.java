package com.camerasideas.track.sectionseekbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The seek bar of the cut screen: a strip of the clip's frames. */
public class CutSectionSeekBar extends View {
    public static final int DEFAULT_CELL_COUNT = 10;

    public final FrameLoader frameLoader = new FrameLoader();

    public CutSectionSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes the frames of the strip's cells. */
    public static final class FrameLoader {
        public final List<Bitmap> frames = new ArrayList<>();

        public List<Bitmap> loadFrames() {
            return new ArrayList<>(frames);
        }
    }
}
