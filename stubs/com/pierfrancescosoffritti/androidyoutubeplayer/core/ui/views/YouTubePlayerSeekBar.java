// Stand-in for the YouTube player library's seek bar (the library can't be had): its time label.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views;

import android.widget.TextView;

public class YouTubePlayerSeekBar {
    public TextView i;
}
