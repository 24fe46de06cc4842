// Stand-in for the video player's (ExoPlayer 2) media-source event listener and its dispatcher;
// the player itself is not here.
package com.google.android.exoplayer2.source;

public interface MediaSourceEventListener {

    void onLoadCompleted(int windowIndex, Object mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

    class EventDispatcher {
        public int windowIndex;
        public Object mediaPeriodId;

        /** Hands a finished load to one listener. */
        public static void c(EventDispatcher dispatcher, MediaSourceEventListener listener, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
            listener.onLoadCompleted(dispatcher.windowIndex, dispatcher.mediaPeriodId, loadEventInfo, mediaLoadData);
        }
    }
}
