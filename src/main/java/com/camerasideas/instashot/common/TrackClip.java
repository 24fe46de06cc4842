package com.camerasideas.instashot.common;

import app.media.MediaClip;

/** A clip put on the timeline in place of another. */
public class TrackClip extends MediaClip {
}
