package com.camerasideas.instashot.fragment.video;

import com.camerasideas.instashot.fragment.common.CommonFragment;

/** Picks a video whose sound is used (Key.Player.Current.Position: where the player stands). */
public class VideoPickerFragment extends CommonFragment {
}
