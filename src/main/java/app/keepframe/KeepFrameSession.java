package app.keepframe;

import app.keepframe.processor.FrameProcessor;

/** Keeps a frame of a clip: the source, where the picture goes, the processor and who hears the result. */
public class KeepFrameSession {
    public FrameProcessor mProcessor = new FrameProcessor();
    public String mSource;
    public String mTarget;
    public Object mConfig;
    public FrameProcessor.Listener mListener;
}
